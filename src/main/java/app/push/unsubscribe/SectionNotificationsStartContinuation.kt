/*
 * Feeds the section-notifications stream into the use case. Each emitted result replaces
 * sectionNotifications, with null on error and the list on success, and then asks the use case to
 * publish to the callback. startSectionNotifications attaches this collector to the use case's
 * notifications source and suspends until that flow completes.
 */
package app.push.unsubscribe

import app.common.Result
import app.common.Result.ErrorState
import app.common.Result.SuccessState
import app.functions.CallbackDispatcher
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

internal class SectionNotificationsStartContinuation(

		private val useCase: PodcastAlertsUseCase,
		val callback: CallbackDispatcher<Result<ErrorEntity, List<Section>>>

): FlowCollector<Result<ErrorEntity, List<Section>>> {

	override suspend fun emit(value: Result<ErrorEntity, List<Section>>) {

		// Both branches publish, so the callback hears about every emission, failures included.
		when(value) {

			is ErrorState -> {
				useCase.sectionNotifications = null
				useCase.publishSections(callback)
			}

			is SuccessState -> {
				useCase.sectionNotifications = value.data
				useCase.publishSections(callback)
			}
		}
	}

}

internal suspend fun PodcastAlertsUseCase.startSectionNotifications(callback: CallbackDispatcher<Result<ErrorEntity, List<Section>>>) =
		notifications.observeSectionNotifications().collect(SectionNotificationsStartContinuation(this, callback))

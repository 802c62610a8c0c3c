/*
 * Reads the saved "sections" preference and acts on each value. An error or an empty list clears
 * savedSections and publishes at once. A non-empty list goes to the items use case's syncSections,
 * with download progress and binding callbacks built over the same use case and callback.
 * syncSectionNotifications starts the collection, and each new preference value repeats these
 * steps.
 */
package app.push.unsubscribe

import app.common.Result
import app.common.Result.ErrorState
import app.common.Result.SuccessState
import app.functions.CallbackDispatcher
import app.news.DownloadBindingCallback
import app.news.DownloadProgressCallback
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

internal class SectionNotificationsSyncContinuation(

		private val useCase: PodcastAlertsUseCase,
		private val callback: CallbackDispatcher<Result<ErrorEntity, List<Section>>>

): FlowCollector<Result<ErrorEntity, List<Section>>> {

	override suspend fun emit(value: Result<ErrorEntity, List<Section>>) {

		when(value) {

			is ErrorState -> {
				useCase.savedSections = null
				useCase.publishSections(callback)
			}

			is SuccessState -> {

				val sections = value.data

				// Only a non-empty list triggers a sync, so there is no sync call with nothing
				// pending.
				if (!sections.isEmpty()) {

					// Saved sections are published once the sync reports back
					useCase.itemsUseCase.syncSections(
							pendingSections = sections,
							downloadProgress = DownloadProgressCallback(useCase, callback),
							downloadBinding = DownloadBindingCallback(useCase, callback)
					)

				} else {

					// An empty list leaves savedSections in the same null state as a read error
					// before publishing.
					useCase.savedSections = null
					useCase.publishSections(callback)
				}
			}
		}
	}
}

internal suspend fun PodcastAlertsUseCase.syncSectionNotifications(callback: CallbackDispatcher<Result<ErrorEntity, List<Section>>>) =
		preferences.observeValue<List<Section>>(tag = "sections").collect(SectionNotificationsSyncContinuation(this, callback))

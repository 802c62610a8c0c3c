/*
 * Subscribes the device to push topics for one program. invoke launches a coroutine that observes
 * the program notification stream, builds one topic per notification on the first success and adds
 * them through AlertTagsRepository. This version collects an observed flow rather than a one-shot
 * fetch, so the job cancelling itself after the first result is what stops further collection.
 */
package app.push.unsubscribe

import app.base.ScopedViewModel
import result.Result
import result.Result.ErrorState
import result.Result.SuccessState
import app.notifications.AlertTagsRepository
import org.koin.core.component.inject
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class SubscribeProgramPushNotifications: ScopedViewModel() {

	private val notificationsRepository: NotificationsRepository by inject()
	private val topicsManager: AlertTagsRepository by inject()

	var job: Job? = null

	/** The schedule's name for a subscription: the schedule launches it and keeps the job here. */
	fun subscribeProgram(program: ProgramEntity) = invoke(program)

	operator fun invoke(program: ProgramEntity) {

		job = launchWithContext {
			notificationsRepository.observeProgramNotifications().collect(object : FlowCollector<Result<List<NotificationEntity>>> {

				override suspend fun emit(value: Result<List<NotificationEntity>>) {

					when(value) {

						is ErrorState -> currentCoroutineContext()[Job]?.cancel()
						is SuccessState -> {

							// Automatic notifications are keyed by program id, the rest by normalized name
							val topics = value.data.map {

								// For program id 7 and notification id 2, an automatic
								// notification gives "programs_7_2", and a non-automatic one on
								// normalized name "morning" gives "morning_2".
								if (it.automatic) {
									"programs_%s_%s".format(program.programId, it.id)
								} else {
									"%s_%s".format(program.normalizedName, it.id)
								}
							}
							topicsManager.addTags(topics)
							// Without this cancel, any later emission of the observed flow would
							// add the tags again.
							currentCoroutineContext()[Job]?.cancel()
						}
					}
				}
			})
		}
	}
}

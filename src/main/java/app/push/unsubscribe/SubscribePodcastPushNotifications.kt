/*
 * Subscribes the device to push topics for one podcast. invoke launches a coroutine that fetches
 * the podcast notification list once on the IO dispatcher and turns a thrown exception into
 * ErrorState. On success it builds one topic string per notification and adds them all through
 * AlertTagsRepository. The launched job is kept in job and cancels itself once the single result
 * is handled.
 */
package app.push.unsubscribe

import app.base.ScopedViewModel
import result.Result
import result.Result.ErrorState
import result.Result.SuccessState
import app.notifications.AlertTagsRepository
import org.koin.core.component.inject
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubscribePodcastPushNotifications: ScopedViewModel() {

	private val notificationsRepository: NotificationsRepository by inject()
	private val topicsManager: AlertTagsRepository by inject()

	var job: Job? = null

	/** The podcast detail's name for a subscription: the detail launches it and keeps the job here. */
	fun subscribe(podcast: PodcastEntity) = invoke(podcast)

	operator fun invoke(podcast: PodcastEntity) {

		job = launchWithContext {
			// catch only covers exceptions thrown upstream, here from getPodcastNotifications.
			// flowOn moves that fetch to IO while the collector runs in the launch context.
			flow<Result<List<NotificationEntity>>> { emit(notificationsRepository.getPodcastNotifications()) }
				.catch { emit(ErrorState(ErrorEntity.Unknown)) }
				.flowOn(Dispatchers.IO)
				.collect(object : FlowCollector<Result<List<NotificationEntity>>> {

				override suspend fun emit(value: Result<List<NotificationEntity>>) {

					// Either branch ends the launched coroutine, and an error ends it without
					// adding any tags.
					when (value) {

						is ErrorState -> currentCoroutineContext()[Job]?.cancel()
						is SuccessState -> {

							// Automatic notifications are keyed by podcast id, the rest by normalized name
							val topics = value.data.map {

								// For podcast id 12 and notification id 3, an automatic
								// notification gives "programs_12_3", and a non-automatic one on
								// normalized name "news" gives "news_3".
								if (it.automatic) {
									"programs_%s_%s".format(podcast.id, it.id)
								} else {
									"%s_%s".format(podcast.normalizedName, it.id)
								}
							}
							topicsManager.addTags(topics)
							currentCoroutineContext()[Job]?.cancel()
						}
					}
				}
			})
		}
	}
}

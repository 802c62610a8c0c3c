/*
 * Turns player state callbacks into a stream of SERStateEntity values and, on each callback,
 * drives play analytics, multimedia tracking and podcast progress saving. Run inside a producer
 * scope, it hands the channel to onState, adds a StateCallback to the controller's stateListeners
 * under that list's lock, pushes the current state when the media controller's playback state and
 * the queue yield an item, then suspends in awaitClose. StateCallback keeps its shared state on
 * the provider: lastState filters out repeated states, lastTimeUpdate paces time updates and
 * lastProgressSave paces progress saves.
 */
package app.player2

import actions.DeferredPlayerAction
import analytics.AnalyticsTracker
import com.marfeel.compass.core.model.multimedia.Event
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import connection.PlayerConnection
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import listeners.StateListener
import queue.PlayerQueue

class ObserveStateCoroutine(
    val onState: (SendChannel<SERStateEntity>) -> Any?,
    val provider: PlayerProvider,
    val unused: Any? = null, // the view models pass null here
) : suspend (ProducerScope<SERStateEntity>) -> Unit {

    override suspend operator fun invoke(scope: ProducerScope<SERStateEntity>) {
        onState.invoke(scope.channel)
        val callback = StateCallback(scope, provider)
        val controller = provider.controller
        synchronized(controller.stateListeners) {
            controller.stateListeners.add(callback)
            try {
                val connection = controller.connector.currentConnection()
                if (connection != null) {
                    val mediaController = connection.mediaController()
                    var current: Pair<DorraVoStateEntity, DorraVoItemEntity>? = null
                    if (mediaController != null) {
                        val playbackState = mediaController.playbackState
                        if (playbackState != null) {
                            val items = PlayerQueue.items
                            val extras = playbackState.extras
                            // The queue index of the playing item travels in the playback extras
                            val entity = items.getOrNull(if (extras != null) extras.getInt("id", -1) else -1)
                            // getOrNull gives null for the -1 fallback or any index past the end
                            // of the queue, so a missing or stale index pushes no initial state.
                            if (entity != null) {
                                current = Pair(PlayerConnection.toStateEntity(playbackState), entity)
                            }
                        }
                    }
                    if (current != null) {
                        callback.onStateChanged(current.first, current.second, PlayerQueue.items)
                    }
                }
            } catch (e: Exception) {
                // Without a readable current state the listener still gets later updates
            }
        }
        // The block runs once the channel is closed or the collecting coroutine is cancelled,
        // handing provider and callback to DeferredPlayerAction kind 2.
        scope.awaitClose(DeferredPlayerAction(2, provider, callback))
    }

    class StateCallback(
        val scope: ProducerScope<SERStateEntity>,
        val provider: PlayerProvider,
    ) : StateListener {
        override fun onStateChanged(
            state: DorraVoStateEntity,
            item: DorraVoItemEntity,
            items: List<DorraVoItemEntity>
        ) {
            // trySend never suspends, so a full or closed channel just drops the value; the
            // tracking below runs either way.
            if (!scope.isClosedForSend) {
                scope.trySend(SERStateEntity(state, item, items))
            }
            val isPodcast = item is DorraVoItemEntity.Podcast
            // Any non-podcast item clears currentPodcast.
            provider.currentPodcast = if (isPodcast) item as DorraVoItemEntity.Podcast else null
            // statePosition is in milliseconds and is truncated to whole seconds, so 65432 becomes
            // 65.
            val seconds = (state.statePosition / 1000L).toInt()
            val timestamp = System.currentTimeMillis()
            val isStopped = state is DorraVoStateEntity.Stopped
            // A stop is reported for the item that was active before it
            val stateItem = (if (isStopped) provider.lastState?.first else null) ?: item
            // The key pairs the item with the state's class, not its position, so repeated Playing
            // callbacks for the same item pass the check below only once, and a Stopped after
            // playing item A is keyed on A even if item is already another entry.
            val key = Pair(stateItem, state.javaClass)
            val tracker = provider.multimediaTracker
            // Only a change of key runs the analytics branches; the time update and progress save
            // after this block run on every callback.
            if (key != provider.lastState) {
                provider.lastState = key
                if (state is DorraVoStateEntity.Connecting) {
                    // itemDuration holds milliseconds as text, so "183000" gives 183 seconds and
                    // an empty string gives 0.
                    val durationSeconds =
                        if (item.itemDuration.length > 0) Integer.parseInt(item.itemDuration) / 1000 else 0
                    val sectionName = item.sectionNameNormalized
                    // The publication_date extra is parsed to a Long below, with a missing or
                    // non-numeric value giving null; an empty section name is sent as html5.
                    val publicationDate = item.itemExtras["publication_date"] as String?
                    tracker.startMedia(
                        item.itemId,
                        item is DorraVoItemEntity.Streaming,
                        item.itemTitle,
                        item.itemCoverUrl,
                        durationSeconds,
                        false,
                        if (sectionName.length == 0) "html5" else sectionName,
                        item.itemId,
                        (publicationDate ?: "").toLongOrNull()
                    )
                    val mediaId = tracker.currentMediaId
                    if (mediaId != null) {
                        tracker.multimediaTracking.value.registerEvent(mediaId, Event.PLAY, seconds)
                    }
                    // Starting the clock here means the first periodic time update comes with the
                    // first callback more than 5 s after Connecting.
                    provider.lastTimeUpdate = timestamp
                } else {
                    val analytics = provider.analytics
                    // Streams are tracked with the directo label, podcasts during an ad as an ad
                    // play, other podcasts with the aod label; other item types track nothing
                    // here.
                    if (state is DorraVoStateEntity.Playing) {
                        if (item is DorraVoItemEntity.Streaming) {
                            analytics.trackPlay("triton_sdk", item.itemId, item.itemTitle, item.itemDuration, "directo")
                        } else if (isPodcast && provider.isPlayingAd) {
                            analytics.trackAdPlay("android_player", "publicidad audio", "", "audio")
                        } else if (isPodcast) {
                            analytics.trackPlay("android_player", item.itemId, item.itemTitle, item.itemDuration, "aod")
                            // A pending seek is applied on the podcast's Playing transition and
                            // then reset to 0, which marks no pending seek, so it runs once.
                            val seekPosition = provider.pendingSeekPosition
                            if (seekPosition > 0L) {
                                provider.controller.seekTo(seekPosition)
                                provider.pendingSeekPosition = 0L
                            }
                        }
                    } else if (state is DorraVoStateEntity.Paused) {
                        if (isPodcast) {
                            val id = item.itemId
                            val title = item.itemTitle
                            val duration = item.itemDuration
                            val pausePosition = state.position.toString()
                            val params = analytics.buildParams("pausa_audio", analytics.baseParams)
                            // Program name and the two sections are added only when non-empty;
                            // every other key is always set.
                            if (analytics.programName.length > 0) {
                                params["nordetor.programa"] = analytics.programName
                            }
                            if (analytics.programSection.length > 0) {
                                params["nordetor.seccionprograma"] = analytics.programSection
                            }
                            if (analytics.editorialSection.length > 0) {
                                params["nordetor.seccioneditorial"] = analytics.editorialSection
                            }
                            params["nordetor.nombreplayer"] = "android_player"
                            params["nordetor.contenidomultimedia"] = title
                            params["nordetor.reproduccionmultimedia"] = "aod"
                            params["nordetor.tipomultimedia"] = "audio"
                            params["nordetor.emisoramultimedia"] = "no tenemos esta informaci\u00f3n"
                            params["nordetor.programamultimedia"] = analytics.programName
                            params["nordetor.idreferenciamultimedia"] = id
                            params["nordetor.duraciontotalmultimedia"] = duration
                            params["nordetor.tiempomultimedia"] = pausePosition
                            params["nordetor.productora"] = "no tenemos esta informaci\u00f3n"
                            params["nordetor.serie"] = "no tenemos esta informaci\u00f3n"
                            params["nordetor.temporada"] = "no tenemos esta informaci\u00f3n"
                            AnalyticsTracker.send("pausa_audio", params)
                            // Podcast progress is saved at the pause position, converted with
                            // toInt.
                            provider.saveProgress(item as DorraVoItemEntity.Podcast, state.position.toInt())
                        }
                        // The PAUSE event is registered for any item type, not just podcasts.
                        val mediaId = tracker.currentMediaId
                        if (mediaId != null) {
                            tracker.multimediaTracking.value.registerEvent(mediaId, Event.PAUSE, seconds)
                        }
                        // Long.MAX_VALUE makes timestamp minus lastTimeUpdate negative, so
                        // periodic time updates stop; only the Connecting branch sets a real time
                        // again.
                        provider.lastTimeUpdate = Long.MAX_VALUE
                    } else if (isStopped) {
                        val stopped = state as DorraVoStateEntity.Stopped
                        // Stop analytics use stateItem, the item active before the stop, and its
                        // own type chooses the stream, ad or podcast path.
                        if (stateItem is DorraVoItemEntity.Streaming) {
                            analytics.trackStop(
                                "triton_sdk",
                                stateItem.itemId,
                                stateItem.itemTitle,
                                stateItem.itemDuration,
                                "directo",
                                stopped.position.toString()
                            )
                        } else {
                            val isPodcastItem = stateItem is DorraVoItemEntity.Podcast
                            if (isPodcastItem && provider.isPlayingAd) {
                                analytics.trackAdStop("android_player", "publicidad audio", "", "audio")
                            } else if (isPodcastItem) {
                                analytics.trackStop(
                                    "android_player",
                                    stateItem.itemId,
                                    stateItem.itemTitle,
                                    stateItem.itemDuration,
                                    "aod",
                                    stopped.position.toString()
                                )
                                // Progress is saved at the stop position for that earlier podcast
                                // item.
                                provider.saveProgress(stateItem as DorraVoItemEntity.Podcast, stopped.position.toInt())
                            }
                        }
                        val mediaId = tracker.currentMediaId
                        if (mediaId != null) {
                            tracker.multimediaTracking.value.registerEvent(mediaId, Event.END, seconds)
                        }
                        provider.lastTimeUpdate = Long.MAX_VALUE
                    }
                }
            }
            // Example: Connecting at t=0 sets lastTimeUpdate to 0; a callback at t=6000 is 6000 ms
            // later, over 5000, so UPDATE_CURRENT_TIME is registered and the clock restarts at
            // 6000.
            if ((timestamp - provider.lastTimeUpdate) > 5000L) {
                val mediaId = tracker.currentMediaId
                if (mediaId != null) {
                    tracker.multimediaTracking.value.registerEvent(mediaId, Event.UPDATE_CURRENT_TIME, seconds)
                }
                provider.lastTimeUpdate = timestamp
            }
            // lastProgressSave moves forward even when the conditions below skip the save, so the
            // next try waits another 10 s.
            if ((timestamp - provider.lastProgressSave) > 10000L) {
                provider.lastProgressSave = timestamp
                // Progress is saved in milliseconds
                if (seconds > 1 && !provider.isPlayingAd && state is DorraVoStateEntity.Playing && isPodcast) {
                    // The seconds value drops the sub-second part, so a position of 65432 ms is
                    // saved as 65000.
                    provider.saveProgress(item as DorraVoItemEntity.Podcast, seconds * 1000)
                }
            }
        }
    }
}

package app.player2

import ads.AdsController
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramSectionsFragment
import detail.AudioListAdapter
import events.EventDispatcher
import news.NewsSection.SerNewsSectionAdsListener
import podcasts.PodcastHandler.PodcastHandlerProvider

class DeferredAction(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Function0<Unit> {
    /**
     * Kind picks the action. Any kind not listed, including negative ones, falls to the last
     * branch.
     */
    override fun invoke() {
		when (kind) {
			0 -> {
				val provider = target as CacheStore
				val callback = argument as ObserveMetadataCoroutine.MetadataCallback
				val controller = provider.controller
				// This is the lock ObserveMetadataCoroutine holds while adding the callback, so
				// the removal cannot interleave with that add and the replay.
				synchronized(controller.metadataListeners) { controller.metadataListeners.remove(callback) }
			}
			1 -> {
				(target as EventDispatcher).unregister(argument as AdsController.Listener)
			}
			2 -> {
				(target as EventDispatcher).unregister(argument as SerNewsSectionAdsListener)
			}
			3 -> {
				(argument as EventDispatcher).unregister(target as PodcastHandlerProvider)
			}
			4 -> {
				target as AudioListAdapter
				argument as DetailDomainEntity.AudioDomainEntity
				target.onAudioClick.invoke(argument)
			}
			else -> {
				target as ProgramSectionsFragment
				argument as AudioEntity
				target.obtainViewModel().deleteAudio(argument)
			}
		}
	}
}

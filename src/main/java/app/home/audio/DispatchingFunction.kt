/*
 * Routes one-argument callbacks to one of six handlers chosen by caseIndex, and every handler
 * returns Unit. target and extra are fixed at construction, while arg changes with each call, and
 * each case casts all three to the types it needs. The handlers store podcast audio entities,
 * cancel a pending runnable, choose splash-screen navigation, load dialog content, sync
 * play-button views with player state, and save cross-podcast ids before forwarding the list to a
 * callback. A value of the wrong type fails at its cast with ClassCastException.
 */
package app.home.audio


import androidx.core.view.isInvisible
import app.binding.AudioBinding
import app.callbacks2.DispatchingCallback2
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashTransition
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import com.nordetor.serdata.entities.player.state.SERStateEntity
import dispatch.HandlerDispatcher
import kotlin.jvm.internal.Ref

@Suppress("LongMethod")
class DispatchingFunction(
    val caseIndex: Int,
    val target: Any,
    val extra: Any
) : (Any?) -> Any? {

    @Suppress("ComplexMethod")
    override fun invoke(arg: Any?): Any? = when (this.caseIndex) {
        0 -> {
            val audioEntities = arg as List<AudioEntity>
            val viewModel = this.target as PodcastListViewModel2
            val state = this.extra as PodcastListViewEntry.PodcastList
            // The entities are stored on every call, but the adapter is rebuilt only when continue
            // listening is enabled. Each entity then becomes an AudioModel with all three flags
            // false.
            viewModel.audioEntities = audioEntities
            if (state.isContinueListeningEnabled) {
                val adapter = viewModel.adapter
                adapter.items = audioEntities.map { AudioModel(it, false, false, false) }
                adapter.refresh()
            }
            Unit
        }

        1 -> {
            // The cast only checks that the error is a Throwable, and the value itself is not
            // used. Any error removes the pending runnable from the dispatcher's handler so it
            // does not run later.
            arg as Throwable
            val caller = this.target as HandlerDispatcher
            val runnable = this.extra as Runnable
            caller.handler.removeCallbacks(runnable)
            Unit
        }

        2 -> {
            val hasUnexpectedError = arg as Boolean
            val viewModel = this.target as FakeSplashViewModel
            val navigationToHome = this.extra as () -> Any?
            viewModel.hasUnexpectedError = hasUnexpectedError
            // true runs the navigation callback passed as extra. false logs, then posts an
            // offline-mode event that opens the podcast list with R.string.descargado and both
            // flags true.
            if (hasUnexpectedError) {
                navigationToHome()
            } else {
                FakeSplashViewModel.logMessage("checkConnection when else")
                viewModel.events.postValue(
                    FakeSplashTransition.OfflineModeNavigation(PodcastListViewEntry.PodcastList(R.string.descargado, true, true))
                )
            }
            Unit
        }

        3 -> (this.target as ContextualDialogTransition).run {
            val completeEntities = arg as List<*>
            // The list is read from the shared reference when the callback runs, not when it was
            // built, so the value assigned last before the call is the one used. The third
            // argument to loadContent is always null.
            val partialEntities = (this@DispatchingFunction.extra as Ref.ObjectRef<*>).element as List<*>
            loadContent(
                getEntity().id,
                getEntity().idProgram,
                null,
                partialEntities,
                completeEntities
            )
            Unit
        }

        4 -> (this.target as DetailDomainEntity.AudioDomainEntity).run {
            val it = arg as SERStateEntity
            val binding = this@DispatchingFunction.extra as AudioBinding
            // Exactly one of the four views is left visible in every branch, and isInvisible keeps
            // hidden views in the layout so the controls do not shift. For example, when the
            // player reports Playing for this audioId, only ivPause shows; when the item id
            // differs, only ivPlayDisable shows, whatever the player state.
            when {
                // Cuando el audio es el mismo activo en el player
                it.playerItem.itemId == audioId -> when (it.statePlayer) {
                    is DorraVoStateEntity.GeoBlocked -> {
                        binding.ivPlay.isInvisible = true
                        binding.ivPause.isInvisible = true
                        binding.ivPlayDisable.isInvisible = false
                        binding.loaderPlay.isInvisible = true
                    }
                    is DorraVoStateEntity.Connecting -> {
                        binding.ivPlay.isInvisible = true
                        binding.ivPause.isInvisible = true
                        binding.ivPlayDisable.isInvisible = true
                        binding.loaderPlay.isInvisible = false
                    }
                    is DorraVoStateEntity.Stopped -> {
                        binding.ivPlay.isInvisible = true
                        binding.ivPause.isInvisible = true
                        binding.ivPlayDisable.isInvisible = false
                        binding.loaderPlay.isInvisible = true
                    }
                    is DorraVoStateEntity.Playing -> {
                        binding.ivPlay.isInvisible = true
                        binding.ivPause.isInvisible = false
                        binding.ivPlayDisable.isInvisible = true
                        binding.loaderPlay.isInvisible = true
                    }
                    else -> {
                        binding.ivPlay.isInvisible = false
                        binding.ivPause.isInvisible = true
                        binding.ivPlayDisable.isInvisible = true
                        binding.loaderPlay.isInvisible = true
                    }
                }
                else -> {
                    binding.ivPlay.isInvisible = true
                    binding.ivPause.isInvisible = true
                    binding.ivPlayDisable.isInvisible = false
                    binding.loaderPlay.isInvisible = true
                }
            }
            Unit
        }

        else -> {
            val crossPodcast = arg as List<CrossPodcastParametersEntity>
            val viewModel = this.target as ProgramDetailViewModel
            val friendlyName = this.extra as DispatchingCallback2
            viewModel.apply {
                val entities = crossPodcast.map { it }
                // Only the first entry sets crossPodcastId and m2Account, so an empty list throws
                // IndexOutOfBoundsException before the callback runs. The callback receives the
                // full original list.
                crossPodcastId = entities[0].id
                m2Account = entities[0].m2Account.name
                friendlyName.invoke(crossPodcast)
            }
            Unit
        }
    }
}

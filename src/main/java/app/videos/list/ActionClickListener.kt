/*
 * Dispatches one click to an action chosen by kind. The actions are: sending an offline or online
 * event from a bottom sheet, playing or pausing a stream, confirming a dialog, toggling video
 * controls, starting playback in a pager, or forwarding the click to a static method on the
 * target's own class.
 */
package app.videos.list

import android.view.View
import app.dialog.GeneralDialog
import app.player.PlaybackPauser
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoSignalEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeActivity
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeActivity
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeEvent
import app.home.audio.send
import com.nordetor.videoplayers.views.AdvancedVideoPlayer
import io.didomi.sdk.cl
import io.didomi.sdk.f2_2
import io.didomi.sdk.mb_2
import io.didomi.sdk.nj
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import io.didomi.sdk.xe_2

/**
 * This listener is shared by many screens. kind selects the action, and target must be the
 * matching type or the cast fails on click. Any kind not listed, negative ones included, does
 * nothing.
 */
class ActionClickListener(
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Sheet state 3 sends Offline and state 4 sends Online; any other state sends nothing.
            2 -> {
                val offlineModeActivity: OfflineModeActivity = target as OfflineModeActivity
                val offlineModeViewModel = offlineModeActivity.viewModel
                val state = offlineModeActivity.bottomSheetBehavior.state
                val flow = offlineModeViewModel.events
                if (state == 3) {
                    flow.send(OfflineModeEvent.Offline)
                } else if (state == 4) {
                    flow.send(OfflineModeEvent.Online)
                }
            }
            4 -> {
                val alternativeHomeActivity: AlternativeHomeActivity = target as AlternativeHomeActivity
                val alternativeHomeViewModel = alternativeHomeActivity.viewModel
                val playerState: DorraVoStateEntity? = alternativeHomeViewModel.playerState
                // A click while Connecting is ignored. Playing pauses through the player
                // controller, and any other state, null included, starts the stream.
                if (playerState !is DorraVoStateEntity.Connecting) {
                    if (playerState is DorraVoStateEntity.Playing) {
                        PlaybackPauser.pause(alternativeHomeViewModel.playerController)
                    } else {
                        val streamId: String? = alternativeHomeViewModel.streamId
                        val streamTitle: String? = alternativeHomeViewModel.streamTitle
                        // One URL signal built from streamUrl, which is the only source given to
                        // the streaming item.
                        val mutableListOf =
                            listOf(DorraVoSignalEntity.Url(alternativeHomeViewModel.streamUrl, null, 2))
                        // streamTitle is passed in three argument positions of a one-item list,
                        // and play starts at index 0.
                        alternativeHomeViewModel.audioPlayer.play(
                            listOf(
                                DorraVoItemEntity.Streaming(
                                    streamId, null, streamTitle, streamTitle, streamTitle, "", mutableListOf, null,
                                    null, 0, null, null, null, null, "", "", "", false, 147330
                                )
                            ),
                            0
                        )
                    }
                }
            }
            11 -> {
                val generalDialog: GeneralDialog = target as GeneralDialog
                // Tracking needs both the push flag and a non-empty program name. The
                // primary-click listener runs after it in every case.
                if (generalDialog.shouldTrackPush) {
                    val programName: String = generalDialog.programName
                    if (programName.length > 0) {
                        generalDialog.viewModel
                            .trackButtonClick(
                                "activar notificaciones",
                                programName,
                                true
                            )
                    }
                }
                val listener = generalDialog.listener
                // With no listener, the click does nothing beyond the optional tracking.
                listener?.onPrimaryClick(generalDialog)
            }
            // Kinds 12 to 18 each pass target and the clicked view to a static method on the
            // target's class.
            12 -> {
                cl.A0(target as cl, view)
            }
            13 -> {
                f2_2.x0(target as f2_2, view)
            }
            14 -> {
                mb_2.w0(target as mb_2, view)
            }
            15 -> {
                nj.z0(target as nj, view)
            }
            16 -> {
                io.didomi.sdk.notice.ctv.a_2.C0(target as io.didomi.sdk.notice.ctv.a_2, view)
            }
            17 -> {
                TVPreferencesDialogActivity.M(target as TVPreferencesDialogActivity, view)
            }
            18 -> {
                xe_2.z0(target as xe_2, view)
            }
            20 -> {
                // Unlike kind 21, a null target throws here because the cast is non-nullable.
                val advancedVideoPlayer: AdvancedVideoPlayer = target as AdvancedVideoPlayer
                advancedVideoPlayer.toggleControls()
            }
            21 -> {
                // A null target is accepted here, and the click then does nothing.
                val queue = target as GrillViewPagerFragment?
                if (queue != null) {
                    queue.startPlayback()
                }
            }
            else -> Unit
        }
    }
}

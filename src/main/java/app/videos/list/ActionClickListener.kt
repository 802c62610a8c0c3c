package app.videos.list

import android.view.View
import androidx.lifecycle.l
import app.dialog.GeneralDialog
import app.privacy.SummaryLegalTermsDialog
import app.bradenia.LiveMainViewHolder
import callbacks.ScopeCacheKey
import com.google.android.gms.internal.firebase_auth_api.t5_2
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeActivity
import com.nordetor.ser.presentation.screens.focusViewsIndicators.FocusIndicatorsActivity
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramsBottomSheet
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeActivity
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeEvent
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeEvent
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerFragment
import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import com.nordetor.ser.presentation.screens.register.CompleteDataTransition
import com.nordetor.ser.presentation.screens.register.RegisterEvent
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoSignalEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.videoplayers.views.AdvancedVideoPlayer
import download.memory.DownloadMemoryDialog
import download.memory.DownloadMemoryEvents
import app.focus.FocusIndicatorEvent
import app.focus.FocusIndicatorsBus
import io.didomi.sdk.Didomi
import io.didomi.sdk.cl
import io.didomi.sdk.f2_2
import io.didomi.sdk.mb_2
import io.didomi.sdk.nj
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import io.didomi.sdk.xe_2
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import search.SearchField

/**
 * This listener is shared by many screens. kind selects the action, and target must be the
 * matching type or the cast fails on click. Any kind not listed, negative ones included, dismisses
 * a ProgramsBottomSheet.
 */
class ActionClickListener(
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> t5_2.l(target as VideoListFragment).popBackStack()
            1 -> {
                val settingsFragment: SettingsFragment = target as SettingsFragment
                Didomi.getInstance().onReady(ScopeCacheKey(settingsFragment, 1))
            }
            2 -> {
                val offlineModeActivity: OfflineModeActivity = target as OfflineModeActivity
                val offlineModeViewModel = offlineModeActivity.viewModel
                val state = offlineModeActivity.bottomSheetBehavior.state
                val flow = offlineModeViewModel.events
                // Sheet state 3 sends Offline and state 4 sends Online. Any other state sends
                // nothing.
                if (state == 3) {
                    flow.l(OfflineModeEvent.Offline)
                } else if (state == 4) {
                    flow.l(OfflineModeEvent.Online)
                }
            }
            3 -> {
                val welcomeAppFragment: WelcomeAppFragment = target as WelcomeAppFragment
                val welcomeViewModel = welcomeAppFragment.viewModel
                val str: String = welcomeAppFragment.origin.obVersion
                // Only an exact "V1" selects Version1. Any other value sends Version2.
                if (str == "V1") {
                    welcomeViewModel.events.l(WelcomeEvent.Version1)
                } else {
                    welcomeViewModel.events.l(WelcomeEvent.Version2)
                }
            }
            4 -> {
                val alternativeHomeActivity: AlternativeHomeActivity = target as AlternativeHomeActivity
                val alternativeHomeViewModel = alternativeHomeActivity.viewModel
                val playerState: DorraVoStateEntity? = alternativeHomeViewModel.playerState
                // Taps while connecting are ignored, and taps while playing pause playback. Every
                // other state, null included, queues the stream.
                if (playerState !is DorraVoStateEntity.Connecting) {
                    if (playerState is DorraVoStateEntity.Playing) {
                        PlaybackPauser.pause(alternativeHomeViewModel.playerController)
                    } else {
                        val streamId: String? = alternativeHomeViewModel.streamId
                        val streamTitle: String? = alternativeHomeViewModel.streamTitle
                        val mutableListOf =
                            mutableListOf(DorraVoSignalEntity.Url(alternativeHomeViewModel.streamUrl, null, 2, null))
                        PlaybackQueue.enqueue(
                            alternativeHomeViewModel.events,
                            mutableListOf(
                                DorraVoItemEntity.Streaming(
                                    streamId, null, streamTitle, streamTitle, streamTitle, "", mutableListOf, null,
                                    null, 0, null, null, null, null, "", "", "", false, 147330, null
                                )
                            ),
                            0,
                            28
                        )
                    }
                }
            }
            5 -> {
                val videoPlayerFragment: VideoPlayerFragment = target as VideoPlayerFragment
                videoPlayerFragment.showControls()
                val playerViewModel = videoPlayerFragment.viewModel
                playerViewModel.onUserInteraction()
                // Controls are shown and the interaction is registered before moving by -1.
                playerViewModel.moveByOffset(-1)
            }
            6 -> {
                val summaryLegalTermsDialog: SummaryLegalTermsDialog = target as SummaryLegalTermsDialog
                summaryLegalTermsDialog.listener?.onContinue(summaryLegalTermsDialog)
            }
            7 -> {
                val downloadMemoryDialog: DownloadMemoryDialog = target as DownloadMemoryDialog
                val downloadMemoryViewModel = downloadMemoryDialog.viewModel
                val flow = downloadMemoryViewModel.events
                flow.l(DownloadMemoryEvents.Dismiss)
                // Dismiss is always sent before PlayerCloseEvent.
                flow.l(DownloadMemoryEvents.PlayerCloseEvent)
            }
            8 -> {
                val completeDataFragment: CompleteDataFragment = target as CompleteDataFragment
                // showTitle is set before the transition is sent.
                completeDataFragment.showTitle = true
                val value = completeDataFragment.viewModel
                val transition =
                    CompleteDataTransition.ShowPreferences(
                        value.preferences().consents,
                        value.preferences().options
                    )
                // Tracking runs only after the transition has been sent.
                value.events.l(transition)
                completeDataFragment.viewModel
                    .trackEvent("inicio configuración", "inicio configuración", true)
            }
            9 -> {
                val registerFragment: RegisterFragment = target as RegisterFragment
                val registerViewModel = registerFragment.viewModel
                registerViewModel.events.l(RegisterEvent.Continue)
            }
            10 -> {
                val focusIndicatorsActivity: FocusIndicatorsActivity = target as FocusIndicatorsActivity
                // The index advances only while another indicator remains. With 4 items, index 2
                // becomes 3 and that item's view is focused.
                val i: Int = focusIndicatorsActivity.currentIndex + 1
                if (i < focusIndicatorsActivity.focusIndicatorsModelList.size) {
                    val i2: Int = ++focusIndicatorsActivity.currentIndex
                    val viewId = focusIndicatorsActivity.focusIndicatorsModelList[i2].viewId
                    val indicatorId =
                        focusIndicatorsActivity.focusIndicatorsModelList[focusIndicatorsActivity.currentIndex].indicatorId
                    FocusIndicatorsBus.focusIndicator.i(FocusIndicatorEvent(viewId, indicatorId))
                } else {
                    // At the last indicator currentIndex is left unchanged, the event carries -1
                    // as view id, and the showcase is finished.
                    val indicatorId =
                        focusIndicatorsActivity.focusIndicatorsModelList[focusIndicatorsActivity.currentIndex].indicatorId
                    FocusIndicatorsBus.focusIndicator.i(FocusIndicatorEvent(-1, indicatorId))
                    focusIndicatorsActivity.onFinishedShowcase()
                }
            }
            11 -> {
                val generalDialog: GeneralDialog = target as GeneralDialog
                // Tracking needs shouldTrackPush and a non-empty program name. The primary click
                // reaches the listener either way.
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
                listener?.onPrimaryClick(generalDialog)
            }
            // Kinds 12 to 18 forward the clicked view to static handlers on io.didomi.sdk classes.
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
            19 -> {
                val liveMainViewHolder: LiveMainViewHolder = target as LiveMainViewHolder
                liveMainViewHolder.clickCallback.onPlayTapped()
            }
            20 -> {
                val advancedVideoPlayer: AdvancedVideoPlayer = target as AdvancedVideoPlayer
                advancedVideoPlayer.toggleControls()
            }
            21 -> {
                // A null target is ignored only for this kind.
                val queue = target as GrillViewPagerFragment?
                if (queue != null) {
                    queue.startPlayback()
                }
            }
            22 -> {
                val searchField = target as SearchField
                val textInputEditText = searchField.editText
                // Without an edit text, the field is neither cleared nor told it was cleared.
                if (textInputEditText != null) {
                    textInputEditText.text?.clear()
                    searchField.onCleared()
                }
            }
            else -> {
                // This is the default for every unlisted kind.
                val programsBottomSheet = target as ProgramsBottomSheet
                programsBottomSheet.dismiss()
            }
        }
    }
}

// Branches of ActionClickListener whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.videos.list

import androidx.navigation.fragment.findNavController
import app.privacy.SummaryLegalTermsDialog
import app.bradenia.LiveMainViewHolder
import callbacks.ScopeCacheKey
import com.nordetor.ser.presentation.screens.focusViewsIndicators.FocusIndicatorsActivity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramsBottomSheet
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeEvent
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeEvent
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerFragment
import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import com.nordetor.ser.presentation.screens.register.CompleteDataTransition
import com.nordetor.ser.presentation.screens.register.RegisterEvent
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.serdata.entities.player.DorraVoSignalEntity
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import download.memory.DownloadMemoryDialog
import download.memory.DownloadMemoryEvents
import focusindicators.FocusIndicatorEvent
import focusindicators.FocusIndicatorsBus
import io.didomi.sdk.Didomi
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import search.SearchField

            1 -> {
                val settingsFragment: SettingsFragment = target as SettingsFragment
                // The settings fragment and kind 1 are wrapped in a key object handed to the
                // consent SDK's onReady, which runs it once the SDK is ready.
                Didomi.getInstance().onReady(ScopeCacheKey(settingsFragment, 1))
            }
            3 -> {
                val welcomeAppFragment: WelcomeAppFragment = target as WelcomeAppFragment
                val welcomeViewModel = welcomeAppFragment.viewModel
                val str: String = welcomeAppFragment.origin.obVersion
                // Only the exact text "V1" gives Version1; any other version, "v1" included, gives
                // Version2.
                if (str == "V1") {
                    welcomeViewModel.events.send(WelcomeEvent.Version1)
                } else {
                    welcomeViewModel.events.send(WelcomeEvent.Version2)
                }
            }
            5 -> {
                val videoPlayerFragment: VideoPlayerFragment = target as VideoPlayerFragment
                videoPlayerFragment.showControls()
                val playerViewModel = videoPlayerFragment.getViewModel()
                // Controls are shown and the interaction is reported before the view model moves
                // by an offset of -1.
                playerViewModel.onUserInteraction()
                playerViewModel.moveByOffset(-1)
            }
            6 -> {
                val summaryLegalTermsDialog: SummaryLegalTermsDialog = target as SummaryLegalTermsDialog
                // With no listener set, the tap does nothing.
                summaryLegalTermsDialog.listener?.onContinue(summaryLegalTermsDialog)
            }
            7 -> {
                val downloadMemoryDialog: DownloadMemoryDialog = target as DownloadMemoryDialog
                val downloadMemoryViewModel = downloadMemoryDialog.viewModel
                val flow = downloadMemoryViewModel.events
                // Both events go on the same flow, Dismiss first and PlayerCloseEvent second.
                flow.send(DownloadMemoryEvents.Dismiss)
                flow.send(DownloadMemoryEvents.PlayerCloseEvent)
            }
            8 -> {
                val completeDataFragment: CompleteDataFragment = target as CompleteDataFragment
                // showTitle is set before the transition is sent. The consents and options come
                // from two separate reads of preferences().
                completeDataFragment.showTitle = true
                val value = completeDataFragment.getViewModel()
                val transition =
                    CompleteDataTransition.ShowPreferences(
                        value.preferences().consents,
                        value.preferences().options
                    )
                value.events.send(transition)
                // Tracked after the transition is sent.
                completeDataFragment.getViewModel()
                    .trackEvent("inicio configuración", "inicio configuración", true)
            }
            9 -> {
                val registerFragment: RegisterFragment = target as RegisterFragment
                val registerViewModel = registerFragment.getViewModel()
                registerViewModel.events.send(RegisterEvent.Continue)
            }
            10 -> {
                val focusIndicatorsActivity: FocusIndicatorsActivity = target as FocusIndicatorsActivity
                // Advances to the next indicator while one is left; otherwise it posts view id -1
                // with the last indicator and ends the showcase. With 3 models and currentIndex 1,
                // the index becomes 2 and model 2 is posted. With currentIndex 2, 3 is not below
                // 3, so -1 and model 2's indicator id are posted.
                val i: Int = focusIndicatorsActivity.currentIndex + 1
                if (i < focusIndicatorsActivity.focusIndicatorsModelList.size) {
                    // The pre-increment stores the new index, so i2 and currentIndex below name
                    // the same model.
                    val i2: Int = ++focusIndicatorsActivity.currentIndex
                    val viewId = focusIndicatorsActivity.focusIndicatorsModelList[i2].viewId
                    val indicatorId =
                        focusIndicatorsActivity.focusIndicatorsModelList[focusIndicatorsActivity.currentIndex].indicatorId
                    FocusIndicatorsBus.focusIndicator.postValue(FocusIndicatorEvent(viewId, indicatorId))
                } else {
                    val indicatorId =
                        focusIndicatorsActivity.focusIndicatorsModelList[focusIndicatorsActivity.currentIndex].indicatorId
                    FocusIndicatorsBus.focusIndicator.postValue(FocusIndicatorEvent(-1, indicatorId))
                    // Runs after the -1 event has been posted.
                    focusIndicatorsActivity.onFinishedShowcase()
                }
            }
            19 -> {
                val liveMainViewHolder: LiveMainViewHolder = target as LiveMainViewHolder
                liveMainViewHolder.clickCallback.onPlayTapped()
            }
            22 -> {
                val searchField = target as SearchField
                val textInputEditText = searchField.editText
                // With no edit text, nothing is cleared and onCleared is not called.
                if (textInputEditText != null) {
                    textInputEditText.text?.clear()
                    searchField.onCleared()
                }
            }

            /**
             * Goes back up one destination in the fragment's navigation graph.
             */
            0 -> (target as VideoListFragment).findNavController().navigateUp()
            else -> {
                // Every kind not matched above lands here and is cast to ProgramsBottomSheet; a
                // target of any other type throws ClassCastException.
                val programsBottomSheet = target as ProgramsBottomSheet
                programsBottomSheet.dismiss()
            }

// Branches of ViewClickListener whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.podcast.list

import app.binding.ExpandableBinding
import app.dialog.GeneralDialog
import app.focus.FocusIndicatorEvent
import app.focus.FocusIndicatorsBus
import app.playback.PlaybackAudioTask
import app.playback.PlaybackItemTask
import app.reflection.ClassNames
import com.nordetor.ser.presentation.components.contextualdialog.ContextualBottomSheet
import com.nordetor.ser.presentation.screens.focusViewsIndicators.FocusIndicatorsActivity
import com.nordetor.ser.presentation.screens.home.seryo.settings.VersionClickCoroutine
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeTransition
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.video.player.PlayerAction
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerFragment
import dialogs.showDialog
import download.memory.DownloadMemoryAction
import io.didomi.sdk.f2_2
import io.didomi.sdk.nj
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import io.didomi.sdk.ti_2

            /**
             * Kind 1 cancels any running version-click job before launching a new
             * VersionClickCoroutine in the view model's scope. Repeated clicks therefore leave
             * only the newest job stored in versionJob.
             */
            1 -> {
                val fragment = holder as SettingsFragment
                val viewModel = fragment.viewModel
                viewModel.versionJob?.cancel(null)
                viewModel.versionJob = viewModel.viewModelScope.launch(
                    block = VersionClickCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit
                )
            }
            /**
             * Kind 3 flips the show-password flag on the form, then sets that same form back on
             * loginFormState to publish the change.
             */
            3 -> {
                val viewModel = (holder as LoginFragment).viewModel
                viewModel.loginForm.showPassword = !viewModel.loginForm.showPassword
                viewModel.loginFormState.value = viewModel.loginForm
            }
            /**
             * Kind 4 sets WelcomeTransition.Next with false on the welcome view model's events.
             */
            4 -> {
                val viewModel = (holder as WelcomeAppFragment).welcomeViewModel
                viewModel.events.value = WelcomeTransition.Next(false)
            }
            /**
             * Kind 5 runs the current-station use case, passing the view model's favourite failure
             * and success handlers as its two callbacks.
             */
            5 -> {
                val fragment = holder as PlayerFragment
                val viewModel = fragment.viewModel
                viewModel.getCurrentRadioStation.execute(viewModel::failureFavourite, viewModel::successFavourite)
            }
            6 -> {
                val fragment = holder as VideoPlayerFragment
                fragment.onControlClicked()
                val viewModel = fragment.viewModel
                // Rewind 15 seconds without going below the start.
                var position = viewModel.currentPosition - 15000
                // For example, at 10000 ms the result is -5000, which is clamped to 0. At 40000 ms
                // it is 25000. The clamped value is stored and then sent as an Int seek.
                if (position < 0L) {
                    position = 0L
                }
                viewModel.currentPosition = position
                viewModel.events.value = PlayerAction.SeekTo(position.toInt())
            }
            /**
             * Kind 7 launches up to two tasks on the IO dispatcher: one for the audio and one for
             * the player item, each only when it is present. Both, one or none may run, and the
             * Close event is set in every case.
             */
            7 -> {
                val dialog = holder as DownloadMemoryDialog
                val viewModel = dialog.viewModel
                val audio = viewModel.audio
                if (audio != null) {
                    val playback = viewModel.playbackViewModel
                    playback.launch(
                        Dispatchers.IO,
                        block = PlaybackAudioTask(playback, audio, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                val playerItem = viewModel.playerItem
                if (playerItem != null) {
                    val playback = viewModel.playbackViewModel
                    playback.launch(
                        Dispatchers.IO,
                        block = PlaybackItemTask(playback, playerItem, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                viewModel.events.value = DownloadMemoryAction.Close
            }
            /**
             * Kind 10 steps back one focus indicator. At index 0 nothing changes. Otherwise the
             * index drops by one, and that entry's anchor view id and title resource are posted to
             * the indicator bus.
             */
            10 -> {
                val activity = holder as FocusIndicatorsActivity
                var index = activity.currentIndex
                if (index > 0) {
                    index--
                    activity.currentIndex = index
                    val anchorViewId = activity.focusIndicatorsModelList[index].anchorViewId
                    // Both lookups use the index after it has been decremented, so they read the
                    // same entry.
                    val titleResId = activity.focusIndicatorsModelList[activity.currentIndex].titleResId
                    FocusIndicatorsBus.indicator.postValue(FocusIndicatorEvent(anchorViewId, titleResId))
                }
            }
            /**
             * Kind 11 tracks the notifications toggle as off only when the dialog sends analytics
             * and has a non-empty screen name. The accept listener, if one is set, runs either
             * way.
             */
            11 -> {
                val dialog = holder as GeneralDialog
                if (dialog.sendAnalytics) {
                    val screenName = dialog.screenName
                    if (screenName.length > 0) {
                        dialog.viewModel.trackToggle("activar notificaciones", screenName, false)
                    }
                }
                val listener = dialog.listener
                listener?.onAccept(dialog)
            }
            /**
             * Kind 17 swaps the expandable section; visibility 0 is View.VISIBLE and 8 is
             * View.GONE. When the details are visible, they are hidden and the summary is shown,
             * and otherwise the reverse. The arrow of the part now shown turns to 180 degrees and
             * the other arrow turns back to 0.
             */
            17 -> {
                val binding = holder as ExpandableBinding
                val detailsView = binding.detailsView
                val visibility = detailsView.visibility
                val detailsArrow = binding.detailsArrow
                val summaryView = binding.summaryView
                val summaryArrow = binding.summaryArrow
                if (visibility == 0) {
                    summaryArrow.animate().rotation(180.0f).start()
                    summaryView.visibility = 0
                    detailsArrow.animate().rotation(0.0f).start()
                    detailsView.visibility = 8
                } else {
                    summaryArrow.animate().rotation(0.0f).start()
                    summaryView.visibility = 8
                    detailsArrow.animate().rotation(180.0f).start()
                    detailsView.visibility = 0
                }
            }

            /**
             * Kinds 12 to 16 each hand the holder and the clicked view v to a static handler on
             * the holder's own type.
             */
            12 -> f2_2.y0(holder as f2_2, v)
            13 -> nj.w0(holder as nj, v)
            14 -> io.didomi.sdk.notice.ctv.a_2.B0(holder as io.didomi.sdk.notice.ctv.a_2, v)
            15 -> TVPreferencesDialogActivity.O(holder as TVPreferencesDialogActivity, v)
            16 -> ti_2.x0(holder as ti_2, v)

            /**
             * Kind 8 shows a new SummaryLegalTermsDialog from the fragment under the tag
             * "privacyPolicy".
             */
            8 -> {
                val fragment = holder as CompleteDataFragment
                fragment.showDialog(SummaryLegalTermsDialog(), "privacyPolicy")
            }

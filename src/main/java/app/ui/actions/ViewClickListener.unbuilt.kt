// Branches of ViewClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import app.callbacks2.UiEventLambda
import app.download.confirm.ConfirmDownloadEvent
import carmode.CardModeAction
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import io.didomi.sdk.vj
import naming.ScreenNames
            1 -> {
                val fragment = target as SettingsFragment
                val viewModel = fragment.getViewModel()
                // The screen name comes from the settings view model's class, not from the
                // fragment, and goes with the event as its last argument.
                val screenName = ScreenNames.nameOf(SettingsViewModel::class)
                viewModel.analyticsManager.trackEvent("emisora", "Cambiar emisora", true, screenName)
                // The event is tracked first; the station change is then asked for by setting the
                // view model's events value.
                viewModel.events.value = SettingsAction.ChangeStation()
            }
            7 -> {
                val viewModel = (target as PlayerCardModeFragment).getViewModel()
                viewModel.events.value = CardModeAction.Close
            }
            8 -> {
                val viewModel = (target as ConfirmDownloadDialog).viewModel
                val isDownloaded = viewModel.isDownloaded
                val audio = viewModel.audio
                // A downloaded item is deleted. Otherwise the audio and the player item are each
                // saved if present, so one tap can start two saves. Either way the dialog is
                // dismissed at the end.
                if (isDownloaded) {
                    if (audio != null) {
                        val downloadRemover = viewModel.downloadRemover
                        // launch runs on the remover's own scope with Dispatchers.IO and returns
                        // at once, so Dismiss below is set before the deletion finishes.
                        downloadRemover.launch(Dispatchers.IO) { downloadRemover.deleteAudio(audio) }
                    }
                } else {
                    if (audio != null) {
                        val downloader = viewModel.downloader
                        downloader.launch(Dispatchers.IO) { downloader.saveAudio(audio) }
                    }
                    val playerItem = viewModel.playerItem
                    if (playerItem != null) {
                        val downloader = viewModel.downloader
                        downloader.launch(Dispatchers.IO) { downloader.savePlayerItem(playerItem) }
                    }
                }
                // Set in every case, even when both audio and player item are null and nothing was
                // started.
                viewModel.events.value = ConfirmDownloadEvent.Dismiss
            }
            9 -> {
                val fragment = target as RegisterFragment
                val activity = fragment.activity
                // The sign-in callback carries this fragment and kind 8. The registration event is
                // sent once signIn returns.
                val callback = UiEventLambda(fragment, 8)
                fragment.googleSignIn.signIn(activity, callback)
                fragment.getViewModel().sendRegisterEvent("inicio registro", "google", true)
            }
            /**
             * Kinds 10 to 13 pass the target and the clicked view to a static handler. For kind 12
             * the handler sits on a different class from the target's cast type.
             */
            10 -> bm.x0(target as bm, view)
            11 -> io.didomi.sdk.notice.ctv.a_2.y0(target as io.didomi.sdk.notice.ctv.a_2, view)
            12 -> vj.e(target as Ig.a_2, view)
            13 -> x0_2.n(target as x0_2, view)

// Branches of ViewClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import app.ui.podcasts.GrillAlternativeViewHolder
import app.ui.podcasts.OriginalPodcastListLoader
import com.google.android.material.datepicker.o_2
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsTransition
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoEvent
import com.nordetor.ser.presentation.screens.searcher.search.SearcherEvent
import com.nordetor.ser.presentation.screens.walkthrough.WalkThroughEvent
import com.nordetor.ser.presentation.screens.walkthrough.WalkThroughFragment
import dialogs.showDialog
            0 -> (target as MyInterestsFragment).viewModel.events.post(MyInterestsTransition.Navigate())
            3 -> {
                val adapter = target as OriginalPodcastListLoader
                // The target here is the list loader, whose view model receives the selection. The
                // event carries no podcast of its own.
                adapter.viewModel.events.post(GrillAlternativeViewHolder.OriginalPodcastSelected)
            }
            4 -> (target as WelcomeAppMoreInfoFragment).viewModel.events.post(WelcomeAppMoreInfoEvent.Navigate())
            7 -> {
                val minimizedPlayerFragment = target as MinimizedPlayerFragment
                val viewModel = minimizedPlayerFragment.viewModel

                // Hands two callbacks of the view model to the current station's observe, the
                // failure callback first and the success callback second.
                viewModel.currentRadioStation.observe(viewModel::failureFavourite, viewModel::successFavourite)
            }
            8 -> {
                val playerCardModeFragment = target as PlayerCardModeFragment

                // Each link up to current() is read directly. current() may give null, and then
                // the play below is skipped while updateHomeActivityState still runs.
                val mediaControllerCompat = playerCardModeFragment.viewModel.playbackQueue
                    .mediaClient.connection.controllerHolder.current()
                    ?.getMediaControllerCompat()

                mediaControllerCompat?.transportControls?.play()

                playerCardModeFragment.updateHomeActivityState()
            }
            9 -> {
                val homeActivityState = target as o_2

                homeActivityState.L.setEnabled(homeActivityState.w0().L())

                homeActivityState.J.toggle()

                // Flips between 1 and 0; any value other than 1 becomes 1.
                homeActivityState.y = if (homeActivityState.y == 1) 0 else 1

                homeActivityState.A0(homeActivityState.J)

                homeActivityState.z0()
            }
            11 -> TVPreferencesDialogActivity.J((target as TVPreferencesDialogActivity), view)
            13 -> (target as SearchFragment).viewModel.events.post(SearcherEvent.Search)
            16 -> (target as WalkThroughFragment).viewModel.events.post(WalkThroughEvent.Next)

            2 -> {
                val fragment = target as LoginFragment
                val dialog = LoadingDialog()
                // The loading dialog is shown under the tag "loading" before the social login
                // starts, so it is up while the login runs on the fragment's activity.
                fragment.showDialog(dialog, "loading")
                fragment.socialLoginHandler.login(fragment.requireActivity())
            }

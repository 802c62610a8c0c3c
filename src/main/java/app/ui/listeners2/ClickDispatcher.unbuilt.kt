// Branches of ClickDispatcher whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import androidx.navigation.fragment.findNavController
import app.navigation.NavAction
import app.player.events.PlayerEvent
import app.player.web.PlayVideoCallback
import app.scope.ScopeProvider
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAction
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import dialogs.showDialog
import io.didomi.sdk.f_2
import io.didomi.sdk.jj_2
import io.didomi.sdk.wi_2
            1 -> {
                val controller = target as SerNewsFragment
                controller.findNavController().navigate(NavAction(R.id.action_serNewsNowFragment_to_portsSounds))
                // Tracked after navigation, with an empty third argument.
                controller.viewModel.trackEvent("acceso_ajustes", "Acceso Ajustes", "", true)
            }
            /**
             * Reading viewModelLazy.value creates the view model on first use.
             */
            2 -> {
                // WelcomeAction
                (target as WelcomeAppFragment).viewModelLazy.value.events.value = WelcomeAction.Continue(true)
            }
            3 -> {
                // CustomMessageTop
                val view = (target as CustomMessageTop).binding.coordinatorRoot
                // The view is hidden over 500 ms and the pending hide task is then cancelled, so
                // that task does not run again on a view already being hidden.
                target.hideView(view, 500L)
                target.pendingHideTask.cancel()
            }
            4 -> {
                val fragment = target as VideoPlayerFragment
                // One button toggles playback. While playing, it pauses and stops tracking.
                // Otherwise it starts the player and the tracking loop.
                if (fragment.isPlaying) {
                    fragment.player?.pause()
                    val viewModel = fragment.viewModel
                    // The pause analytics and the PAUSE event are sent only when adReady is true.
                    // Otherwise the video pauses with no tracking, and trackingActive stays as it
                    // was.
                    if (viewModel.adReady) {
                        viewModel.analytics.trackPause(
                            viewModel.currentVideo().getVideoId(),
                            viewModel.currentVideo().getName(),
                            TimeUnit.MILLISECONDS.toMillis(viewModel.startPosition).toString(),
                            "",
                            TimeUnit.MILLISECONDS.toMillis(viewModel.currentPosition).toString()
                        )
                        // Milliseconds to whole seconds, truncated: a position of 65400 ms gives
                        // 65.
                        val startPositionSeconds = (viewModel.currentPosition / 1000).toInt()
                        val tracker = viewModel.marfeelTracker
                        val mediaId = tracker.mediaId
                        // Events are registered only while the tracker holds a media id; with
                        // none, the pause is not recorded.
                        if (mediaId != null) {
                            tracker.multimediaTracking.value.registerEvent(mediaId, Event.PAUSE, startPositionSeconds)
                        }
                        // Clearing the flag ends the ten-second PLAY loop started by the other
                        // branch at its next check.
                        viewModel.trackingActive = false
                    }
                } else {
                    val player = fragment.player
                    if (player != null) {
                        // Starts playback on whichever backend the player is using
                        when (player.playerType.ordinal) {
                            // Ordinal 0 calls playVideo() in the web view. Ordinal 1 starts the
                            // media player unless playbackLocked is set. Ordinal 2 plays the third
                            // player view. A null view or media player is passed over by the ?.
                            // calls.
                            0 -> player.webView?.evaluateJavascript("playVideo();", PlayVideoCallback())
                            1 -> if (!player.playbackLocked) {
                                player.mediaPlayer?.start()
                            }
                            2 -> player.dailymotionPlayerView?.play()
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Sent after any start attempt, also when playbackLocked kept the media
                        // player from starting.
                        player.notifyEvent(PlayerEvent.Play)
                    }
                    val viewModel = fragment.viewModel
                    // The item is tracked even when player is null, with the start position in
                    // whole seconds.
                    viewModel.marfeelTracker.trackMultimediaItem(
                        viewModel.currentVideo().getVideoId(),
                        false,
                        viewModel.currentVideo().getName(),
                        viewModel.currentVideo().getImage(),
                        (viewModel.startPosition / 1000).toInt(),
                        true,
                        "",
                        "",
                        null
                    )
                    // seconds starts at the current position and then only grows by 10 per round;
                    // it is not read back from the player. From 65400 ms the registered values are
                    // 65, then 75, 85 and so on.
                    var seconds = (viewModel.currentPosition / 1000).toInt()
                    viewModel.trackingActive = true
                    val tracker = viewModel.marfeelTracker
                    val mediaId = tracker.mediaId
                    if (mediaId != null) {
                        tracker.multimediaTracking.value.registerEvent(mediaId, Event.PLAY, seconds)
                    }
                    ScopeProvider.scopeOf(viewModel).launch {
                        // The flag is read before each 10 s wait. The media id is read again after
                        // the wait, so a changed id receives the later events.
                        while (viewModel.trackingActive) {
                            delay(10000L)
                            seconds += 10
                            val currentId = viewModel.marfeelTracker.mediaId
                            if (currentId != null) {
                                viewModel.marfeelTracker.multimediaTracking.value.registerEvent(
                                    currentId,
                                    Event.PLAY,
                                    seconds
                                )
                            }
                        }
                    }
                }
                // Controls are shown after either branch.
                fragment.showControls()
            }
            5 -> {
                // RegisterFragment
                val fragment = target as RegisterFragment
                // The loading dialog is shown before the consent listener starts on the fragment's
                // activity.
                fragment.showDialog(LoadingDialog(), "loading")
                fragment.consentListener.start(fragment.requireActivity())
            }
            8 -> {
                cl.w0(target as cl, v)
            }
            9 -> {
                f_2.w0(target as f_2, v)
            }
            10 -> {
                jj_2.e(target as wi_2.a_2, v)
            }
            11 -> {
                mb_2.z0(target as mb_2, v)
            }
            12 -> {
                xe_2.y0(target as xe_2, v)
            }

/*
 * Hosts the offline screen, with a PlayerView run as a bottom sheet that starts hidden. The view
 * model's transitions and callbacks from the player and podcast list fragments drive the sheet.
 * When the podcast list reports ready, a Visibility transition is set on the view model.
 * onTransition then either slides the player in and grows the fragment container's bottom margin,
 * or collapses the sheet, slides the player down and shrinks the margin to zero. The refresh,
 * navigation and minimized-player callbacks only change the sheet's state or hideability.
 */
package com.nordetor.ser.presentation.screens.offlineMode

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordetor.ser.R
import com.nordetor.ser.databinding.ActivityOfflineModeBinding
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerView
import logging.Logger
import navigation.BackListener
import offline.MarginAnimatorListener
import offline.OfflineSheetCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.register.BaseScreenActivity
import refresh.RefreshListener
import app.videos.list.ActionClickListener

class OfflineModeActivity : BaseScreenActivity<
        OfflineModeActivityState,
        OfflineModeTransition,
        ActivityOfflineModeBinding
        >(), RefreshListener, MinimizedPlayerFragment.TransitionListener, PlayerFragment.Listener,
    PodcastListFragment.PodcastListFragmentListener, BackListener {

    override val viewModel: OfflineModeViewModel by viewModel()

    // Lazy, so binding must already be inflated the first time any member touches the sheet
    // behavior.
    val bottomSheetBehavior: BottomSheetBehavior<PlayerView> by lazy {
        BottomSheetBehavior.from(binding.playerView)
    }

    override val bindingInflater: (LayoutInflater) -> ActivityOfflineModeBinding
        get() = ActivityOfflineModeBinding::inflate

    override fun initView() = with(binding) {
        Logger.d()

        /**
         *  Hide the PlayerView from the users by setting its state to BottomSheetBehavior.STATE_HIDDEN.
         */
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        /** Add callback to the [bottomSheetBehavior].
         */
        bottomSheetBehavior.addBottomSheetCallback(OfflineSheetCallback(binding))

        playerView.setOnClickListener(
            ActionClickListener(this@OfflineModeActivity, 2),
        )

        /**
         * Set Player View callback
         */
        playerView.setCallback(this@OfflineModeActivity)
    }

    // Does nothing; the UI here changes only through onTransition and the listener callbacks.
    override fun renderState(state: OfflineModeActivityState) {

    }

    override fun onTransition(transition: OfflineModeTransition) {
        when (transition) {
            is OfflineModeTransition.Visibility -> {
                // Showing moves the player back to translationY 0 over 200 ms. Over the same time
                // the container's bottom margin grows to offset_17x, the same distance the player
                // travelled.
                if (transition.visible) {
                    binding.playerView
                        .animate()
                        .setDuration(200)
                        .translationY(0F)
                    animateBottomMargin(resources.getDimensionPixelSize(R.dimen.offset_17x))
                } else {
                    // Collapsing first brings an expanded sheet down before the player is
                    // translated away.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

                    // For example, if offset_17x resolves to 68px, the player ends at translationY
                    // 68f while the margin animates from 68 to 0.
                    val initialState = resources.getDimensionPixelSize(R.dimen.offset_17x).toFloat()
                    binding.playerView
                        .animate()
                        .setDuration(200)
                        .translationY(initialState)
                    animateBottomMargin(0)
                }
            }

            is OfflineModeTransition.Expanded -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            is OfflineModeTransition.Collapsed -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        }
    }

    // Animates fragmentContainer's bottom margin from its current value to targetMargin over 200
    // ms. If the layout params aren't MarginLayoutParams, the animation starts from 0. Each
    // animated int is handed to MarginAnimatorListener along with the view and the target.
    fun animateBottomMargin(targetMargin: Int) = with(binding) {
        val targetView = fragmentContainer
        val layoutParams = targetView.layoutParams
        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
        val startMargin = marginParams?.bottomMargin ?: 0
        val animator = ValueAnimator.ofInt(startMargin, targetMargin).apply {
            addUpdateListener(MarginAnimatorListener(targetView, targetMargin))
        }
        animator.setDuration(200).start()
    }

    override fun onFragmentReady(fragment: PodcastListFragment) {
        // A default Visibility transition is what onTransition's Visibility branch receives.
        viewModel.transition.value = OfflineModeTransition.Visibility()
    }

    // Once the minimized player reports that its transition has finished, the sheet opens fully.
    override fun onTransitionFinished(fragment: MinimizedPlayerFragment) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Back finishes the activity directly; super.onBackPressed is never called.
    override fun onBackPressed() = finish()

    override fun onRefresh() {
        // BottomSheetBehavior allows STATE_HIDDEN only while isHideable is true, so hiding is
        // enabled here before the sheet collapses.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    // A navigation request from the player fragment collapses the sheet so it no longer covers the
    // screen.
    override fun onNavigationRequested(fragment: PlayerFragment) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

    }
}

package com.nordetor.ser.presentation.screens.alternative.home

import android.content.Intent
import android.view.LayoutInflater
import app.callbacks2.DispatchLambda2
import app.presentation.register.BaseScreenActivity
import app.videos.list.ActionClickListener
import com.nordetor.ser.databinding.ActivityAlternativeHomeBinding
import com.nordetor.ser.presentation.screens.home.HomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The alternative (emergency) home: HomeActivity opens it, in a new task, while the realtime
 * database's "alternativeHome" node is switched on. It offers the node's stream with one play/pause
 * button (ActionClickListener kind 4), which follows the stream's player state (DispatchLambda2
 * kind 8). Switched off, the normal home comes back the same way.
 */
class AlternativeHomeActivity : BaseScreenActivity<AlternativeHomeState, AlternativeHomeEvent, ActivityAlternativeHomeBinding>() {

    override val viewModel: AlternativeHomeViewModel by viewModel()

    override val bindingInflater: (LayoutInflater) -> ActivityAlternativeHomeBinding = ActivityAlternativeHomeBinding::inflate

    private val onPlayerStatus = DispatchLambda2(this, 8)

    override fun initView() {
        binding.playIv.setOnClickListener(ActionClickListener(this, 4))
    }

    override fun renderState(state: AlternativeHomeState) {
        when (state) {
            is AlternativeHomeState.Stream -> binding.titleTv.text = state.title
        }
    }

    override fun onContentTransition(transition: AlternativeHomeEvent) {
        when (transition) {
            is AlternativeHomeModels.PlayerStatus -> onPlayerStatus(transition)
            is AlternativeHomeEvent.OpenHome -> {
                startActivity(Intent(this, HomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
        }
    }
}

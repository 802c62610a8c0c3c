package com.nordetor.ser.presentation.screens.fakeSplash

import android.os.Bundle
import android.view.LayoutInflater
import app.presentation.register.BaseScreenActivity
import com.nordetor.ser.databinding.FakeSplashActivityBinding
import consent.ConsentTransition
import consent.ConsentViewModel
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

class FakeSplashActivity : BaseScreenActivity<FakeSplashActivityState, ConsentTransition, FakeSplashActivityBinding>() {

    override val viewModel: ConsentViewModel by viewModel()

    override val bindingInflater: (LayoutInflater) -> FakeSplashActivityBinding
        get() = FakeSplashActivityBinding::inflate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.getInstance().log("onCreate spashactivity")
        // Runs after super.onCreate, so the base activity setup is done before tracking.
        viewModel.trackViewModelCreated()
    }

    override fun initView() {
    }

    override fun renderState(state: FakeSplashActivityState) {
        // No state is rendered here.
        when (state) {
            else -> {}
        }
    }

    override fun onContentTransition(transition: ConsentTransition) {
        // No ConsentTransition is acted on here.
        when (transition) {
            else -> {}
        }
    }

}

/*
 * Hosts the splash screen as an activity whose view model is ConsentViewModel and whose layout
 * comes from FakeSplashActivityBinding. Its only work is in onCreate, which logs and tells the
 * view model it was created once the base setup has run. initView, renderState and
 * onContentTransition take no action.
 */
package com.nordetor.ser.presentation.screens.fakeSplash

import android.os.Bundle
import android.view.LayoutInflater
import app.presentation.register.BaseScreenActivity
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.databinding.FakeSplashActivityBinding
import consent.ConsentTransition
import consent.ConsentViewModel
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class FakeSplashActivity : BaseScreenActivity<BaseState, ScreenTransition.Success, FakeSplashActivityBinding>() {

    override val viewModel: ConsentViewModel by viewModel()

    override val bindingInflater: (LayoutInflater) -> FakeSplashActivityBinding get() {
        return FakeSplashActivityBinding::inflate
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.getInstance().log("onCreate spashactivity")
        // Reading viewModel here also creates it through the lazy Koin delegate if nothing has
        // read it yet.
        viewModel.trackViewModelCreated()
    }

    override fun initView() {
    }

    override fun renderState(state: BaseState) {
        when (state as FakeSplashActivityState) {
            else -> {}
        }
    }

    override fun onContentTransition(transition: ScreenTransition.Success) {
        when (transition as ConsentTransition) {
            else -> {}
        }
    }

}

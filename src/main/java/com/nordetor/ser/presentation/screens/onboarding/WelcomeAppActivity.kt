/*
 * Activity that shows the welcome screen. During initView it reads WelcomeAppArgs and, when the
 * entry is an Origin, keeps that entry's OriginEntity with moreInfo copied onto it. It then calls
 * showWelcomeScreen on RemoteConfig. Rendering and transition hooks are empty, and the view model
 * is GrillViewModel.
 */
package com.nordetor.ser.presentation.screens.onboarding

import android.view.LayoutInflater
import androidx.navigation.navArgs
import app.presentation.register.BaseScreenActivity
import com.nordetor.ser.common.entities.OriginEntity
import config.RemoteConfig
import databinding.WelcomeAppActivityBinding
import injection.resolveViewModel
import onboarding.GrillViewModel
import onboarding.WelcomeAppArgs
import onboarding.WelcomeAppTransition
import org.koin.android.ext.android.get

class WelcomeAppActivity : BaseScreenActivity<WelcomeAppActivityState, WelcomeAppTransition, WelcomeAppActivityBinding>() {

    override val bindingInflater: (LayoutInflater) -> WelcomeAppActivityBinding = {
            layoutInflater ->
        WelcomeAppActivityBinding.inflate(
            layoutInflater,
        )
    }



    /**
     * Resolved lazily without locking on first access.
     */
    override val viewModel: GrillViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, GrillViewModel::class, null)
    }
    private val args: WelcomeAppArgs by navArgs()
    private val tracker by lazy(LazyThreadSafetyMode.NONE) {
        get<RemoteConfig>()
    }

    /**
     * Unset unless the argument is an Origin entry, and reading it while unset throws.
     */
    lateinit var origin: OriginEntity




    override fun initView() {
        // Keep the origin handed over by the caller
        (args.onboardingTypeEntry as? OnboardingTypeEntry.Origin)?.run {
            // A null originEntity throws NullPointerException here.
            origin = this.originEntity!!
            origin.moreInfo = this.moreInfo
        }

        // Called whether or not an origin was found.
        tracker.showWelcomeScreen()
    }

    override fun renderState(state: WelcomeAppActivityState) {

    }



    override fun onContentTransition(contentTransition: WelcomeAppTransition) {

    }



}

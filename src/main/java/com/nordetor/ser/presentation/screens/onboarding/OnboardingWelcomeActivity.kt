/*
 * Host activity for the welcome onboarding flow. During initView it reads its navigation arguments
 * and, when the entry is an Origin, keeps that entry's OriginEntity with moreInfo copied onto it.
 * It then calls showWelcomeScreen on RemoteConfig. Child fragments such as
 * OnboardingWelcomeAppFragment read origin, so they depend on initView having set it first.
 */
package com.nordetor.ser.presentation.screens.onboarding

import android.view.LayoutInflater
import androidx.navigation.navArgs
import app.presentation.register.BaseScreenActivity
import com.nordetor.ser.common.entities.OriginEntity
import config.RemoteConfig
import databinding.OnboardingWelcomeActivityLayoutBinding
import injection.resolveViewModel
import onboarding.OnboardingWelcomeArgs
import onboarding.OnboardingWelcomeTransition
import onboarding.OnboardingWelcomeViewModel
import org.koin.android.ext.android.get

class OnboardingWelcomeActivity : BaseScreenActivity<OnboardingWelcomeActivityState, OnboardingWelcomeTransition, OnboardingWelcomeActivityLayoutBinding>() {

    override val bindingInflater: (LayoutInflater) -> OnboardingWelcomeActivityLayoutBinding = {
            layoutInflater ->
        OnboardingWelcomeActivityLayoutBinding.inflate(
            layoutInflater,
        )
    }



    override val viewModel: OnboardingWelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, OnboardingWelcomeViewModel::class, null)
    }
    private val args: OnboardingWelcomeArgs by navArgs()
    /**
     * RemoteConfig comes from Koin on first use.
     */
    private val tracker by lazy(LazyThreadSafetyMode.NONE) {
        get<RemoteConfig>()
    }

    /**
     * Set only when the argument is an Origin entry. With any other entry it stays unset, and
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var origin: OriginEntity


    override fun initView() {
        // Keep the origin handed over by the caller
        (args.onboardingTypeEntry as? OnboardingTypeEntry.Origin)?.run {
            // A null originEntity throws NullPointerException here.
            origin = this.originEntity!!
            // This changes the entity object received through the arguments rather than a copy
            // made here.
            origin.moreInfo = this.moreInfo
        }

        // Runs whether or not an origin was found.
        tracker.showWelcomeScreen()
    }


    override fun renderState(state: OnboardingWelcomeActivityState) {

    }


    override fun onContentTransition(contentTransition: OnboardingWelcomeTransition) {

    }

}

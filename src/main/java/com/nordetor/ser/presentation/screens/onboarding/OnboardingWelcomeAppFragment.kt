/*
 * Welcome fragment of onboarding. initView takes the origin from the host
 * OnboardingWelcomeActivity and makes the button ask the view model to mark the welcome as shown
 * under ONBOARDING_WELCOME_KEY. Navigation does not happen on the click itself. It happens in
 * onContent, when a transition arrives: the fragment moves to the selector destination, passing a
 * RenraRiaViewEntry.Origin under the "entryArg" key. The host must have set its origin before this
 * fragment's initView runs.
 */
package com.nordetor.ser.presentation.screens.onboarding

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import android.view.LayoutInflater
import android.view.ViewGroup
import app.presentation.register.BaseFragment
import com.nordetor.ser.common.entities.OriginEntity
import databinding.OnboardingWelcomeAppFragmentLayoutBinding
import injection.resolveViewModel
import onboarding.OnboardingViewModel
import onboarding.OnboardingWelcomeAppTransition

class OnboardingWelcomeAppFragment
    :
    BaseFragment<OnboardingWelcomeAppFragmentState, OnboardingWelcomeAppTransition, OnboardingWelcomeAppFragmentLayoutBinding>()
{

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OnboardingWelcomeAppFragmentLayoutBinding = {
            inflater: LayoutInflater,
            viewGroup: ViewGroup?,
            attachToParent: Boolean,
        ->
        OnboardingWelcomeAppFragmentLayoutBinding.inflate(
            inflater,
            viewGroup,
            attachToParent,
        )
    }


    override val viewModel: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, OnboardingViewModel::class, null)
    }

    // The default is replaced by the host's origin in initView.
    private var origin = OriginEntity("", "", "", false)




    override fun initView() {
        // The host must be OnboardingWelcomeActivity, or a ClassCastException is thrown, and its
        // origin must already be set.
        origin = (activity as OnboardingWelcomeActivity).origin
        (binding as OnboardingWelcomeAppFragmentLayoutBinding?)?.run {
            button.setOnClickListener {
                // Only records the welcome as shown; any move to the next screen waits for a
                // transition in onContent.
                viewModel.updateWelcomeScreenStatus(
                    preferenceWelcomeAppKey = PreferenceConstants.ONBOARDING_WELCOME_KEY,
                    isWelcomeShown = true,
                )
            }
        }
    }


    override fun renderState(state: OnboardingWelcomeAppFragmentState) {

    }


    // Every transition navigates, whatever it contains.
    override fun onContent(contentTransition: OnboardingWelcomeAppTransition) {
        // Next: the station selector, with this onboarding's origin.
        val entry = RenraRiaViewEntry.Origin(origin, javaClass.name, true)
        // The destination is expected to read its entry under the "entryArg" key.
        findNavController().navigate(R.id.action_welcome_to_selector, Bundle().apply { putParcelable("entryArg", entry) })

    }

}

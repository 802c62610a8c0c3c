/*
 * Shows the more-info onboarding screen and maps its clicks and WelcomeMoreInfoTransition values
 * to navigation, the login screen or finishing the activity. initView takes origin from the host
 * WelcomeAppActivity and uses origin.moreInfo to choose which of b.e and b.d is visible. It fills
 * five texts by origin.obVersion and wires click listeners to WelcomeMoreInfoViewModel.
 * WelcomeAppMoreInfoFragmentInflater builds the binding.
 */
package com.nordetor.ser.presentation.screens.onboarding

import androidx.navigation.fragment.findNavController
import injection.resolveViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.screens.login.LoginActivity
import databinding.WelcomeMoreInfoLayoutBinding
import onboarding.WelcomeMoreInfoViewModel

class WelcomeAppMoreInfoFragment : BaseFragment<BaseState, ScreenTransition.Success, WelcomeMoreInfoLayoutBinding>() {

    /**
     * Resolved on the first read of viewModel. NONE adds no locking, so reads must stay on one
     * thread.
     */
    private val viewModelLazy: Lazy<WelcomeMoreInfoViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { resolveViewModel(this, WelcomeMoreInfoViewModel::class, null) }
    /**
     * initView replaces this default with the activity's own origin object, so the clickRegister
     * write in handleTransition changes that shared object.
     */
    var origin: OriginEntity = OriginEntity("", "", "", false)

    override val viewModel: WelcomeMoreInfoViewModel
        get() = viewModelLazy.value

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WelcomeMoreInfoLayoutBinding
        get() = WelcomeAppMoreInfoFragmentInflater

    override fun handleTransition(transition: ScreenTransition.Success) {
        // Any transition other than a WelcomeMoreInfoTransition throws ClassCastException at this
        // cast.
        when (val moreInfoTransition = transition as WelcomeMoreInfoTransition) {
            is WelcomeMoreInfoTransition.Navigate -> {
                val directions = findNavController()
                directions.navigate(R.id.action_welcome_more_info_to_next, Bundle())
                activity?.finish()
            }
            is WelcomeMoreInfoTransition.Register -> {
                val myIntent = Intent(activity, LoginActivity::class.java)
                // Set before wrapping, so LoginActivity gets the flag inside
                // OnboardingTypeEntry.Origin under "onboardingTypeEntry".
                origin.clickRegister = moreInfoTransition.clickRegister
                myIntent.putExtra(
                    "onboardingTypeEntry",
                    OnboardingTypeEntry.Origin(origin, false)
                )
                startActivity(myIntent)
                activity?.finish()
            }
            is WelcomeMoreInfoTransition.Close -> activity?.finish()
        }
    }

    override fun renderState(state: BaseState) {
        // Type check only: a different state throws ClassCastException and nothing is rendered.
        state as WelcomeMoreInfoFragmentState
    }

    override fun initView() {
        // Throws ClassCastException if the host activity is not WelcomeAppActivity.
        origin = (activity as WelcomeAppActivity).origin
        // With a null binding, everything below is skipped, visibility and listeners included.
        binding?.let { b ->
            b.e.isVisible = origin.moreInfo
            // Exactly one of b.e and b.d is visible. Both of their listeners call secondary, so
            // the flag changes which view shows, not the action taken.
            b.d.isVisible = !origin.moreInfo
            // Only "V1" to "V3" set the five texts. "V4", which WelcomeAppFragment does handle,
            // and any other value leave them as inflated.
            when (origin.obVersion) {
                "V1" -> {
                    b.f.text = resources.getString(R.string.welcome_app_more_info_first_v1)
                    b.g.text = resources.getString(R.string.welcome_app_more_info_second_v1)
                    b.h.text = resources.getString(R.string.welcome_app_more_info_third_v1)
                    b.i.text = resources.getString(R.string.welcome_app_more_info_fourth_v1)
                    b.j.text = resources.getString(R.string.welcome_app_more_info_fifth_v1)
                }
                "V2" -> {
                    b.f.text = resources.getString(R.string.welcome_app_more_info_first_v2)
                    b.g.text = resources.getString(R.string.welcome_app_more_info_second_v2)
                    b.h.text = resources.getString(R.string.welcome_app_more_info_third_v2)
                    b.i.text = resources.getString(R.string.welcome_app_more_info_fourth_v2)
                    b.j.text = resources.getString(R.string.welcome_app_more_info_fifth_v2)
                }
                "V3" -> {
                    b.f.text = resources.getString(R.string.welcome_app_more_info_first_v3)
                    b.g.text = resources.getString(R.string.welcome_app_more_info_second_v3)
                    b.h.text = resources.getString(R.string.welcome_app_more_info_third_v3)
                    b.i.text = resources.getString(R.string.welcome_app_more_info_fourth_v3)
                    b.j.text = resources.getString(R.string.welcome_app_more_info_fifth_v3)
                }
            }
            b.e.setOnClickListener { viewModel.secondary() }
            b.d.setOnClickListener { viewModel.secondary() }
            b.b.setOnClickListener { viewModel.initialize() }
            b.c.setOnClickListener { viewModel.initialize() }
        }
    }
}

/*
 * Shows the first onboarding welcome screen and turns its clicks and WelcomeTransition values into
 * navigation. initView copies the host WelcomeAppActivity's origin. It may jump to the more-info
 * destination with that origin under "entryArg", then picks two texts by origin.obVersion and
 * wires click listeners to WelcomeViewModel. handleTransition then moves on, opens LoginActivity
 * with the origin under "onboardingTypeEntry", or finishes the activity.
 * WelcomeAppFragmentInflater builds the binding.
 */
package com.nordetor.ser.presentation.screens.onboarding

import androidx.navigation.fragment.findNavController
import injection.resolveViewModel
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.screens.login.LoginActivity
import databinding.WelcomeAppFragmentLayoutBinding
import onboarding.WelcomeViewModel
import java.io.Serializable

class WelcomeAppFragment : BaseFragment<BaseState, ScreenTransition.Success, WelcomeAppFragmentLayoutBinding>() {

    /**
     * Resolved on the first read of viewModel, not at construction. NONE adds no locking, so reads
     * must stay on one thread.
     */
    private val viewModelLazy: Lazy<WelcomeViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { resolveViewModel(this, WelcomeViewModel::class, null) }
    /**
     * initView swaps this default for the activity's own origin object. Writing clickRegister in
     * handleTransition therefore changes that shared object as well.
     */
    var origin: OriginEntity = OriginEntity("", "", "", false)

    override val viewModel: WelcomeViewModel
        get() = viewModelLazy.value

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WelcomeAppFragmentLayoutBinding
        get() = WelcomeAppFragmentInflater

    override fun handleTransition(transition: ScreenTransition.Success) {
        // Throws ClassCastException for any transition that is not a WelcomeTransition.
        when (val welcomeTransition = transition as WelcomeTransition) {
            is WelcomeTransition.Navigate -> {
                val directions = findNavController()
                directions.navigate(R.id.action_welcome_app_to_next, Bundle())
                activity?.finish()
            }
            is WelcomeTransition.Register -> {
                val myIntent = Intent(activity, LoginActivity::class.java)
                // Set before wrapping, so LoginActivity reads the updated flag inside
                // OnboardingTypeEntry.Origin under the "onboardingTypeEntry" key.
                origin.clickRegister = welcomeTransition.clickRegister
                myIntent.putExtra(
                    "onboardingTypeEntry",
                    OnboardingTypeEntry.Origin(origin, false)
                )
                startActivity(myIntent)
                activity?.finish()
            }
            is WelcomeTransition.Close -> activity?.finish()
        }
    }

    override fun renderState(state: BaseState) {
        // Type check only: any other state throws ClassCastException, and nothing is drawn from
        // it.
        state as WelcomeAppFragmentState
    }

    override fun initView() {
        // Throws ClassCastException if the host is any activity other than WelcomeAppActivity.
        origin = (activity as WelcomeAppActivity).origin
        // Jump straight to the more-info screen when the origin asks for it
        if (origin.moreInfo) {
            val directions = findNavController()
            val navArgs =
                OnboardingTypeEntry.Origin(origin, false)
            val arguments = Bundle()
            // The Bundle method is chosen from the declared type OnboardingTypeEntry, not from the
            // navArgs instance. If that type implements neither interface, initView throws before
            // navigating.
            if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                arguments.putParcelable("entryArg", navArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                arguments.putSerializable("entryArg", navArgs as Serializable)
            } else {
                throw UnsupportedOperationException(OnboardingTypeEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // No return follows, so the texts and listeners below are still set on this fragment's
            // binding.
            directions.navigate(R.id.action_welcome_app_to_more_info, arguments)
        }
        binding?.let { b ->
            when (origin.obVersion) {
                "V1" -> {
                    // Only "V1" to "V4" set texts. Any other obVersion, such as "V5", leaves b.i
                    // and b.h as inflated.
                    b.i.text = resources.getString(R.string.welcome_app_v1_first)
                    b.h.text = resources.getString(R.string.welcome_app_v1_second)
                }
                "V2" -> {
                    b.i.text = resources.getString(R.string.welcome_app_v2_first)
                    b.h.text = resources.getString(R.string.welcome_app_v2_second)
                }
                "V3" -> {
                    b.i.text = resources.getString(R.string.welcome_app_v3_first)
                    b.h.text = resources.getString(R.string.welcome_app_v3_second)
                }
                "V4" -> {
                    b.i.text = resources.getString(R.string.welcome_app_v4_first)
                    b.h.text = resources.getString(R.string.welcome_app_v4_second)
                }
            }
            b.b.setOnClickListener {
                // origin.moreInfo is read when the click happens, not when the listener is wired,
                // so reassigning origin later changes which method this calls.
                if (origin.moreInfo) {
                    viewModel.secondary()
                } else {
                    viewModel.initialize()
                }
            }
            b.c.setOnClickListener { viewModel.register() }
            b.f.setOnClickListener { viewModel.initialize() }
            b.d.setOnClickListener { viewModel.initialize() }
            b.g.setOnClickListener { viewModel.initialize() }
            b.e.setOnClickListener { viewModel.secondary() }
        }
    }
}

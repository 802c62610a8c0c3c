/*
 * Fragment for the registration step of onboarding: it inflates its layout, routes two buttons to
 * ClickListener and ViewClickListener, and wires the top-bar back arrow and a third button to
 * close the host activity. The top-bar logo comes from the view model's remote configuration.
 * navigateToLogin opens LoginActivity with a fixed origin record carrying the caller's click flag,
 * then finishes the current activity. State rendering and content transitions are accepted but
 * ignored.
 */
package com.nordetor.ser.presentation.screens.onboarding

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.presentation.register.BaseFragment
import app.ui.actions.ClickListener
import app.ui.actions.ViewClickListener
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.screens.login.LoginActivity
import databinding.OnboardingRegisterFragmentLayoutBinding
import injection.resolveViewModel
import onboarding.OnboardingRegisterTransition
import onboarding.OnboardingRegisterViewModel

class OnboardingRegisterFragment
    :
    BaseFragment<OnboardingRegisterFragmentState, OnboardingRegisterTransition, OnboardingRegisterFragmentLayoutBinding>()
{

    // Hands the base class's inflate arguments straight to the generated binding, so attaching to
    // the parent is decided by the caller.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OnboardingRegisterFragmentLayoutBinding = {
            inflater: LayoutInflater,
            viewGroup: ViewGroup?,
            attachToParent: Boolean,
        ->
        OnboardingRegisterFragmentLayoutBinding.inflate(
            inflater,
            viewGroup,
            attachToParent,
        )
    }


    // LazyThreadSafetyMode.NONE resolves the view model on first access without locking, so that
    // first access must not race across threads.
    override val viewModel: OnboardingRegisterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, OnboardingRegisterViewModel::class, null)
    }

    // One instance per fragment, which navigateToLogin changes before each launch, so repeated
    // calls reuse it with the latest click flag.
    private val origin: OriginEntity = OriginEntity(
        "REGAPP",
        "ONB",
        "",
        false,
        haveAccount = true,
    )




    override fun initView() {
        (binding as OnboardingRegisterFragmentLayoutBinding?)?.run {
            button2.setOnClickListener {
                ViewClickListener(this@OnboardingRegisterFragment, 4).onClick(it)
            }
            button1.setOnClickListener {
                ClickListener(this@OnboardingRegisterFragment, 4).onClick(it)
            }
            bar.showStartButton(R.drawable.ic_arrow_left_black) {
                activity?.finish()
            }

            // Reading viewModel here is what triggers the lazy resolution above.
            bar.setUpTopbarLogo(viewModel.remoteConfig)

            button.setOnClickListener {
                activity?.finish()
            }
        }
    }

    fun navigateToLogin(click: Boolean) {
        startActivity(
            Intent(activity, LoginActivity::class.java).apply {
                // The flag is set before the entry is built and put into the intent, so the extra
                // carries the current value.
                origin.clickRegister = click
                OnboardingTypeEntry.Origin(origin, false).also {
                    putExtra("onboardingTypeEntry", it)
                }
            }
        )
        activity?.finish()
    }

    // Empty: no state is drawn.
    override fun renderState(state: OnboardingRegisterFragmentState) {

    }


    // Empty: content transitions have no effect on this screen.
    override fun onContent(contentTransition: OnboardingRegisterTransition) {

    }

}

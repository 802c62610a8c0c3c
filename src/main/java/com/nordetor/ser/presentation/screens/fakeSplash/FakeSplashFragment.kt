/*
 * Drives the splash fragment: it waits for the Didomi consent SDK, starts remote config, and turns
 * each FakeSplashTransition into navigation, a dialog or a splash image. initView registers a
 * Didomi ready callback that installs one FakeSplashDidomiListener and reports readiness to the
 * view model, and onDestroyView removes that listener. onContent finishes the host activity after
 * every activity launch, and both GeneralDialog callbacks also finish it.
 */
package com.nordetor.ser.presentation.screens.fakeSplash

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseFragment
import coil.imageLoader
import coil.load
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.databinding.FragmentFakeSplashBinding
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.login.LoginActivity
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeActivity
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.onboarding.OnboardingWelcomeActivity
import config.RemoteConfig
import consent.ConsentImageListener
import app.dialog.GeneralDialog
import io.didomi.sdk.Didomi
import app.consent.FakeSplashDidomiListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FakeSplashFragment : BaseFragment<BaseState, FakeSplashTransition, FragmentFakeSplashBinding>(), GeneralDialog.NotificationsPromptListener {

    override val viewModel: FakeSplashViewModel by viewModel()
    private val analytics: RemoteConfig by inject()
    /**
     * Kept so the listener added on Didomi readiness can be removed again; null when none is
     * registered.
     */
    private var didomiListener: FakeSplashDidomiListener? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFakeSplashBinding get() {
        return FragmentFakeSplashBinding::inflate
    }

    override fun initView() {

        viewModel.logMessage("initViews splashfragment")

        Didomi.getInstance().onReady {
            // Any listener from an earlier ready callback is removed first, so at most one
            // listener from this field stays registered even if initView runs again.
            didomiListener?.let { Didomi.getInstance().removeEventListener(it) }
            val listener = FakeSplashDidomiListener(this)
            didomiListener = listener
            Didomi.getInstance().addEventListener(listener)
            viewModel.onDidomiReady()
        }

        // Runs right away, without waiting for the Didomi ready callback above.
        analytics.initRemoteConfig()
    }

    override fun onDestroyView() {
        // Removing here stops the SDK from calling a listener that holds this fragment after its
        // view is gone.
        didomiListener?.let { Didomi.getInstance().removeEventListener(it) }
        didomiListener = null
        super.onDestroyView()
    }


    override fun renderState(state: BaseState) {
        when (state as FakeSplashFragmentState) {}
    }


    override fun onContent(transition: FakeSplashTransition) {
        // Built for every transition but read only by the Welcome and UnexpectedError branches,
        // which pass it inside an OnboardingTypeEntry.Origin extra.
        val originEntity = OriginEntity(
            "REGAPP",
            "ONB",
            "V1",
            false
        )
        when (transition) {
            is FakeSplashTransition.OfflineMode -> {
                viewModel.logMessage("manageTransition OfflineMode")
                val intent = Intent(activity, OfflineModeActivity::class.java)
                startActivity(intent)
                // Finishing the host activity after each launch keeps the splash out of the back
                // stack.
                requireActivity().finish()
            }
            is FakeSplashTransition.AnonymousLoginError -> {
                viewModel.logMessage("manageTransition AnonymousLoginError")
                // This fragment is the dialog's listener, so either button leads to onPrimaryClick
                // or onSecondaryClick, and both finish the activity.
                GeneralDialog.show(
                    this,
                    GeneralDialog(
                        getString(R.string.financialwizard_payment_ERROR),
                        getString(R.string.financialwizard_forecast_ERROR),
                        getString(R.string.accept),
                        getString(R.string.retry),
                        false
                    ),
                    ""
                )
            }
            is FakeSplashTransition.HomeNavigation -> {
                viewModel.logMessage("manageTransition Home")
                startActivity(Intent(activity, HomeActivity::class.java))
                requireActivity().finish()
            }
            is FakeSplashTransition.SplashAds -> {
                viewModel.logMessage("manageTransition SplashAds")
                (binding as FragmentFakeSplashBinding?)?.ivSplash?.apply {
                    load(transition.value.image, this.context.imageLoader) {
                        // Coil reports the load result to ConsentImageListener, which receives
                        // this fragment and the SplashAds transition.
                        listener(ConsentImageListener(this@FakeSplashFragment, transition))
                    }
                }
            }
            is FakeSplashTransition.WelcomeNavigation -> {
                viewModel.logMessage("manageTransition Welcome")
                val intent = Intent(activity, OnboardingWelcomeActivity::class.java)
                intent.putExtra("entryArg", OnboardingTypeEntry.Origin(originEntity, false))
                startActivity(intent)
                requireActivity().finish()
            }
            is FakeSplashTransition.UnexpectedErrorTransition -> {
                viewModel.logMessage("manageTransition UnexpectedError")
                val intent = Intent(activity, LoginActivity::class.java)
                // This branch puts the entry under "onboardingTypeEntry", not the "entryArg" key
                // used for the welcome screen.
                intent.putExtra("onboardingTypeEntry", OnboardingTypeEntry.Origin(originEntity, false))
                startActivity(intent)
                requireActivity().finish()
            }
            is FakeSplashTransition.DidomiReady -> {
                try {
                    viewModel.logMessage("manageTransition Didomi")
                    // The splash request is made only from a Didomi ready callback, so it waits
                    // until the SDK is ready if it is not ready yet.
                    Didomi.getInstance().onReady {
                        viewModel.getSplash()
                    }
                } catch (e: Throwable) {
                    // Failures while waiting for the consent SDK are ignored
                }
            }
            else -> viewModel.logMessage("manageTransition else")
        }
    }

    override fun onPrimaryClick(dialog: GeneralDialog) {
        viewModel.logMessage("onButtonOkClicked")
        activity?.finish()
    }

    override fun onSecondaryClick(dialog: GeneralDialog) {
        viewModel.logMessage("onButtonKoClicked")
        activity?.finish()
    }
}

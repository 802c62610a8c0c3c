/*
 * Shows the personal area: a header that follows the login state, a tabbed pager without swiping,
 * a sticky ad slot, and buttons that lead to onboarding, radio stations or the welcome screen.
 * renderState handles two states: InitialState redraws the header, and Sticky, which onResume sets
 * again on each resume, asks the hosting context for an ad when that context implements
 * StickyAdListener. Each route builds a Bundle with an "entryArg", stored as Parcelable or else
 * Serializable, and navigates with the NavController. The radio-station and back routes first
 * check that serYoFragment is the current destination.
 */
package com.nordetor.ser.presentation.screens.home.seryo

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.OriginEntity
import app.binding.SerILayoutBinding
import app.home.audio.FragmentClickRouter
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsFragment
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import app.presentation.register.BaseFragment
import extensions.className
import pager.SerYoPagerAdapter
import viewmodels.ViewModelResolver
import java.io.Serializable
import java.util.Locale

class SerYoFragment : BaseFragment<SerYoState, SerYoTransition, SerILayoutBinding>(),
    MyInterestsFragment.MyInterestsListener {

    /**
     * Resolved on first access through ViewModelResolver with no extra argument; NONE skips
     * locking, so the first access should come from the main thread.
     */
    override val viewModel: SerYoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolve(this, SerYoViewModel::class, null)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SerILayoutBinding
        get() = SerILayoutBinding::inflate
    /**
     * Set in onAttach and cleared in onDetach, so the fragment keeps no reference to a host it has
     * left.
     */
    var listener: StickyAdListener? = null
    /**
     * Holds the origin of the last route taken; it starts with empty codes and is overwritten just
     * before each navigation that passes it on.
     */
    var origin = OriginEntity("", "", "", false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? gives null instead of throwing when the host does not implement StickyAdListener;
        // the ad call is then skipped.
        listener = context as? StickyAdListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun initView() {
        binding?.apply {
            topbar.showEndButton({}, false)
            // Reading topBarLogo.value resolves RemoteConfig from Koin the first time it runs.
            topbar.setUpTopbarLogo(viewModel.topBarLogo.value)

            myInterestsContainer.setOnClickListener {
                // Called directly rather than through the view model, so the destination check in
                // ToRadioStations still applies.
                handleTransition(SerYoTransition.ToRadioStations)
            }

            // "Editar mis datos" opens the profile, for a logged-in user only (the router's last branch).
            myDataStatus.setOnClickListener(FragmentClickRouter(this@SerYoFragment, 20))

            btnLogin.setOnClickListener {
                // Same origin codes and bundle as the ToIntRegistration transition.
                origin = OriginEntity("REGAPPERFIL", "INT", "V3", false)
                val navController = this@SerYoFragment.findNavController()
                val entryArg = OnboardingTypeEntry.Origin(origin, true)
                val bundle = Bundle()
                // isAssignableFrom checks at runtime whether OnboardingTypeEntry implements
                // Parcelable. If it implements neither Parcelable nor Serializable, the click
                // throws UnsupportedOperationException and does not navigate.
                if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                    bundle.putParcelable("entryArg", entryArg)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        throw UnsupportedOperationException(
                            OnboardingTypeEntry::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", entryArg as Serializable)
                }
                // Navigating to a graph id hands the bundle to that graph's start destination.
                navController.navigate(R.id.onboarding_nr_graph, bundle)
            }

            vpTabs.adapter = SerYoPagerAdapter(this@SerYoFragment)
            // Swiping is off, so pages change only when a tab is selected; TabLayoutMediator sets
            // the current item in code, and isUserInputEnabled does not block that.
            vpTabs.isUserInputEnabled = false

            // Position 0 shows miviRa; every other position shows serYo.
            TabLayoutMediator(tabLayout, vpTabs) { tab, position ->
                tab.setText(if (position == 0) R.string.miviRa else R.string.serYo)
            }.attach()
        }
    }

    override fun renderState(state: SerYoState) {
        when (state) {
            is SerYoState.InitialState -> renderInitialState(state)
            is SerYoState.Sticky -> renderStickyState(state)
        }
    }

    /**
     * Each registration route sets origin before it builds the entry, so origin always matches the
     * last navigation made.
     */
    override fun handleTransition(transition: SerYoTransition) {
        when (transition) {
            is SerYoTransition.ToPodRegistration -> {
                // Differs from ToIntRegistration only in the second and third codes: POD and V2
                // instead of INT and V3.
                origin = OriginEntity("REGAPPERFIL", "POD", "V2", false)
                val navController = findNavController()
                val entryArg = OnboardingTypeEntry.Origin(origin, true)
                val bundle = Bundle()
                // Uses the same Parcelable-or-Serializable choice as the login button, and throws
                // the same exception if OnboardingTypeEntry implements neither.
                if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                    bundle.putParcelable("entryArg", entryArg)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        throw UnsupportedOperationException(
                            OnboardingTypeEntry::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", entryArg as Serializable)
                }
                navController.navigate(R.id.onboarding_nr_graph, bundle)
            }

            is SerYoTransition.ToIntRegistration -> {
                origin = OriginEntity("REGAPPERFIL", "INT", "V3", false)
                val navController = findNavController()
                val entryArg = OnboardingTypeEntry.Origin(origin, true)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                    bundle.putParcelable("entryArg", entryArg)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        throw UnsupportedOperationException(
                            OnboardingTypeEntry::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", entryArg as Serializable)
                }
                navController.navigate(R.id.onboarding_nr_graph, bundle)
            }

            is SerYoTransition.ToBack -> {
                // Navigates only when findNavController().e()?.h equals R.id.serYoFragment. A null or any
                // other id skips navigation.
                if (findNavController()
                        .currentDestination?.id == R.id.serYoFragment
                ) {
                    val navController = findNavController()
                    val bundle = Bundle()
                    bundle.putBoolean("navigatedFromDialog", false)
                    bundle.putString("originObversion", "")
                    // An action id is resolved from the current destination, and the check above
                    // makes sure that destination is serYoFragment.
                    navController.navigate(R.id.action_seryoFragment_to_welcomeFragment, bundle)
                }
            }

            SerYoTransition.ToRadioStations -> {
                if (
                    findNavController()
                        .currentDestination?.id != R.id.serYoFragment
                ) {
                    // origin is assigned after this return, so a skipped call leaves it unchanged;
                    // a second tap after navigation has already left serYoFragment does nothing.
                    return
                }

                origin = OriginEntity("REGAPPERFIL", "EMI", "V3", false)

                val navController = findNavController()
                val entryArg = RenraRiaViewEntry.Origin(
                    origin,
                    viewModel::class.className(),
                    false
                )
                val bundle = Bundle()
                // RenraRiaViewEntry goes through the same runtime Parcelable-or-Serializable check
                // as the onboarding entries.
                if (Parcelable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", entryArg)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                        throw UnsupportedOperationException(
                            RenraRiaViewEntry::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", entryArg as Serializable)
                }
                navController.navigate(R.id.action_seryoFragment_to_radio_station_nav_graph, bundle)
            }

            // The tab selections only concern the tab hosts.
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        viewModel.analyticsManager.section = "Ser Yo"
        // LiveData delivers a value even when it equals the current one, so the same Sticky object
        // triggers a new ad request on every resume.
        viewModel.stickyStateLiveData.value = SerYoState.Sticky
    }

    /**
     * Logged in: shows the status layout and the initial, greets by nickname if there is one, and
     * hides the login button. Logged out: hides the status layout, shows the generic greeting and
     * the login button.
     */
    private fun renderInitialState(state: SerYoState.InitialState) {
        binding?.apply {
            if (state.logged) {
                loginStatusLayout.visibility = View.VISIBLE
                userInitialName.visibility = View.VISIBLE
                // The initial comes from the nickname, else from the email, else the view is
                // hidden; for example, nickName "ana" gives "A". The isNotEmpty checks keep
                // substring(0, 1) from throwing on an empty string, and uppercasing follows the
                // device locale.
                if (state.nickName.isNotEmpty()) {
                    hiUserName.text = context?.getString(R.string.welcomeText, state.nickName)
                    userInitialName.text = state.nickName.substring(0, 1).uppercase(Locale.getDefault())
                } else {
                    hiUserName.setText(R.string.hi_no_user)
                    if (state.email.isNotEmpty()) {
                        userInitialName.text = state.email.substring(0, 1).uppercase(Locale.getDefault())
                    } else {
                        userInitialName.visibility = View.GONE
                    }
                }
                myDataStatus.setText(R.string.editDate)
                btnLogin.visibility = View.GONE
            } else {
                // userInitialName keeps whatever visibility the last logged-in render gave it,
                // because this branch does not set it.
                loginStatusLayout.visibility = View.GONE
                hiUserName.setText(R.string.hi_no_user)
                myDataStatus.setText(R.string.login)
                btnLogin.visibility = View.VISIBLE
            }
        }
    }

    private fun renderStickyState(state: SerYoState.Sticky) {
        binding?.apply {
            // The ad is requested only while the fragment is resumed and the host implements
            // StickyAdListener; otherwise the Sticky state has no effect. An empty
            // AdvertismentEntity is passed with the sticky container.
            if (isResumed) {
                listener?.showStickyAd(
                    containerSticky,
                    AdvertismentEntity()
                )
            }
        }
    }

    /**
     * Implemented by the host context to place a sticky ad in the given container; as a fun
     * interface, it can be implemented by a lambda.
     */
    fun interface StickyAdListener {
        fun showStickyAd(container: StickyAdView, ads: AdvertismentEntity)
    }
}

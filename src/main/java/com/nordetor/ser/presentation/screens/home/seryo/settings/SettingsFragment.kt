/*
 * Implements the settings screen: it routes taps and switch changes to SettingsViewModel, and
 * draws the SettingsState values the view model sends back into the widgets. It also turns one-off
 * SettingsAction values into dialogs or navigation. The maximum-size choice goes out to
 * MaximumSizeDialogFragment and comes back through the Listener callback, which updates the view
 * model and saves the choice. onResume starts loading the favourite station only while none has
 * been delivered yet.
 */
package com.nordetor.ser.presentation.screens.home.seryo.settings

import android.app.AlertDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import androidx.core.content.edit
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import screen.kotlinOrigin
import viewmodel.getViewModel

import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import app.binding.SettingsLayoutBinding
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeDialogFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeModel
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry

import java.io.Serializable

class SettingsFragment: BaseFragment<BaseState, ScreenTransition.Success, SettingsLayoutBinding>(), MaximumSizeDialogFragment.Listener {

    /**
     * Built on first access without synchronization, so it must only be touched from one thread,
     * in practice the main thread that runs the fragment callbacks.
     */
    override val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(SettingsViewModel::class, null)
    }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsLayoutBinding
        get() = SettingsLayoutBinding::inflate

    /**
     * Holds the station name last shown; it falls back to "Demo Radio" when the state carries an
     * empty name.
     */
    private var stationName: String = ""

    /**
     * All listeners are wired only when the binding exists; if it is null, nothing is attached and
     * the screen stays inert.
     */
    override fun initView() {
        binding?.let {
            it.bpkTopBarVersion.text = getString(R.string.settings_version, "12.10.1", "1012")
            it.textViewVersionTitle.visibility = View.VISIBLE
            it.bpkTopBar.showStartButton(R.drawable.ic_back) {
                activity?.onBackPressed()
            }
            it.bpkTopBar.showEndButton(null, true)
            it.layoutDownloadMaxStorageContainer.setOnClickListener {
                viewModel.selectMaximumSize()
            }
            // A checked-change listener also fires when renderState sets isChecked in code and the
            // value changes, so a state update calls the matching view model setter again with the
            // value it just delivered.
            it.automaticPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setAutoPlay(isChecked)
            }
            it.wifiDownloadSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setOnlyOnWifi(isChecked)
            }

            it.confirmBeforeDownloadSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setConfirmDownload(isChecked)
            }
            // The station icon only asks for the login status; the reply arrives as a LoggedIn
            // transition, and handleTransition chooses the destination from it.
            it.imageViewSettingsMyRadioStation.setOnClickListener {
                viewModel.isLoggedIn()
            }
            it.layoutDataUsage.setOnClickListener {
                viewModel.showConsentPreferences()
            }
            // Tapping the version label leads to a ShowId transition, which opens a plain dialog
            // showing the returned value.
            it.bpkTopBarVersion.setOnClickListener {
                viewModel.showUserId()
            }
        }
    }

    override fun renderState(state: BaseState) {
        // Only SettingsState values are expected here; any other BaseState fails the cast with a
        // ClassCastException.
        val settingsState = state as SettingsState
        binding?.let {
            when(settingsState) {
                is SettingsState.Direct -> {
                    // For example, an empty name shows "Demo Radio", while any non-empty name is
                    // shown unchanged.
                    stationName = settingsState.radioStation.name.takeIf { name -> name.isNotEmpty() } ?: "Demo Radio"
                    binding?.textViewSettingsStationName?.text = stationName
                }
                is SettingsState.AutoPlay -> it.automaticPlaySwitch.isChecked = settingsState.enabled
                is SettingsState.OnlyWifi -> it.wifiDownloadSwitch.isChecked = settingsState.enabled
                is SettingsState.ConfirmBeforeDownload -> it.confirmBeforeDownloadSwitch.isChecked = settingsState.enabled
                is SettingsState.MaximumMemorySize -> it.textViewSettingsMaximumSizeValue.text = settingsState.size
                is SettingsState.DidomiShowed -> {
                    // One flag drives the divider, the title and the row together, so the
                    // data-usage section appears or disappears as a unit.
                    val showedDidomi = settingsState.showedDidomi
                    it.dividerDataUsage.isVisible = showedDidomi
                    it.textViewSettingsDataUsageTitle.isVisible = showedDidomi
                    it.layoutDataUsage.isVisible = showedDidomi
                }
            }
        }
    }

    override fun handleTransition(transition: ScreenTransition.Success) {
        // As in renderState, every transition must be a SettingsAction, or the cast throws.
        when (val transitionAction = transition as SettingsAction) {
            is SettingsAction.MaximumSize -> {
                openMaximumSizeDialogFragment(transitionAction.maxSize)
            }
            is SettingsAction.ShowId -> {
                AlertDialog.Builder(requireContext())
                    .setTitle("Id")
                    .setMessage(transitionAction.value)
                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }.create().show()
            }
            is SettingsAction.LoggedIn -> {
                if (transitionAction.logged) {
                    val navController = findNavController()
                    // The origin screen is taken from the view model's class, so the destination
                    // learns which screen opened it.
                    val origin: RenraRiaViewEntry = RenraRiaViewEntry.Origin(OriginEntity("REGAPPERFIL", "EMI", "V3", false), originScreen = viewModel::class.kotlinOrigin(), true)
                    // Navigation arguments are passed under the "entryArg" key
                    val bundle = Bundle()
                    // The type check happens at run time. Parcelable is preferred, Serializable is
                    // the fallback, and a type with neither throws before any navigation takes
                    // place.
                    if (Parcelable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                        bundle.putParcelable("entryArg", origin as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                            throw UnsupportedOperationException(
                                RenraRiaViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("entryArg", origin as Serializable)
                    }
                    navController.navigate(R.id.action_settings_to_radio_station_selector, bundle)
                } else {
                    val navController = findNavController()
                    // A user who is not logged in goes to onboarding with the same origin entity
                    // and isBackOnly set to false.
                    val reg: OnboardingTypeEntry = OnboardingTypeEntry.Origin(OriginEntity("REGAPPERFIL", "EMI", "V3", false), isBackOnly = false)
                    val bundle = Bundle()
                    if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        bundle.putParcelable("entryArg", reg as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                            throw UnsupportedOperationException(
                                OnboardingTypeEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("entryArg", reg as Serializable)
                    }
                    navController.navigate(R.id.action_settings_to_onboarding_type, bundle)
                }
            }
            is SettingsAction.SizeWarning -> {
                // A new warning dialog is created on each SizeWarning action and shown under its
                // own tag in the child fragment manager.
                val sizeWarningFragment = SizeWarningFragment()
                sizeWarningFragment.show(childFragmentManager, TAG_DOWNLOAD_SIZE_WARNING_DIALOG)
            }


        }
    }

    override fun onResume() {
        super.onResume()
        val settingsViewModel = viewModel
        // Loads the favourite radio station when it is not available yet
        if (settingsViewModel.directLiveData.value == null) {
            settingsViewModel.getFavouriteRadioStationUseCase.execute(
                settingsViewModel::failure,
                settingsViewModel::successFavourite
            )
        }
    }

    private fun openMaximumSizeDialogFragment(maxSize: Long?) {
        val dialog = MaximumSizeDialogFragment()
        // The current size, which may be null, is passed under the "data" key.
        dialog.arguments = bundleOf("data" to maxSize)
        dialog.show(childFragmentManager, TAG_MAXIMUM_SIZE_DIALOG)
    }

    /**
     * Called by the dialog when the user picks an entry. It sets the numeric size, then pushes the
     * title through the LiveData so the MaximumMemorySize branch of renderState shows it.
     */
    override fun onMaximumSizeSelected(item: MaximumSizeModel) {
        val settingsViewModel = viewModel
        settingsViewModel.maxSize = item.size
        // Setting value directly requires the main thread, which is where this dialog callback
        // runs.
        settingsViewModel.maximumMemorySizeLiveData.value = SettingsState.MaximumMemorySize(item.title)
        // The save call runs inside the SharedPreferences edit block, and the editor is applied
        // after the block returns.
        settingsViewModel.downloadSettings.edit { settingsViewModel.saveMaximumSize(item) }
    }

    companion object {
        const val NO_VALUE: Int = 0
        /**
         * These tags identify the dialogs in childFragmentManager.
         */
        private const val TAG_MAXIMUM_SIZE_DIALOG: String = "MaximumSizeDialogFragment"
        private const val TAG_DOWNLOAD_SIZE_WARNING_DIALOG: String = "SizeWarningDialogFragment"
    }
}

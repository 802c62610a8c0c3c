/*
 * Hosts the onboarding flow for one entry. It takes a RenraRiaViewEntry.Origin from the
 * "renraRiaEntry" intent extra, or from the navigation args if that extra is absent, and stores it
 * with its allowBack flag. It then either reports the fine-location permission status to the view
 * model or posts CloseAction. Each handled transition chooses the start destination of a freshly
 * inflated navigation graph, which gets the stored entry as its start arguments. initView must run
 * before any transition is handled, because navigateTo reads the lateinit entry.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria

import android.Manifest
import app.location.contextProvider
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.presentation.register.BaseScreenActivity
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.databinding.ActivityRenraRiaBinding
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaAction
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaArgs
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaState
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RenraRiaActivity :
    BaseScreenActivity<BaseState, RenraRiaAction, ActivityRenraRiaBinding>() {

    override val viewModel: RenraRiaViewModel by viewModel()

    private val args: RenraRiaArgs by navArgs()

    /**
     * Set in initView on both branches; navigateTo reads it, so calling navigateTo before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var renraRiaViewEntry: RenraRiaViewEntry.Origin

    /**
     * Defaults to true, so back works until initView copies the entry's flag.
     */
    private var allowBack: Boolean = true

    override val bindingInflater: (LayoutInflater) -> ActivityRenraRiaBinding get() {
        return ActivityRenraRiaBinding::inflate
    }

    override fun initView() {

        // The intent extra takes precedence over the navigation args; the cast on the next line
        // throws if the extra is not a RenraRiaViewEntry.
        if (intent.hasExtra("renraRiaEntry")) {
            val entry = intent?.extras?.get("renraRiaEntry") as RenraRiaViewEntry
            // RenraRiaViewEntry has a single subtype, so this when is exhaustive with one branch.
            val origin = when (entry) {
                is RenraRiaViewEntry.Origin -> entry
            }
            renraRiaViewEntry = origin
            allowBack = origin.allowBack
        } else {
            val arg = when (val entryArg = args.entryArg) {
                is RenraRiaViewEntry.Origin -> entryArg
            }
            renraRiaViewEntry = arg
            allowBack = arg.allowBack
        }

        // The location permission is only checked while its rationale has not been dismissed yet
        val preferences: SharedPreferences = viewModel.settingsRepository.preferences
        // A missing key reads as true, so on first launch the permission status is always
        // reported.
        if (preferences.getBoolean("show_rationale_location", true)) {
            val onPermissionResult: (Boolean) -> Unit = viewModel::locationPermissionResult
            val permissionManager = viewModel.permissionManager
            // Passes true to locationPermissionResult only when ACCESS_FINE_LOCATION is already
            // granted, and false otherwise.
            onPermissionResult(
                ContextCompat.checkSelfPermission(
                    permissionManager.contextProvider.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            )
        } else {
            // postValue delivers asynchronously on the main thread; CloseAction is then mapped to
            // close_fragment in onContentTransition.
            viewModel.transition.postValue(RenraRiaAction.CloseAction)
        }

    }

    override fun renderState(state: BaseState) {
        state as RenraRiaState
    }

    override fun onContentTransition(transition: RenraRiaAction) {
        when (transition) {
            is RenraRiaAction.DismissAction -> {
                navigateTo(R.id.dismiss_fragment)
            }
            is RenraRiaAction.CloseAction -> {
                navigateTo(R.id.close_fragment)
            }
            else -> Unit
        }
    }

    private fun navigateTo(destinationId: Int) {
        // Assumes the first fragment in the activity's manager is the NavHostFragment; any other
        // fragment there makes this cast throw.
        val navHostFragment = supportFragmentManager.fragments.first() as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.xml.radio_station_selector_navigation)
        // The graph is inflated anew on each call, so the chosen destination becomes the root and
        // replaces whatever the controller showed before.
        navGraph.setStartDestination(destinationId)

        val bundle = Bundle().apply {
            putParcelable("entryArg", renraRiaViewEntry)
        }

        // The bundle becomes the start destination's arguments, read there under "entryArg".
        navController.setGraph(navGraph, bundle)
    }

    override fun onBackPressed() {
        // When the entry disallows back, the press is swallowed and the activity stays.
        if (allowBack) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears this activity's view models as soon as it is destroyed.
        viewModelStore.clear()
    }

}

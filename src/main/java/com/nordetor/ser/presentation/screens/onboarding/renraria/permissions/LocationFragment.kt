/*
 * Shows the location-permission step of onboarding. Clicks on its views post LocationAction values
 * to the view model. onContent turns each action into a permission request, an exit, or navigation
 * to the next step. The entry read from the navigation args decides whether the close button is
 * shown, and it is passed on unchanged to the next destination.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria.permissions

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.presentation.register.BaseFragment
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.databinding.FragmentLocationBinding
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class LocationFragment : BaseFragment<BaseState, LocationAction, FragmentLocationBinding>() {

    override val viewModel: LocationViewModel by viewModel()

    private val args: LocationFragmentArgs by navArgs()

    /**
     * Copied from the entry in initView; the only thing it controls is whether the close button is
     * visible.
     */
    private var allowBack: Boolean = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationBinding get() {
        return FragmentLocationBinding::inflate
    }

    override fun onContent(transition: LocationAction) {
        when(transition) {
            is LocationAction.RequestPermission -> {
                val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
                // Request code 0 and the two rationale strings are passed to the base class's
                // request helper, which handles the grant check and dialog.
                requestPermissionsIfNeeded(
                    requestCode = 0,
                    title = getString(R.string.radio_selector_rationale_location_title),
                    description = getString(R.string.radio_selector_rationale_location_description),
                    permissions = permissions,
                )
            }
            is LocationAction.Finish -> {
                // The host activity is finished first, then completed_fragment is opened with an
                // empty argument bundle.
                activity?.finish()
                findNavController().navigate(R.id.completed_fragment, Bundle())
            }
            is LocationAction.Next -> {
                val navController = findNavController()
                val entryArg = args.entryArg
                val bundle = Bundle()
                // RenraRiaViewEntry extends Parcelable, so the entry is forwarded
                // unchanged as a parcelable under "entryArg", the key the next screen's args read.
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
                // location_to_level receives the same entry, so allowBack carries over to the next
                // step.
                navController.navigate(R.id.location_to_level, bundle)
            }
        }
    }

    /**
     * The first button and the first option both lead straight to the next step, just as btnSecond
     * does.
     */
    override fun onFirstButton() {
        viewModel.transition.postValue(LocationAction.Next)
    }

    override fun onFirstOption() {
        viewModel.transition.postValue(LocationAction.Next)
    }

    override fun initView() {

        // If the binding is null, no listeners are attached and allowBack stays true.
        binding?.let {
            val entry = when (val entryArg = args.entryArg) {
                is RenraRiaViewEntry.Origin -> entryArg
            }

            allowBack = entry.allowBack

            it.imageViewCloseCircle.setOnClickListener {
                // Leaves onboarding by finishing the whole host activity, not by popping this
                // fragment.
                activity?.finish()
            }

            it.locationPermissionSwitch.setOnClickListener {
                // Tapping the switch does not toggle any state here; it only asks for the
                // permission through onContent.
                viewModel.transition.postValue(LocationAction.RequestPermission)
            }

            it.btnSecond.setOnClickListener {
                viewModel.transition.postValue(LocationAction.Next)
            }

            // When back is not allowed, the close button is disabled and set to GONE, so it also
            // takes no layout space.
            if(!allowBack) {
                it.imageViewCloseCircle.isEnabled = false
                it.imageViewCloseCircle.visibility = View.GONE
            }
        }

    }

    override fun renderState(state: BaseState) {
        // Throws ClassCastException if the view model emits any state other than LocationState.
        state as LocationState
    }

}

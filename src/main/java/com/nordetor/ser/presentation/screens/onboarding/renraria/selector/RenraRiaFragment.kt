package com.nordetor.ser.presentation.screens.onboarding.renraria.selector

import adapters.AllStationsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.GeneralDialog
import app.presentation.register.BaseFragment
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.databinding.FragmentRenraRiaBinding
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaActivity
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import renraria.RenraRiaFragmentArgs

/**
 * The station selector: the favourite station, the stations near the user (with the location
 * permission) and every station. A tap makes a station the user's current one and offers its
 * notifications; search, the location step and next go on through the app's click dispatchers.
 */
class RenraRiaFragment : BaseFragment<RenraRiaState, RenraRiaAction, FragmentRenraRiaBinding>(),
    GeneralDialog.NotificationsPromptListener {

    override val viewModel: RenraRiaViewModel by viewModel()

    private val args: RenraRiaFragmentArgs by navArgs()

    lateinit var origin: OriginEntity

    var originScreen: String? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRenraRiaBinding =
        FragmentRenraRiaBinding::inflate

    override fun initView() {
        val entry = when (val entryArg = args.entryArg) {
            is RenraRiaViewEntry.Origin -> entryArg
        }
        origin = entry.origin
        originScreen = entry.originScreen
        binding?.run {
            listOf(selectorLocationStations, selectorAllStations).forEach {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = AllStationsAdapter().apply { selector = this@RenraRiaFragment }
            }
            selectorBack.setOnClickListener(app.ui.listeners.ViewClickListener(this@RenraRiaFragment, 5))
            selectorLocation.setOnClickListener(app.ui.actions.ClickListener(this@RenraRiaFragment, 6))
            selectorSearch.setOnClickListener(app.ui.actions.ViewClickListener(this@RenraRiaFragment, 5))
            selectorNext.setOnClickListener(app.tasks.ClickDispatcher(this@RenraRiaFragment, 5))
        }
    }

    override fun renderState(state: RenraRiaState) {
        val b = binding ?: return
        when (state) {
            is RenraRiaState.RadioStationsByLocation ->
                (b.selectorLocationStations.adapter as AllStationsAdapter).radioStations = state.radioStations
            is RenraRiaState.AllRadioStations ->
                (b.selectorAllStations.adapter as AllStationsAdapter).radioStations = state.radioStations
            is RenraRiaState.SuperFavouriteRadioStation ->
                b.selectorFavourite.text = getString(R.string.selector_favourite, state.radioStation?.name ?: "")
            is RenraRiaState.LoggedState -> Unit
        }
    }

    override fun onContent(transition: RenraRiaAction) {
        when (transition) {
            // The location step asks for the permission again; it comes back here with Next.
            is RenraRiaAction.BackAction -> findNavController().navigate(R.id.dismiss_fragment, entryBundle())
            is RenraRiaAction.Suscribe -> GeneralDialog(
                title = getString(R.string.radio_search_notifications_title),
                message = getString(R.string.radio_search_notifications_description),
                // "Activar" on the button that reports onPrimaryClick, which adds the tags.
                positiveText = getString(R.string.radio_search_notifications_secondary_button),
                negativeText = getString(R.string.radio_search_notifications_primary_button),
                showClose = false,
                programName = transition.stationsFav.first().name,
                showLogo = true
            ).show(childFragmentManager, "push_dialog")
            else -> Unit
        }
    }

    override fun onPrimaryClick(dialog: GeneralDialog) {
        viewModel.addStationTags()
        dialog.dismiss()
    }

    override fun onSecondaryClick(dialog: GeneralDialog) = dialog.dismiss()

    /** Back from the selector: up in its graph, or out of its host when it is the first step. */
    fun navigateBack() {
        if (!findNavController().popBackStack()) activity?.finish()
    }

    /**
     * Done outside the onboarding: the selector's own screen closes, and when it is the task's
     * only screen (opened after login) the home opens; inside another host it goes back.
     */
    fun dismissSelector() {
        if (activity is RenraRiaActivity) {
            if (requireActivity().isTaskRoot) findNavController().navigate(R.id.action_to_menu, null)
            activity?.finish()
        } else {
            findNavController().popBackStack()
        }
    }

    private fun entryBundle() = Bundle().apply { putParcelable("entryArg", args.entryArg) }
}

/** The view model under the getter name the click dispatchers call. */
fun RenraRiaFragment.getViewModel(): RenraRiaViewModel = viewModel

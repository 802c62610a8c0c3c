/*
 * Drives a screen that lists radio stations, filters them as the user types and decides where to
 * go once the flow finishes. initView wires up the list and search field and reads the navigation
 * argument into originScreen and fromOnboarding. Those two fields are later read by onContent, so
 * initView must have run first. Keystrokes go to the view model's filter use case, and renderState
 * draws the resulting station list. A Subscribe transition either returns straight back or opens a
 * notification dialog, and both dialog buttons end by emitting Continue, which picks the exit
 * route.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch

import adapters.AllStationsAdapter
import args.RadioStationSearchArgs
import base.BaseFragment
import app.binding.FragmentRadioStationSearchBinding
import app.dialog.GeneralDialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.onboarding.OnboardingWelcomeActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class RadioStationSearchFragment : BaseFragment<RadioStationSearchState, RadioStationSearchTransition, FragmentRadioStationSearchBinding>(),
	GeneralDialog.NotificationsPromptListener {

	private val navArgs by navArgs<RadioStationSearchArgs>()

	private var originScreen: String? = null

	private var fromOnboarding = false

	override val viewModel by viewModel<RadioStationSearchViewModel>()

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRadioStationSearchBinding = { inflater, container, addContainer ->
		FragmentRadioStationSearchBinding.inflate(inflater, container, addContainer)
	}

	override fun initView() {
		binding?.rvStations?.run {
			layoutManager = LinearLayoutManager(context)
			// Item changes never resize the RecyclerView itself, so it can skip relayout of its
			// own bounds.
			setHasFixedSize(true)
			adapter = AllStationsAdapter().apply { fragment = this@RadioStationSearchFragment }
		}

		(navArgs.viewEntry as? RadioStationSearchViewEntry.FavoriteStations)?.let {
			// Only a FavoriteStations entry gets here; any other entry type makes initView throw
			// NoWhenBranchMatchedException, so the fields below are always set when it returns.
			originScreen = it.originScreen
			fromOnboarding = activity is OnboardingWelcomeActivity
		} ?: throw NoWhenBranchMatchedException()

		binding?.run {
			searchStationEditText.addTextChangedListener(textWatcher)
			searchStationEditText.setOnEditorActionListener(onEditorActionListener)
			toolbar.showStartButton(R.drawable.ic_back) { findNavController().navigateUp() }
			toolbar.setUpTopbarLogo(viewModel.stationMapper)
		}
	}

	private val textWatcher: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

		override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
			// Each change passes the full current text and the whole station list, so filtering
			// never builds on a previous result; the result arrives through the view model's
			// filteredResult rather than here.
			viewModel.filterAllStationsUseCase(charSequence.toString(), viewModel.radioStations, viewModel::filteredResult)
		}

		override fun afterTextChanged(editable: Editable?) = Unit
	}

	/**
	 * Every editor action, whatever its actionId, only hides the keyboard, and returning true
	 * marks the action as handled.
	 */
	private val onEditorActionListener = TextView.OnEditorActionListener { searchStationEditText, actionId, _ ->
		hideKeyboard(searchStationEditText, requireContext())
		true
	}

	override fun renderState(state: RadioStationSearchState) {
		when (state) {
			is RadioStationSearchState.LoggedState -> {
				binding?.let { binding ->
					val adapter = binding.rvStations.adapter as AllStationsAdapter
				}
			}
			is RadioStationSearchState.AllRadioStations -> {
				binding?.let { binding ->
					state.radioStations.let {
						// Exactly one of the list and the no-results panel is visible; an empty
						// list shows only the panel.
						binding.rvStations.isVisible = it.isNotEmpty()
						binding.clNoResults.isVisible = it.isEmpty()
						(binding.rvStations.adapter as AllStationsAdapter).radioStations = it
					}
				}
			}
		}
	}

	override fun onSecondaryClick(dialog: GeneralDialog) {
		dialog.dismiss()
		// Declining leaves station tags untouched but still moves on exactly as accepting does.
		viewModel.transition.setValue(RadioStationSearchTransition.Continue)
	}

	override fun onPrimaryClick(dialog: GeneralDialog) {
		// Drop the tags of deselected stations before adding the new ones
		if (viewModel.stationsToRemove.isNotEmpty()) {
			// Removal runs before adding so tags of deselected stations are dropped first; adding
			// is called even when stationsToAdd is empty.
			viewModel.removeStationTagsUseCase(viewModel.stationsToRemove)
		}
		viewModel.addStationTagsUseCase(viewModel.stationsToAdd)
		dialog.dismiss()
		viewModel.transition.setValue(RadioStationSearchTransition.Continue)
	}

	override fun onContent(transition: RadioStationSearchTransition) {
		when (transition) {
			is RadioStationSearchTransition.Continue -> {
				// Routes are checked in order: onboarding, then an originScreen containing
				// "MyInterests", then "CalreRio" or a HomeActivity host, else the menu. Both text
				// matches ignore case, and a null originScreen skips both. Example:
				// "myInterests_tab" pops back to interestSelectorFragment.
				if (fromOnboarding) {findNavController().navigate(R.id.action_to_welcome,
					Bundle()
				)} else {
					if (originScreen?.contains("MyInterests", true) == true) {
						// false keeps interestSelectorFragment itself on the stack and removes
						// only what sits above it.
						findNavController().popBackStack(R.id.interestSelectorFragment, false)
					} else {
						// The host check matches on the activity's toString text, so any activity
						// whose string contains HomeActivity counts.
						if (originScreen?.contains("CalreRio", true) == true ||
								activity.toString().contains("HomeActivity") == true) {
							findNavController().navigate(R.id.action_to_homeActivity, null)
						} else {
							findNavController().navigate(R.id.action_to_menu, null)
						}
					}
				}
			}
			is RadioStationSearchTransition.Subscribe -> {
				// During onboarding no dialog is shown and no tags change; the screen just goes
				// back.
				if (fromOnboarding) {
					findNavController().navigateUp()
				} else {
					GeneralDialog(
						title = resources.getString(R.string.radio_search_notifications_title),
						description = resources.getString(R.string.radio_search_notifications_description),
						primaryValue = resources.getString(R.string.radio_search_notifications_primary_button),
						secondaryValue = resources.getString(R.string.radio_search_notifications_secondary_button),
						false,
						favoriteName = transition.station.name,
						true
					).show(childFragmentManager, PUSH_DIALOG_TAG)
				}
			}
		}
	}

	/** Closes the soft keyboard that [view] holds. */
	private fun hideKeyboard(view: android.view.View, context: android.content.Context) {
		val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
		// Flag 0 hides the keyboard without any extra hide conditions.
		imm.hideSoftInputFromWindow(view.windowToken, 0)
	}

	private companion object {
		/**
		 * Tag under which the notification dialog is added to childFragmentManager.
		 */
		private const val PUSH_DIALOG_TAG = "push_dialog"
	}
}

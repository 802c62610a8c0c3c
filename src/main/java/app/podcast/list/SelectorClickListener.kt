/*
 * Handles clicks for two screens, chosen by an integer type. Type 0 passes an OriginalPodcastModel
 * to a PodcastAdapter's options callback. Type 1 makes a radio station the super favourite in the
 * view model of the holder's fragment, updates that model's name lists and UI state, and emits a
 * StationsSelected event. Other types do nothing.
 */
package app.podcast.list

import android.view.View
import app.stations.RenraRiaHolder
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaAction
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel

/**
 * Click listener shared by several screens; [type] selects how [holder] and [payload] are used.
 */
class SelectorClickListener(
    val type: Int,
    val holder: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Builds a type-1 listener; the third argument is ignored.
     */
    constructor(holder: RenraRiaHolder, station: RadioStationEntity, unused: Int) : this(1, holder, station)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Set by PodcastAdapter on a row's options button.
                val adapter = holder as PodcastAdapter
                val model = payload as OriginalPodcastModel
                adapter.podcastOptionsPressed.invoke(model)
            }
            1 -> {
                val selectorHolder = holder as RenraRiaHolder
                val station = payload as RadioStationEntity
                val fragment = selectorHolder.fragment
                // With no fragment attached to the holder, the click has no effect.
                if (fragment != null) {
                    val viewModel = fragment.viewModel
                    // The favourite is assigned both before and after the station is saved, and
                    // the selector state changes only after the save.
                    viewModel.superFavouriteStation = station
                    viewModel.radioStationStore.save(station)
                    viewModel.superFavouriteStation = station
                    viewModel.selectorState.value = RenraRiaState.SuperFavouriteRadioStation(station)
                    val toggle = viewModel.uiState.selectionToggle
                    val current = viewModel.uiState.selectionToggle.value
                    // Flips the toggle through postValue, with an unset value read as false, so
                    // the first click posts true.
                    toggle.postValue(!(current ?: false))
                    val name = String.format("%s", station.normalizedName)
                    // When the name is new, the whole list is replaced by one holding only this
                    // name, so earlier selected names are dropped.
                    if (!viewModel.selectedNames.contains(name)) {
                        viewModel.selectedNames = mutableListOf(name)
                    }
                    // The chosen name is taken out of the discarded list, so it isn't both
                    // selected and discarded.
                    if (viewModel.discardedNames.contains(name)) {
                        viewModel.discardedNames.remove(name)
                    }
                    viewModel.events.value = RenraRiaAction.StationsSelected(listOf(station))
                }
            }
            else -> Unit
        }
    }
}

// Branches of SelectorClickListener whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.podcast.list

import app.binding.ListLayoutBinding
import app.stations.RenraRiaHolder
import com.google.android.gms.internal.measurement.P1_2
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaAction
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import detail.adapter.VideosHeaderHolder
import mivira.adapters.ProgramCardAdapter

            1 -> {
                val selectorHolder = holder as RenraRiaHolder
                val station = payload as RadioStationEntity
                val fragment = selectorHolder.fragment
                // Without an attached fragment nothing is stored, toggled or posted.
                if (fragment != null) {
                    val viewModel = fragment.viewModel
                    viewModel.superFavouriteStation = station
                    viewModel.radioStationStore.save(station)
                    viewModel.superFavouriteStation = station
                    viewModel.selectorState.l(RenraRiaState.SuperFavouriteRadioStation(station))
                    val toggle = viewModel.uiState.selectionToggle
                    val current = viewModel.uiState.selectionToggle.value
                    // Flips the toggle on each click. An unset value counts as false, so the first
                    // click sets it to true.
                    toggle.i(!(current ?: false))
                    val name = String.format("%s", station.normalizedName)
                    // If the name isn't already selected, the selection is replaced by this name
                    // alone.
                    if (!viewModel.selectedNames.contains(name)) {
                        viewModel.selectedNames = mutableListOf(name)
                    }
                    if (viewModel.discardedNames.contains(name)) {
                        viewModel.discardedNames.remove(name)
                    }
                    viewModel.events.l(RenraRiaAction.StationsSelected(P1_2.s(station)))
                }
            }
            2 -> {
                val adapter = holder as ProgramCardAdapter
                val card = payload as Card
                val listener = adapter.listener
                if (listener != null) {
                    val cardId = card.cardId
                    val type = card.type
                    val titleCarrusel = card.titleCarrusel
                    // A null carousel title is passed as an empty string.
                    val title = titleCarrusel ?: ""
                    listener.onCardClick(cardId, type, card.programTitle, title)
                }
            }

            else -> {
                // Any type other than 0, 1 or 2 lands here.
                val header = holder as VideosHeaderHolder
                val binding = payload as ListLayoutBinding
                val tabListener = header.tabListener
                // A null tab listener skips only the navigation. The header text and toggle button
                // are updated either way.
                tabListener?.openVideos("videos")
                val string = header.itemView.context.resources.getString(2131952541)
                binding.headerTitle.text = string
                // 8 is View.GONE, so the toggle button is hidden and takes no space.
                binding.toggleButton.visibility = 8
            }

// Branches of ActionClickListener whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.podcast.list

import app.binding.LoginFragmentBinding
import app.binding.SearchDialogBinding
import app.callbacks.Callback
import app.stations.RadioStationSearchHolder
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchTransition
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialog
import com.nordetor.serdata.entities.GrillDomainEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import io.didomi.sdk.pi_2
import io.didomi.sdk.uj
import mivira.adapters.PodcastCardAdapter

            /**
             * Kind 2 reports the remember-password checkbox to the login view model's checkbox
             * tracking, sending its current checked state with two fixed labels. The holder must
             * be a LoginFragment and the payload its binding, or the casts throw
             * ClassCastException.
             */
            2 -> {
                val fragment = holder as LoginFragment
                val binding = payload as LoginFragmentBinding
                fragment.viewModel.trackCheckbox(
                    "Check recordar contrase\u00f1a",
                    "Recordar contrase\u00f1a",
                    binding.rememberPasswordCheck.isChecked
                )
            }
            3 -> {
                val searchHolder = holder as RadioStationSearchHolder
                val station = payload as RadioStationEntity
                val fragment = searchHolder.fragment
                // When the holder has no fragment, the click is dropped: nothing is saved and no
                // event is set.
                if (fragment != null) {
                    val viewModel = fragment.viewModel
                    val name = String.format("%s", station.normalizedName)
                    // A name that is not yet selected replaces the whole selection with a
                    // one-element list, so after this click the selection holds only this station.
                    // A name that is already selected leaves the list as it is.
                    if (!viewModel.selectedNames.contains(name)) {
                        viewModel.selectedNames = mutableListOf(name)
                    }
                    // The name is also taken out of the discarded names, so a station that was
                    // discarded earlier is selected again by this click.
                    if (viewModel.discardedNames.contains(name)) {
                        viewModel.discardedNames.remove(name)
                    }
                    // The station is saved first, then StationSelected carrying the same station
                    // is set on the events value.
                    viewModel.radioStationStore.save(station)
                    viewModel.events.value = RadioStationSearchTransition.StationSelected(station)
                }
            }
            /**
             * Kind 5 hides the keyboard from the search input, then runs the dialog's search with
             * the input's current text.
             */
            5 -> {
                val dialog = holder as SearchDialog
                val binding = payload as SearchDialogBinding
                val input = binding.searchInput
                SearchDialog.hideKeyboard(input)
                dialog.search(input.text.toString())
            }
            6 -> {
                val adapter = holder as PodcastCardAdapter
                val card = payload as Card
                val listener = adapter.listener
                // With no listener on the adapter, the click does nothing. A null carousel title
                // is passed on as an empty string.
                if (listener != null) {
                    val cardId = card.cardId
                    val type = card.type
                    val programTitle = card.programTitle
                    val titleCarrusel = card.titleCarrusel
                    listener.onCardClick(cardId, type, programTitle, titleCarrusel ?: "")
                }
            }
            7 -> {
                val entity = payload as GrillDomainEntity
                // The nullable cast lets a null holder through, and then the grill is not opened.
                // A non-null holder of another type still throws.
                val fragment = holder as GrillViewPagerFragment?
                fragment?.openGrill(entity)
            }

            /**
             * Kind 4 is the only branch here that passes the clicked view v on, together with the
             * holder and the payload.
             */
            4 -> pi_2.e(holder as Callback, payload as uj.a_2, v)

// The station-search kind's own constructor (RadioStationSearchHolder exists nowhere):
    constructor(holder: RadioStationSearchHolder, station: RadioStationEntity, unused: Int) : this(3, holder, station)

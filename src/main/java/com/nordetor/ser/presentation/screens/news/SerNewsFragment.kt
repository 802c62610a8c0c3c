/*
 * Drives a news home screen with a station strip, a section strip and a list of news covers. State
 * objects from the view model are drawn by renderState, and one-off events such as navigation,
 * errors and the loading dialog are handled by onTransition. Tapping a station or a section
 * updates selection flags in the fragment's cached lists, shows the loading dialog, stores the
 * choice on the view model and asks the cover use case for new covers. The view model's results
 * and failures are passed to its coverSuccess and failureCover methods.
 */
package com.nordetor.ser.presentation.screens.news

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.presentation.register.BaseFragment
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.recyclerHomeNewsSections.HomeNewsSectionRecyclerView
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.NewsSectionEntity
import com.nordetor.ser.databinding.FragmentSerNewsBinding
import com.nordetor.ser.presentation.screens.hamburgermenu.HamburgerMenuFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import app.loading.LoadingDialog
import dialogs.findDialog
import dialogs.showDialog
import java.io.Serializable
import kotlinx.coroutines.launch
import news.reference.NewsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import news.sections.HomeNewsSectionCallback
import stations.HomeNewsStationCallback

class SerNewsFragment : BaseFragment<SerNewsState, NewsEvent, FragmentSerNewsBinding>(),
    HomeNewsStationCallback, HomeNewsSectionCallback {

    override val viewModel: SerNewsViewModel by viewModel()

    private val args: NewsFragmentArgs by navArgs()

    /**
     * Implemented by the host context when it wants to show ads. The fragment picks it up in
     * onAttach, so ads are shown only if the host implements this interface.
     */
    interface AdListener {
        fun showAd(stickyAdView: StickyAdView, ad: AdvertismentEntity)
    }

    private var adListener: AdListener? = null
    /**
     * Cached copies of the lists last drawn. The selection callbacks change flags on these objects
     * and submit them again, and PlayState updates mark covers in viewEntities.
     */
    private var stations = listOf<RadioStationEntity>()
    private var sections = listOf<NewsSectionEntity>()
    private var viewEntities: List<SerNewsViewEntity> = listOf()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSerNewsBinding
        get() = FragmentSerNewsBinding::inflate

    /**
     * Registers this fragment as the callback for both strips, so taps reach onStationSelected and
     * onSectionSelected.
     */
    override fun initView() {
        binding?.let { _binding ->
            _binding.stationsRecycler.setOnHomeNewsStationCallback(this)
        }
        binding?.let { _binding ->
            _binding.sectionsRecycler.setOnHomeNewsSectionCallback(this)
        }

        binding?.topBar?.showEndButton(this::openTopButton, false)

        binding?.topBar?.setUpTopbarLogo(viewModel.remoteConfig)
    }

    override fun renderState(state: SerNewsState) {
        when (state) {
            is SerNewsState.FavouriteStations -> {
                binding?.let { _binding ->
                    val recyclerView = _binding.stationsRecycler
                    // The station strip is shown only when there are at least two stations. With
                    // zero or one it is hidden and the stations cache keeps its previous list.
                    if (state.stations.size > 1) {
                        stations = state.stations
                        recyclerView.setNewsStations(state.stations)
                        recyclerView.visibility = View.VISIBLE
                    } else {
                        recyclerView.visibility = View.GONE
                    }
                }
            }

            is SerNewsState.NewsSections -> {
                sections = state.sections
                binding?.sectionsRecycler?.setNewsSections(state.sections)
            }

            is SerNewsState.NewsContent -> {
                binding?.let { _binding ->
                    adListener?.showAd(_binding.adView, state.advertisment)

                    val recyclerView2 = _binding.coversRecycler
                    recyclerView2.visibility = View.VISIBLE
                    _binding.errorLayout.visibility = View.INVISIBLE
                    // Kept so that a later PlayState can update the play flags without reloading
                    // the covers.
                    viewEntities = state.covers
                    recyclerView2.setNewsCovers(
                        this@SerNewsFragment,
                        this@SerNewsFragment,
                        this,
                        state.covers
                    )
                }
            }

            is SerNewsState.PlayState -> {
                binding?.let { _binding ->
                    val recyclerView3 = _binding.coversRecycler
                    // Marks only the cover whose titleFront equals state.title, and only while
                    // state.isPlaying is true. For example, title "A" with isPlaying false clears
                    // the flag on every cover.
                    viewEntities.forEach {
                        if (it is SerNewsViewEntity.Cover) {
                            it.value.isPlaying =
                                it.value.titleFront == state.title && state.isPlaying
                        }
                    }
                    recyclerView3.setNewsCovers(
                        this@SerNewsFragment,
                        this@SerNewsFragment,
                        this,
                        viewEntities
                    )
                    // The entities were changed in place, so a full rebind is forced to make the
                    // play flags visible.
                    recyclerView3.adapter?.notifyDataSetChanged()
                }
            }
            is SerNewsState.ErrorCover -> {
                binding?.let { _binding ->
                    _binding.coversRecycler.visibility = View.GONE
                    _binding.errorLayout.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Opens the hamburger menu as a child dialog with "live_program" as its second argument. The
     * clicked view is not used.
     */
    private fun openTopButton(view: View) {
        HamburgerMenuFragment(null, "live_program")
            .show(childFragmentManager, HamburgerMenuFragment.TAG)
    }

    override fun onTransition(transition: NewsEvent) {
        when (transition) {
            is NewsEvent.ShowError -> {
                // The error is handed to VideoPlayerActivity.start rather than shown in this
                // fragment.
                VideoPlayerActivity.start(requireContext(), transition.error)
            }

            is NewsEvent.OpenNews -> {
                // Navigates only while this fragment is the current destination. The Navigation
                // library throws when an action id is not found from the current destination,
                // which can happen after a repeated tap.
                if (findNavController().currentDestination?.id == R.id.serNewsFragment) {
                    val navController = findNavController()
                    val entry: SerNewsDetailViewEntry =
                        SerNewsDetailViewEntry.NewsId(transition.sectionTab, transition.stationTab, transition.newsId)
                    // The detail screen reads its entry from the "entryArg" argument
                    val bundle = Bundle()
                    // Reflection decides how the entry is stored: as Parcelable if possible,
                    // otherwise as Serializable. If the type is neither, an
                    // UnsupportedOperationException is thrown.
                    if (Parcelable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
                        bundle.putParcelable("entryArg", entry as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
                            throw UnsupportedOperationException(
                                SerNewsDetailViewEntry::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("entryArg", entry as Serializable)
                    }
                    navController.navigate(
                        R.id.action_serNewsFragment_to_serNewsDetailFragment,
                        bundle
                    )
                }
            }

            is NewsEvent.ShowLoading -> {
                // The dialog is shown under the LOADING_DIALOG tag so that a later
                // ShowLoading(false) can find and dismiss it.
                if (transition.show) {
                    showDialog(LoadingDialog(), LOADING_DIALOG)
                } else {
                    findDialog(LOADING_DIALOG)?.dismiss()
                }
            }

        }
    }

    /** The dispatchers' name for [openNews]. */
    fun loadNewsContent(newsId: String) = openNews(newsId)

    /**
     * Sets an OpenNews event on the view model's transition using the currently selected section
     * and station.
     */
    fun openNews(newsId: String) {
        val newsViewModel = viewModel
        newsViewModel.transition.value = NewsEvent.OpenNews(
            newsViewModel.selectedSection,
            newsViewModel.selectedStation,
            newsId
        )
    }

    override fun onStationSelected(station: RadioStationEntity, position: Int) {
        // Only the tapped position stays selected, and only if the passed station is marked
        // selected. Tapping position 2 with isSelected false clears every station.
        stations.forEachIndexed { index, radioStationEntity ->
            radioStationEntity.isSelected = index == position && station.isSelected
        }
        binding?.let {
            it.stationsRecycler.run {
                setNewsStations(stations)
                adapter?.notifyDataSetChanged()
            }
        }
        val newsViewModel = viewModel
        val context = requireContext()
        newsViewModel.transition.value = NewsEvent.ShowLoading(true)
        newsViewModel.selectedStation = station
        // Covers are requested with isLocal true for every station id except "001000".
        newsViewModel.newsCoverUseCase.getCover(
            isLocal = station.id != "001000",
            stationId = station.id,
            onError = newsViewModel::failureCover,
            onSuccess = newsViewModel::coverSuccess
        )
        // Stations other than 001000 get a single default section
        if (station.id != "001000") {
            // The single section takes its name from the news_cover_section string resource and
            // starts selected.
            val section = NewsSectionEntity(name = context.getString(R.string.news_cover_section))
            section.isSelected = true
            newsViewModel.state.value = SerNewsState.NewsSections(listOf(section))
        } else {
            val newsSections = newsViewModel.sectionNames
            // Resets the selection to the first section. An empty list is skipped so that index 0
            // is never read, and in that case selectedSection keeps its old value.
            if (newsSections.isNotEmpty()) {
                newsSections.firstOrNull { it.isSelected }?.isSelected = false
                newsSections[0].isSelected = true
                newsViewModel.selectedSection = newsSections[0]
            }
            newsViewModel.state.value = SerNewsState.NewsSections(newsSections)
        }
        // Ads load in the view model's coroutine scope, separately from the cover request.
        newsViewModel.viewModelScope.launch {
            newsViewModel.loadAdvertisment()
        }
    }

    override fun onSectionSelected(section: NewsSectionEntity, position: Int) {
        // Same rule as for stations: only the tapped index stays selected, and only if the passed
        // section is selected.
        sections.forEachIndexed { index, newsSectionEntity ->
            newsSectionEntity.isSelected = index == position && section.isSelected
        }
        binding?.let {
            it.sectionsRecycler.run {
                setNewsSections(sections)
                adapter?.notifyDataSetChanged()
                selectItem(position)
            }
        }
        val newsViewModel = viewModel
        newsViewModel.transition.value = NewsEvent.ShowLoading(true)
        newsViewModel.selectedSection = section
        // The station id comes from currentStation, not from selectedStation.
        newsViewModel.newsCoverUseCase.getCover(
            sectionId = newsViewModel.selectedSection.sectionId,
            sectionName = newsViewModel.selectedSection.name,
            stationId = newsViewModel.currentStation.id,
            onError = newsViewModel::failureCover,
            onSuccess = newsViewModel::coverSuccess
        )
        // The section name is passed as both the section and the filter name.
        newsViewModel.analytics.trackFilter(
            sectionName = section.name,
            filterName = section.name
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement AdListener leaves adListener null.
        adListener = context as? AdListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to a host it has left.
        adListener = null
    }

    companion object {
        /**
         * Tag used to show and later find the loading dialog.
         */
        const val LOADING_DIALOG = "loading"
    }
}

/** The section strip's callback set as the station strip's is (its setter, by its Java name). */
private fun HomeNewsSectionRecyclerView.setOnHomeNewsSectionCallback(callback: HomeNewsSectionCallback?) {
    // Assigns the property, matching how the station strip's callback is set through
    // setOnHomeNewsStationCallback.
    onHomeNewsSectionCallback = callback
}

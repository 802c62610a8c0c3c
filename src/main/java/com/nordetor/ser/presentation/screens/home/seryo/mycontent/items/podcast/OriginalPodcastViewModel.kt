/*
 * Holds the state for a grid of favourite podcasts. On creation it starts observing the favourite
 * podcast ids and hands each id list to OriginalPodcastListLoader. The loader's callbacks post a
 * DataLoaded state to dataLoaded, and a failed observation posts an empty one. The observation's
 * context is cancelled in onCleared, and item clicks are reported to analytics.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast

import analytics.AnalyticsManager
import analytics.trackContentClick
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import app.push.unsubscribe.PodcastUnsubscriber
import favourites.ObserveFavouritesPodcast
import favourites.ObserveFavouritesPodcastStart
import kotlinx.coroutines.cancel
import org.koin.core.context.GlobalContext

class OriginalPodcastViewModel(
    val analyticsManager: AnalyticsManager
) : BaseViewModel<OriginalPodcastListState, GrillAlternativeViewHolder>(analyticsManager) {

    private val observeFavourites =
        lazy(mode = LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ObserveFavouritesPodcast>() }
    val unsubscribePodcast =
        lazy(mode = LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PodcastUnsubscriber>() }

    /**
     * The empty callback posts straight to dataLoaded, and the loaded callback also keeps the list
     * in originalPodcasts. dataLoaded is declared below, but the lambdas read it only when
     * invoked. That happens from the init block, which runs after every field above it is set.
     */
    private val podcastLoader =
        OriginalPodcastListLoader(
            { state -> dataLoaded.setValue(state) },
            this::onPodcastLoaded
        )

    val dataLoaded = MutableLiveData<OriginalPodcastListState.DataLoaded>()

    /**
     * Holds the last non-empty list loaded; an empty result does not clear it.
     */
    var originalPodcasts: List<OriginalPodcastModel>? = null

    /** The base class's observables and events under this view model's names. */
    private val liveDatas get() = observables
    private val transition get() = events

    init {
        liveDatas.add(dataLoaded)

        // Loading is raised before the observation is launched and lowered as soon as the launch
        // call returns.
        transition.value = GrillAlternativeViewHolder.Loading(true)

        observeFavourites.value.launchWithContext {
            // The first callback ignores its argument and shows an empty list; the second passes
            // the ids to the loader.
            ObserveFavouritesPodcastStart(
                observeFavourites.value,
                { _ ->
                    dataLoaded.setValue(OriginalPodcastListState.DataLoaded(emptyList()))
                },
                { podcastIds ->
                    podcastLoader.loadPodcasts(podcastIds)
                }
            ).run()
        }

        transition.value = GrillAlternativeViewHolder.Loading(false)
    }

    private fun onPodcastLoaded(state: OriginalPodcastListState.DataLoaded, podcasts: List<OriginalPodcastModel>) {
        this.originalPodcasts = podcasts
        dataLoaded.value = state
    }

    override fun onCleared() {
        super.onCleared()
        observeFavourites.value.coroutineContext.cancel()
    }

    /** The podcast grid's name for [trackPodcastClick]. */
    fun showEntryInfo(section: String?, dataButton: String, id: String, title: String, flag: Boolean, duration: String, typeOfElement: String, extra: String?) =
        trackPodcastClick(section, dataButton, id, title, flag, duration, typeOfElement, extra)

    fun trackPodcastClick(
        section: String?,
        dataButton: String,
        id: String,
        title: String,
        isActual: Boolean,
        duration: String,
        typeOfElement: String,
        firstElementList: String?
    ) {
        // Sends true as the flag, with a fixed text and an empty string as the last two arguments.
        analyticsManager.trackContentClick(
            section,
            dataButton,
            true,
            id,
            title,
            duration,
            typeOfElement,
            "no tenemos esa información",
            ""
        )
    }
}

/** The list screen's name for its view model. */
typealias OriginalPodcastListViewModel = OriginalPodcastViewModel

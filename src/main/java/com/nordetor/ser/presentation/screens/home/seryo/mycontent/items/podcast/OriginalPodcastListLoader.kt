/*
 * Turns a list of podcast ids into OriginalPodcastModel rows and reports them through two
 * callbacks: onEmpty when there are no rows, onLoaded when there are some. loadPodcasts asks
 * ContentRepository for the podcasts. The success handler converts the results and stores them in
 * podcasts, and publishState emits from that stored list.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast

import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.serdata.entities.ErrorEntity
import org.koin.core.component.KoinComponent
import repository.ContentRepository

class OriginalPodcastListLoader(
    private val onEmpty: (OriginalPodcastListState.DataLoaded) -> Unit,
    private val onLoaded: (OriginalPodcastListState.DataLoaded, List<OriginalPodcastModel>) -> Unit,
) : KoinComponent {

    private val contentRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ContentRepository>() }

    /**
     * Null until a fetch succeeds; while it is null, publishState sends nothing.
     */
    private var podcasts: ArrayList<OriginalPodcastModel>? = null

    fun publishState() {
        podcasts?.let {
            if (it.isEmpty()) {
                onEmpty.invoke(OriginalPodcastListState.DataLoaded(emptyList()))
            } else {
                onLoaded.invoke(OriginalPodcastListState.DataLoaded(it), it)
            }
        }
    }

    fun loadPodcasts(originalPodcast: List<String>) {
        contentRepository.fetchPodcasts(
            originalPodcast,
            ::manageError,
            ::managePodcastSuccess
        )
        publishState()
    }

    private fun manageError(
        error: ErrorEntity
    ) {
        // A failed fetch leaves an earlier non-empty list in place and sends nothing. Only when
        // there is no list, or an empty one, is the empty state sent.
        if (podcasts.isNullOrEmpty()) {
            onEmpty.invoke(OriginalPodcastListState.DataLoaded(emptyList()))
        }
    }

    private fun managePodcastSuccess(
        podcasts: List<PodcastEntity>
    ) {
        // The `this.` is needed because the parameter of the same name shadows the field. A null
        // image or normalizedName becomes an empty string.
        this.podcasts =
            podcasts.mapTo(ArrayList(podcasts.size)) {
                OriginalPodcastModel(
                    id = it.id,
                    urlImage = it.image ?: "",
                    podcastImage = it.image ?: "",
                    title = it.name,
                    presenter = it.presenter,
                    normalizedName = it.normalizedName ?: ""
                )
            }
        publishState()
    }
}

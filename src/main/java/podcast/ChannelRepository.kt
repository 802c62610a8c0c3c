package podcast

import com.nordetor.ser.common.entities.FeaturedPodcastsEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.serdata.entities.ErrorEntity
import repository.ContentRepository

/**
 * The featured podcasts row of the podcasts cover: the featured podcasts always show, first;
 * of the other (cross) podcasts of the row, percentage per cent show after them, picked at random
 * each time (at least one when there are any and percentage is above 0).
 */
class ChannelRepository(private val contentRepository: ContentRepository) {

    fun loadFeaturedCrossPodcasts(
        percentage: Int,
        podcastsIds: List<String>,
        featurePodcastsIds: List<String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (CalreRioRecyclerModel.SerCantMiss.Content) -> Unit
    ) {
        val share = percentage.coerceIn(0, 100)
        val count = if (share == 0 || podcastsIds.isEmpty()) 0 else maxOf(1, podcastsIds.size * share / 100)
        val crossIds = podcastsIds.shuffled().take(count)
        contentRepository.fetchPodcasts(featurePodcastsIds + crossIds, onError) { podcasts ->
            val byId = podcasts.associateBy { it.id }
            val ordered = (featurePodcastsIds + crossIds).mapNotNull { byId[it] }.map { it.toFeatured() }
            onSuccess(CalreRioRecyclerModel.SerCantMiss.Content(ArrayList(ordered)))
        }
    }

    private fun PodcastEntity.toFeatured() = FeaturedPodcastsEntity(
        id = id,
        name = name,
        image = image ?: imageUrl,
        podcastImage = imageUrl,
        type = "PODCASTDETAILS",
        presenter = presenter
    )
}

package app.cards

import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity

/** The cards of a podcasts section for featured podcasts, in their order (null: no cards). */
fun transformToCard(podcasts: List<FeaturedPodcastsEntity>?): List<Card> =
    podcasts.orEmpty().mapIndexed { index, podcast ->
        Card(
            cardId = podcast.id,
            programTitle = podcast.name,
            description = podcast.description,
            presenter = podcast.presenter,
            image = podcast.image,
            podcastImage = podcast.podcastImage,
            programType = podcast.type,
            position = index,
            programId = podcast.id,
            type = podcast.type
        )
    }

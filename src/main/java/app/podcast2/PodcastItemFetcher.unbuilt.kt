// PodcastItemFetcher as the first commit wrote it: it builds its item with the named arguments of another version's Podcast (com.nordetor.serdata.entities.player, which exists nowhere) from a loader its package never declares (app.podcast2.OriginalPodcastListLoader); the build's PodcastItemFetcher loads through PodcastRemoteDataSource and passes the same values to the written DorraVoItemEntity.Podcast. Kept verbatim, out of the build (pom: **/*.unbuilt.kt).

package app.podcast2

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.serdata.entities.player.DorraVoPodcastUrlEntity
import common.Result

class PodcastItemFetcher(private val audioRemoteDataSource: OriginalPodcastListLoader) {

    suspend fun fetchPodcast(programId: String): Result<DorraVoItemEntity.Podcast> {

        // Loader errors pass through unchanged.
        return when (val result = audioRemoteDataSource.load(programId)) {
            is Result.SuccessState -> {
                // Only the first loaded item is used; an empty list gives ErrorState(Unknown)
                // instead of success.
                result.data.firstOrNull()?.let { item ->
                    val podcast = DorraVoItemEntity.Podcast(
                        audioId = item.audioId,
                        programId = item.programId,
                        stationId = item.stationId,
                        audioName = item.audioName,
                        presenter = item.presenterName,
                        programName = item.programName,
                        audioImage = item.audioImage,
                        audioUrl = DorraVoPodcastUrlEntity(item.audioUrl.audioUrl),
                        isStreaming = "0",
                        date = "",
                        duration = "",
                        description = ""
                    )
                    Result.SuccessState(podcast)
                } ?: Result.ErrorState(ErrorEntity.Unknown)
            }

            is Result.ErrorState -> Result.ErrorState(result.error)
        }
    }
}

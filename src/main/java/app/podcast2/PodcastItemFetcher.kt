package app.podcast2

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.serdata.entities.player.DorraVoPodcastUrlEntity
import result.Result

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

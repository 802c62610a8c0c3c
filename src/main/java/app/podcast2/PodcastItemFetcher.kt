/*
 * Loads audio records by id from the remote data source and turns the first record into a Podcast
 * entity. Fields that the record does not have are left as empty strings or empty maps. An empty
 * result becomes an Unknown error, and an error from the source is passed on unchanged.
 */
package app.podcast2

import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import com.nordetor.serdata.entities.ErrorEntity
import podcast.PodcastRemoteDataSource
import result.Result

class PodcastItemFetcher(private val audioRemoteDataSource: PodcastRemoteDataSource) {

    suspend fun fetchPodcast(audioId: String): Result<DorraVoItemEntity.Podcast> {

        return when (val result = audioRemoteDataSource.load(audioId)) {
            is Result.SuccessState -> {
                // Only the first record is used, and any other records are ignored.
                result.data.firstOrNull()?.let { item ->
                    // sectId, id, idProgram, stationId, title, artist (presenter), album (programme),
                    // coverUrl, duration, url, extras, uid, then names left empty.
                    val podcast = DorraVoItemEntity.Podcast(
                        "", item.audioId, item.programId, item.stationId, item.audioName,
                        item.presenterName, item.programName, item.audioImage, "",
                        DorraVoPodcastUrlEntity(item.audioUrl.audioUrl, "", HashMap()),
                        HashMap(), "", "", "", "", "", "", "", ""
                    )
                    Result.SuccessState(podcast)
                } ?: Result.ErrorState(ErrorEntity.Unknown)
            }

            is Result.ErrorState -> Result.ErrorState(result.error)
        }
    }
}

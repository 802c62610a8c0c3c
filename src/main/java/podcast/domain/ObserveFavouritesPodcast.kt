/*
 * Builds a flow for a PodcastDetailEntity: emitFavourites produces values, and any upstream
 * throwable goes to emitFavouritesError. Emission runs on Dispatchers.Default, and
 * FavouritesCollector receives the results in the caller's context along with both callbacks and
 * 0.
 */
package podcast.domain

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.programDetail.PodcastDetailEntity
import com.nordetor.serdata.entities.ErrorEntity
import data.podcastDetail.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ObserveFavouritesPodcast(val repository : ImageSource) : ScopedViewModel() {

    suspend operator fun invoke(
        favourites: (PodcastFavouritesDomainEntity) -> Unit,
        exception: (ErrorEntity) -> Unit,
        params : PodcastDetailEntity
    ) = flow {
        emitFavourites(params)

    }.catch {
        emitFavouritesError(it)
    }.flowOn(
        Dispatchers.Default
    ).collect(
        FavouritesCollector(
            favourites,
            exception,
            0
        )
    )
}

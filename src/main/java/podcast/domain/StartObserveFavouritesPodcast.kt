/*
 * Collects observeFavourites("podcast") from the view model's repository into a LiveDataObserver
 * built from both callbacks and 2. invoke suspends the caller for as long as that collection runs.
 */
package podcast.domain

import app.callbacks2.DispatchingCallback
import app.callbacks2.ListActionHandler
import app.livedata.LiveDataObserver

class StartObserveFavouritesPodcast(private val viewModel: PodcastViewModel, private val userShouldBTNMusicCallBack: DispatchingCallback,private val PodcastHttpEntitySourceDispatchingCallBack: ListActionHandler){

    suspend operator fun invoke() {
        viewModel.repository.observeFavourites("podcast").collect(
            LiveDataObserver(
                userShouldBTNMusicCallBack,
                PodcastHttpEntitySourceDispatchingCallBack,
                2
            ))
    }
}

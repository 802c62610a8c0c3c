/*
 * Packs several unrelated single-argument callbacks into one class: kind picks a branch, which
 * casts owner and the argument to the types that branch expects and acts on them. Branches send a
 * network status into a producer channel, fill or update view-model state from results and lists,
 * pass a list to a repository or to another function, set a play icon, or store a producer scope
 * on a use case. Each numbered kind returns Unit. Any other kind treats owner as a collection and
 * returns a string for the argument.
 */
package app.network

import android.util.Log
import ads.ObserveProgramDetailAdsUseCase
import app.binding.MyPlaylistAudioItemBinding
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel2
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.serdata.entities.network.NetworkStatus
import kotlinx.coroutines.channels.ProducerScope
import repository.PlaylistRepository
import result.Result

// Single-argument callback whose behaviour is selected by [kind]; [owner] is the captured receiver.
class NetworkStatusLambda(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val status = o as NetworkStatus
                val scope = owner as ProducerScope<NetworkStatus>
                Log.d("NetworkStatusHandler", "onLost current $status")
                // Same reporting as the inner lambda of onLost; a failed send is dropped.
                val failed = scope.trySend(status).isFailure
                return Unit
            }
            8 -> {
                val result = o as Result<Any?>
                val viewModel = owner as RadioStationSearchViewModel
                // An error resets the names to a new empty list, while a success appends each
                // notification id to the existing list without clearing it first.
                if (result is Result.ErrorState) {
                    viewModel.stationNames = ArrayList()
                } else if (result !is Result.SuccessState) {
                    // Any other Result subtype ends here.
                    throw NoWhenBranchMatchedException()
                } else {
                    val entities = result.data as List<StationNotificationEntity>
                    for (entity in entities) {
                        viewModel.stationNames.add(entity.notification.id)
                    }
                }
                return Unit
            }
            9 -> {
                val list = o as List<*>
                // Forwards the list unchanged to the function held in owner.
                val idList = owner as (Any?) -> Any?
                idList.invoke(list)
                return Unit
            }
            4 -> {
                val list = o as List<*>
                val playlist = owner as MyPlaylistViewModel2
                val playlistViewModel = playlist.playlistViewModel
                val repository = playlistViewModel.repositoryLazy.value as PlaylistRepository
                // The repository is read from the nested view model's lazy holder, and errors and
                // successes go back to its manageError and manageAudiosSuccess.
                repository.execute(list, playlistViewModel::manageError, playlistViewModel::manageAudiosSuccess)
                return Unit
            }
            5 -> {
                val entity = o as DownloadProgressEntity
                val binding = owner as MyPlaylistAudioItemBinding
                val status = entity.status
                // Only the first status constant changes the view. Example: ordinal 0 gives 1 and
                // sets ic_playlist_play, ordinal 3 gives 4 and is ignored, and ordinals from 9 up
                // throw.
                when (status.ordinal + 1) {
                    1 -> binding.playButton.setImageResource(R.drawable.ic_playlist_play)
                    2, 3, 4, 5, 6, 7, 8, 9 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            12 -> {
                val scope = o as ProducerScope<Any?>
                val useCase = owner as ObserveProgramDetailAdsUseCase
                // Only stores the scope; nothing is sent here.
                useCase.scope = scope
                return Unit
            }
            14 -> {
                val list = o as List<*>
                val viewModel = owner as MiviRaProgramListViewModel
                val programState = viewModel.programState
                // postValue may be called off the main thread; LiveData delivers the Loaded state
                // on the main thread.
                programState.postValue(MiviRaProgramListState.ProgramState.Loaded(list as List<ProgramEntity>))
                return Unit
            }
            15 -> {
                val list = o as List<*>
                val viewModel = owner as PodcastDetailViewModel
                // Example: list [a, b] with podcastId b sets isFirstLoad to true and posts
                // IsFavorite(true).
                viewModel.isFirstLoad = list.contains(viewModel.podcastId)
                val favorite = viewModel.isFirstLoad
                viewModel.isFavoriteLiveData.postValue(PodcastDetailState.IsFavorite(favorite))
                return Unit
            }
            else -> return if (o === (owner as AbstractCollection<*>)) "(this Collection)" else o.toString()
        }
    }
}

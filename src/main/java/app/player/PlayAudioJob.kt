/*
 * Fetches one podcast item by id. On success it plays that item alone and then calls onSuccess; on
 * an error it passes the error to onError and plays nothing.
 */
package app.player

import app.callbacks2.DispatchFunction2
import home.ResetHomeStateAction
import result.Result

class PlayAudioJob(private val viewModel: PlayAudioViewModel,
                   private val audioId:String,
                   private val onError:DispatchFunction2,
                   private val onSuccess: ResetHomeStateAction) {
    suspend operator fun invoke() {
        when (val response = viewModel.audioRepository.fetchPodcast(audioId = audioId)) {
            is Result.ErrorState -> onError(response.error)
            is Result.SuccessState -> {
                // windowIndex 0 points at the only entry of the one-item list.
                viewModel.player.playItems(windowIndex = 0,
                                                playerItems = listOf(response.data))
                onSuccess()
            }
        }
    }
}

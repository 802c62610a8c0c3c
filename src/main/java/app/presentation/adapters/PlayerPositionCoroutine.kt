package app.presentation.adapters

import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel

internal suspend fun setUpPlayerPosition(viewModel: MyPlaylistViewModel, userId: String,
                                         model: MyPlaylistAudioModel, listener: DispatchFunction) {
    val manager = viewModel.preferencesManager
    val document = manager.getUserPreferences(userId, model.audio.audioId, model.audio.programId)
    // time played of the selected listening-history entry, or null when there is none
    listener.invoke(document?.listeningHistory?.firstOrNull()?.timePlayed)
}

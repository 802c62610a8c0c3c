/*
 * Sealed set of actions the playlist fragment handles in onTransition, each a
 * ScreenTransition.Success. They open the log-in prompt or an audio's option dialog, start or
 * remove a download, or redraw a single row.
 */
package com.nordetor.ser.presentation.screens.home.seryo.myplaylist

import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel

import app.presentation.register.ScreenTransition

sealed class MyPlaylistAction: ScreenTransition.Success() {

    data object ShowConfirmLoginDialog: MyPlaylistAction()

    /**
     * audioPosition is the adapter index passed to notifyItemChanged, with audio as the change
     * payload.
     */
    data class UpdateAudioLength(
        val audioPosition: Int,
        val audio: MyPlaylistAudioModel
    ): MyPlaylistAction()

    data class DeleteDowloadedAudio(
        val audioPosition: Int,
        val audio: MyPlaylistAudioModel
    ): MyPlaylistAction()

    data class ShowAudioContextualDialog(
        val isDownloaded: Boolean,
        val audio: MyPlaylistAudioModel
    ): MyPlaylistAction()

    data class DowloadAudio(val audio: MyPlaylistAudioModel): MyPlaylistAction()
}

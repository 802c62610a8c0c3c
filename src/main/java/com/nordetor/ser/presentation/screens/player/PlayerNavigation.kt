/*
 * Navigation requests from the player screens, each a successful screen transition carrying only
 * what its destination needs: an id, an index, an item, a nullable entry, or nothing. The objects
 * carry no data, and the data classes compare by their id. The plain classes keep reference
 * equality, so two requests with the same payload are not equal.
 */
package com.nordetor.ser.presentation.screens.player

import app.presentation.register.ScreenTransition
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeEntry
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import player.video.VideoPlayerViewEntry

sealed class PlayerNavigation: ScreenTransition.Success() {
    data class GoToProgramDetail(val programId: String): PlayerNavigation()
    data class GoToSectionDetail(val sectionId: String): PlayerNavigation()
    data class GoToMiviRaList(val interestId: String): PlayerNavigation()
    object Back: PlayerNavigation()
    object Dismiss: PlayerNavigation()
    class GoToIndex(val index: Int): PlayerNavigation()
    /**
     * Both this entry and the Youtube entry below may be null.
     */
    class GoToEntity(val entity: VideoPlayerViewEntry?): PlayerNavigation()
    class GoToYoutube(val youtubeEntry: YoutubeEntry?): PlayerNavigation()
    class PlayItem(val item: DorraVoItemEntity): PlayerNavigation()
    class ShareItem(val item: DorraVoItemEntity): PlayerNavigation()
    object Home: PlayerNavigation()
    class GoToTab(val index: Int): PlayerNavigation()

    class OpenItem(val item: DorraVoItemEntity): PlayerNavigation()

    /** Open the app's settings (asked from the car-mode permission dialog). */
    object OpenSettings: PlayerNavigation()

    /** Close the dialog on screen. */
    object DismissDialog: PlayerNavigation()
}

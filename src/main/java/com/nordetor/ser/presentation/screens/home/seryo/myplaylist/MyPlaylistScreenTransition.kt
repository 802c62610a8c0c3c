package com.nordetor.ser.presentation.screens.home.seryo.myplaylist

/**
 * Where the playlist screen's buttons lead, once the user is logged in: play the whole list, share
 * it, or open the user's profile.
 */
sealed class MyPlaylistScreenTransition : MyPlaylistAction() {
    data object GoToPodcastGenius : MyPlaylistScreenTransition()
    data object GoToNotificationList : MyPlaylistScreenTransition()
    data object GoToUserProfile : MyPlaylistScreenTransition()
}

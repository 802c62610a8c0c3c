package com.nordetor.ser.presentation.screens.home.seryo.myplaylist

/**
 * The dispatchers' name for the playlist's view model: the first commit's compiled lambdas of
 * MyPlaylistViewModel.kt (app.presentation.adapters.UpdateFollowedAudiosState) name it so.
 */
typealias MyPlaylistViewModel2 = MyPlaylistViewModel

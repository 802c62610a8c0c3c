package repository

import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel

/** The playlist's loader of saved audios, by the name NetworkStatusLambda kind 4 casts it to. */
typealias PlaylistRepository = MyPlaylistViewModel.AudiosLoader

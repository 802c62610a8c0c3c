package com.nordetor.ser.presentation.screens.home.mivira.podcast.adapter

/** The podcast detail's name for its list's adapter. */
typealias DetailPodcastAdapter = podcast.detail.PodcastDetailAdapter

package com.nordetor.ser.presentation.screens.home.mivira.podcast

import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.podcast.adapter.DetailPodcastAdapter

/** The podcast detail's rows, handed to its list's adapter. */
fun RecyclerView.setController(items: List<DetailDomainEntity>, fragment: PodcastDetailFragment) =
    (adapter as DetailPodcastAdapter).submitList(items)

/** The play flags of the rows under the names the podcast detail sets. */
var DetailDomainEntity.LastProgramDomainEntity.playing: Boolean
    get() = isRunning
    set(value) { isRunning = value }
var DetailDomainEntity.LastProgramDomainEntity.loading: Boolean
    get() = isLoading
    set(value) { isLoading = value }
var DetailDomainEntity.AudioDomainEntity.playing: Boolean
    get() = isPlaying
    set(value) { isPlaying = value }
var DetailDomainEntity.AudioDomainEntity.pause: Boolean
    get() = isPause
    set(value) { isPause = value }

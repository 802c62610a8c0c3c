/*
 * Holds the podcast fetcher and player store that PlayAudioJob reads.
 */
package app.player

import app.base.ScopedViewModel
import app.player2.CacheStore
import app.podcast2.PodcastItemFetcher

class PlayAudioViewModel(
    val audioRepository: PodcastItemFetcher,
    val player: CacheStore
) : ScopedViewModel()

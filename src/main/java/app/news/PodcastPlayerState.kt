package app.news

import app.player.PlaybackQueue

/**
 * Hands the audios a screen plays to the player queue.
 */
class PodcastPlayerState(val player: PlaybackQueue)

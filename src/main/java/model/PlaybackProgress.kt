package model

/**
 * How far the playing item has got: its length and the position reached, both in milliseconds
 * (max is -1 while the length is unknown).
 */
data class PlaybackProgress(val max: Long, val current: Long)

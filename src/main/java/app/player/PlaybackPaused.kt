package app.player

import app.player.PlaybackPauser.Companion.pausePlayback

/** The pause of the podcast detail's rows, in the form they call it. */
fun PlaybackPauser.paused() = pausePlayback()

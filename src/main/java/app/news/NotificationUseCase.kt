package app.news

import app.player.PlaybackQueue

/**
 * Plays the audio of a news item through the playback queue (handed to the news screen's view
 * model, which keeps it for that).
 */
class NotificationUseCase(val playbackQueue: PlaybackQueue)

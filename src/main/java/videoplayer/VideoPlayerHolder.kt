package videoplayer

import player.video.VideoPlayerViewEntry

/**
 * The playlist handed to the video player: set by VideoPlayerActivity.start before the activity
 * starts, read by the activity and by its fragment's view model. Empty until then.
 */
object VideoPlayerHolder {
    @Volatile
    var entry: VideoPlayerViewEntry = VideoPlayerViewEntry(emptyList(), 0, "")
}

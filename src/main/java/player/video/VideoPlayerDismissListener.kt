/*
 * Closes the video player activity whenever the dialog it listens to is dismissed, by any means.
 */
package player.video

import android.content.DialogInterface
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity

class VideoPlayerDismissListener(private val activity: VideoPlayerActivity) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}

package app.player.notification

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.callbacks3.ErrorReporter
import app.tasks.ApiHelpers
import app.tasks.NotificationChannels
import media.MediaStyleParams
import mediabutton.PendingIntentFactory
import notification.NotificationAction
import notification.NotificationBuilderCompat
import compat.ResourceCompat
import playlist.EmptyCheck
import session.PlayerMediaSession
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.dorravo.R
import com.nordetor.dorravo.service.DorraVoService
import java.util.Locale

/**
 * Rebuilds the whole media notification from the session's current state on each call and keeps
 * the service in the foreground with it.
 */
class MediaNotificationController(
    val playerService: DorraVoService,
    val mediaSession: PlayerMediaSession
) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                playerService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creates the channel only on API 26+ and only when none exists for this id yet.
            if (notificationManager.getNotificationChannel(playerService.getString(R.string.notification_channel_id)) == null) {
                NotificationChannels.prepare()
                val channel = ApiHelpers.createNotificationChannel(
                    playerService.getString(R.string.notification_channel_id),
                    playerService.getString(R.string.notification_channel_name)
                )
                val notificationManager =
                    playerService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
        // Posting right away puts the service in the foreground as soon as the controller exists.
        updateNotification()
    }

    fun updateNotification() {
        var metadata = mediaSession.run { mediaSessionCompat.b?.a() }

        // With no session metadata, a placeholder with the "no playing" title and the bundled
        // large icon is used instead.
        val description = if (metadata != null) metadata.a() else MediaDescriptionCompat(
            null,
            playerService.getString(R.string.no_playing_notification_title),
            "",
            "",
            (ResourceCompat.DrawableCompat.getDrawable(playerService, R.drawable.ic_notification_large_icon) as? BitmapDrawable)?.bitmap,
            null,
            null,
            null
        )

        val notificationBuilder =
            NotificationBuilderCompat(playerService, playerService.getString(R.string.notification_channel_id))
        notificationBuilder.contentTitle =
            NotificationBuilderCompat.trimText(description.b)
        notificationBuilder.contentText = NotificationBuilderCompat.trimText(description.c)
        notificationBuilder.subText = NotificationBuilderCompat.trimText(description.d)
        // Falls back to the bundled large icon; if that drawable is not a BitmapDrawable, no large
        // icon is set.
        notificationBuilder.setLargeIcon(description.e ?: (ResourceCompat.DrawableCompat.getDrawable(playerService, R.drawable.ic_notification_large_icon) as? BitmapDrawable)?.bitmap)

        notificationBuilder.contentIntent =
            mediaSession.mediaSessionCompat.b?.let { it.a.a.getSessionActivity() }
        notificationBuilder.notification.deleteIntent =
            PendingIntentFactory.forAction(playerService, 1)
        // VISIBILITY_PUBLIC: full content is shown on the lock screen.
        notificationBuilder.visibility = 1
        val playlist: List<DorraVoItemEntity> = EmptyCheck.items

        notificationBuilder.notification.icon =
            R.drawable.ic_notification_icon
        // Connecting shows pause, the same as playing, so the button can cancel a pending start;
        // every other state shows play.
        val resource: Int =
            if (mediaSession.mediaSessionCompat.b?.b()?.a == PlaybackStateCompat.STATE_CONNECTING) {
                R.drawable.ic_pause_white_24dp
            } else if (mediaSession.mediaSessionCompat.b?.b()?.a == PlaybackStateCompat.STATE_PLAYING)
                R.drawable.ic_pause_white_24dp
            else R.drawable.ic_play_arrow_white_24dp

        // Play/pause must stay at index 0 and stop at index 1, because the compact view's
        // intArrayOf(0, 1) points at them; skip actions come later so they never shift those
        // indexes.
        notificationBuilder.addAction(
            NotificationAction(
                resource,
                playerService.getString(R.string.notification_play_pause),
                PendingIntentFactory.forAction(playerService, PlaybackStateCompat.ACTION_PLAY_PAUSE)
            )
        )

        notificationBuilder.addAction(
            NotificationAction(
                R.drawable.ic_close_white_24dp,
                playerService.getString(R.string.notification_stop),
                PendingIntentFactory.forAction(playerService, PlaybackStateCompat.ACTION_STOP)
            )
        )
        // Skip buttons appear only with more than one playlist item; with zero or one there is
        // nothing to skip to.
        if (EmptyCheck.items.size > 1) {
            notificationBuilder.addAction(
                NotificationAction(
                    R.drawable.ic_skip_previous_white_24dp,
                    playerService.getString(R.string.notification_skip_previous),
                    PendingIntentFactory.forAction(playerService, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                )
            )
            notificationBuilder.addAction(
                NotificationAction(
                    R.drawable.ic_skip_next_white_24dp,
                    playerService.getString(R.string.notification_skip_next),
                    PendingIntentFactory.forAction(playerService, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                )
            )
        }


        // The manufacturer match ignores case and accepts any name containing it.
        if (Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("huawei"))
            notificationBuilder.setStyle(
                MediaStyleParams().apply {
                actionsInCompactView = null
                sessionToken = mediaSession.mediaSessionCompat.a.c
                actionsInCompactView = intArrayOf(0, 1)
                PendingIntentFactory.forAction(playerService, 1)
            })
        else
            notificationBuilder.setStyle(
                MediaStyleParams().apply {
                actionsInCompactView = null
                sessionToken = mediaSession.mediaSessionCompat.a.c
                actionsInCompactView = intArrayOf(0, 1)
                PendingIntentFactory.forAction(playerService, PlaybackStateCompat.ACTION_STOP)
            })
        // From API 31, startForeground throws ForegroundServiceStartNotAllowedException when the
        // app may not start a foreground service; it is reported rather than crashing, and no
        // notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                playerService.startForeground(
                    playerService.resources.getInteger(R.integer.notification_id),
                    notificationBuilder.build()
                )
            } catch (e: ForegroundServiceStartNotAllowedException) {
                ErrorReporter.report(e)
            }
        } else {
            playerService.startForeground(
                playerService.resources.getInteger(R.integer.notification_id),
                notificationBuilder.build()
            )
        }
    }
}

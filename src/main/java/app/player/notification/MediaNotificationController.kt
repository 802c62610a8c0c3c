/*
 * Builds and posts the player service's foreground media notification from the media session's
 * current state. Construction creates the notification channel on Android O and later if it is
 * missing, then posts a first notification at once. Each updateNotification call rebuilds the
 * notification from scratch. Metadata supplies the title, text and icon, the playback state picks
 * the play/pause icon, and the size of the shared EmptyCheck.items list decides whether skip
 * buttons appear. Every button, the swipe-away and the cancel button send media button pending
 * intents built by MediaButtonReceiver.
 */
package app.player.notification

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.ser.R
import com.nordetor.dorravo.service.DorraVoService
import queue.EmptyCheck
import session.PlayerMediaSession
import java.util.Locale

/**
 * Keeps the service that posts the notification and the session whose controller and token are
 * read again on every update.
 */
class MediaNotificationController(
    val playerService: DorraVoService,
    val mediaSession: PlayerMediaSession
) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                playerService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is looked up by id first, so one that is already registered is left as
            // it is.
            if (notificationManager.getNotificationChannel(playerService.getString(R.string.notification_channel_id)) == null) {
                val channel = NotificationChannel(
                    playerService.getString(R.string.notification_channel_id),
                    playerService.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
                val notificationManager =
                    playerService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
        // Posts the first notification from inside the constructor, which works because both
        // constructor properties are already assigned by then.
        updateNotification()
    }

    /**
     * Reads no cached state, so it must be called again for the notification to show later
     * metadata, playback or queue changes.
     */
    fun updateNotification() {
        val controller = mediaSession.mediaSessionCompat.controller
        // The controller may be null, so the metadata, content intent and playback state are all
        // read through safe calls and fall back to defaults.
        var metadata = controller?.metadata

        // Without metadata, a placeholder is built from the not-playing title, an empty subtitle
        // and description, and the large icon resource's bitmap. That bitmap is null when the
        // drawable is not a BitmapDrawable.
        val description = if (metadata != null) metadata.description else MediaDescriptionCompat.Builder()
            .setTitle(playerService.getString(R.string.no_playing_notification_title))
            .setSubtitle("")
            .setDescription("")
            .setIconBitmap((ContextCompat.getDrawable(playerService, R.drawable.ic_notification_large_icon) as? BitmapDrawable)?.bitmap)
            .build()

        val notificationBuilder =
            NotificationCompat.Builder(playerService, playerService.getString(R.string.notification_channel_id))
        notificationBuilder.setContentTitle(description.title)
        notificationBuilder.setContentText(description.subtitle)
        notificationBuilder.setSubText(description.description)
        // Metadata that has no icon bitmap still gets the resource icon, and the large icon is
        // null if that drawable is not a BitmapDrawable.
        notificationBuilder.setLargeIcon(description.iconBitmap ?: (ContextCompat.getDrawable(playerService, R.drawable.ic_notification_large_icon) as? BitmapDrawable)?.bitmap)

        notificationBuilder.setContentIntent(controller?.sessionActivity)
        // Swiping the notification away stops playback.
        notificationBuilder.setDeleteIntent(
            MediaButtonReceiver.buildMediaButtonPendingIntent(playerService, PlaybackStateCompat.ACTION_STOP)
        )
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val playlist: List<DorraVoItemEntity> = EmptyCheck.items

        notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon)
        // STATE_CONNECTING and STATE_PLAYING both show the pause icon, while any other state, or a
        // missing controller or playback state, shows play. The action sends PLAY_PAUSE either
        // way.
        val resource: Int =
            if (controller?.playbackState?.state == PlaybackStateCompat.STATE_CONNECTING) {
                R.drawable.ic_pause_white_24dp
            } else if (controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING)
                R.drawable.ic_pause_white_24dp
            else R.drawable.ic_play_arrow_white_24dp

        // Play/pause is added first and stop second, so they sit at indexes 0 and 1, which
        // setShowActionsInCompactView refers to below.
        notificationBuilder.addAction(
            NotificationCompat.Action(
                resource,
                playerService.getString(R.string.notification_play_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(playerService, PlaybackStateCompat.ACTION_PLAY_PAUSE)
            )
        )

        notificationBuilder.addAction(
            NotificationCompat.Action(
                R.drawable.ic_close_white_24dp,
                playerService.getString(R.string.notification_stop),
                MediaButtonReceiver.buildMediaButtonPendingIntent(playerService, PlaybackStateCompat.ACTION_STOP)
            )
        )
        // Previous and next are added only when EmptyCheck.items holds more than one item. With 1
        // item the notification has just two actions. When they are added they take indexes 2 and
        // 3 and stay out of the compact view.
        if (EmptyCheck.items.size > 1) {
            notificationBuilder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_skip_previous_white_24dp,
                    playerService.getString(R.string.notification_skip_previous),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(playerService, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                )
            )
            notificationBuilder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_skip_next_white_24dp,
                    playerService.getString(R.string.notification_skip_next),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(playerService, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                )
            )
        }


        // The manufacturer match ignores case and accepts any name containing it.
        // Huawei gets no cancel button on the style; elsewhere the style's cancel button stops.
        if (Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("huawei"))
            // Both branches link the style to the session token and show actions 0 and 1 in the
            // compact view.
            notificationBuilder.setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession.mediaSessionCompat.sessionToken)
                    .setShowActionsInCompactView(0, 1)
            )
        else
            notificationBuilder.setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession.mediaSessionCompat.sessionToken)
                    .setShowActionsInCompactView(0, 1)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(
                        MediaButtonReceiver.buildMediaButtonPendingIntent(playerService, PlaybackStateCompat.ACTION_STOP)
                    )
            )
        // On Android S and later, startForeground can throw
        // ForegroundServiceStartNotAllowedException, for example when it is called while the app
        // is in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                playerService.startForeground(
                    playerService.resources.getInteger(R.integer.notification_id),
                    notificationBuilder.build()
                )
            } catch (e: ForegroundServiceStartNotAllowedException) {
                // The exception is only reported, so that update posts nothing and the method
                // returns normally.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // Below S the call is not guarded. Both paths use the same notification id from
            // resources, so each update replaces the previous notification.
            playerService.startForeground(
                playerService.resources.getInteger(R.integer.notification_id),
                notificationBuilder.build()
            )
        }
    }
}

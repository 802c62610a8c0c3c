/*
 * Wraps single Android framework calls in static methods: building a notification channel with no
 * importance, an audio focus request builder, clipping a canvas outside a rectangle, and making a
 * TextView focused by default.
 */
package app.tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.widget.TextView;

public final class ApiHelpers {
    public static NotificationChannel createNotificationChannel(String channelId, String channelName) {
        // IMPORTANCE_NONE means the channel's notifications are not shown.
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int audioManagerFocusGainRequest) {
        return new AudioFocusRequest.Builder(audioManagerFocusGainRequest);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void setFocusedByDefault(TextView textView) {
        textView.setFocusedByDefault(true);
    }
}

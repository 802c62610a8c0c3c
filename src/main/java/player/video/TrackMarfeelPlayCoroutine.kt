/*
 * Counts playback seconds into a caller-owned IntRef in five-second steps and, while the view
 * model's tracking flag holds, reports that count for the current Marfeel item.
 */
package player.video

import com.marfeel.compass.core.model.multimedia.Event
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerViewModel
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Envía la posición actual a Marfeel cada 5 segundos mientras el seguimiento siga activo
 */
suspend fun trackMarfeelPlay(elapsed: Ref.IntRef, viewModel: VideoPlayerViewModel) {
    delay(5000L)
    elapsed.element += 5
    // The flag is first read after one wait, so elapsed always grows by at least 5.
    while (viewModel.trackingActive) {
        val seconds = elapsed.element
        val tracker = viewModel.marfeelTracker
        val itemId = tracker.currentItemId
        if (itemId != null) {
            val tracking = tracker.multimediaTracking.value
            tracking.registerEvent(itemId, Event.UPDATE_CURRENT_TIME, seconds)
        }
        delay(5000L)
        elapsed.element += 5
    }
    return
}

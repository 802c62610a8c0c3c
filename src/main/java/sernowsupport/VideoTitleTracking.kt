/*
 * Tags the next video start with the video carousel's title origin, but only when that video is
 * targetId.
 */
package sernowsupport

import analytics.AnalyticsManager
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel

class VideoTitleTracking(private val viewModel: CalreRioViewModel, private val targetId: String) :
    AnalyticsManager.NoOpListener() {
    override fun onVideoStart(id: String, data: HashMap<String, Any>) {
        // It is one-shot: any video start detaches it, whether or not the ids match.
        viewModel.analyticsManager.removeListener(this)
        if (targetId != id) {
            return
        }

        data["nordetor.datoasociadoboton"] = "carrusel_videos>titulo"
    }

}

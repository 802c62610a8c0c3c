/*
 * Single-use analytics listener that unregisters on the next audio start and, if that start's id
 * matches the target, writes the button label into the event data.
 */
package app.calrerio

import analytics.AnalyticsManager
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel

class DailyPodcastImageTracker(private val viewModel: CalreRioViewModel, private val targetId: String) :
    AnalyticsManager.NoOpListener() {
    override fun onAudioStart(id: String, data: HashMap<String, Any>) {

        // This always runs, so the listener never sees a second audio start.
        viewModel.analyticsManager3.removeListener(this)
        if (targetId != id) {
            return
        }

        data["nordetor.datoasociadoboton"] = "podcast_del_dia>imagen"
    }

}

package app.tracking

import com.marfeel.compass.tracker.CompassTracking

/** Hands out the Compass page tracker for ScreenTracker's lazy field. */
class CompassTrackingProvider : () -> CompassTracking {

    override fun invoke(): CompassTracking = CompassTracking.getInstance()
}

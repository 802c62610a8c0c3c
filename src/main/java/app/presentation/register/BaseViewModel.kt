package app.presentation.register

import Ti.d_2
import analytics.AnalyticsManager
import app.presentation.base.StateViewModel
import c7.c_2
import com.google.android.gms.internal.ads.iI
import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.ErrorEntity
import naming.camelToSnake

abstract class BaseViewModel<S : SERState, T : ScreenTransition.Success>(
        private val analyticsManager: AnalyticsManager
) : StateViewModel<S, ScreenTransition>(), d_2 {
    /**
     * When true, shouldTrackScreen reports tracking unless a subclass overrides it.
     */
    var trackAnalytics = true

    final override fun h2(): iI = d_2.a_2.a()

    open fun shouldTrackScreen(): Boolean {
        return trackAnalytics
    }

    fun trackViewModelCreated() {
        c_2.a().b("onViewModelCreatedForAnalytics")
        // Reset first, so an untracked screen doesn't keep the previous screen's path.
        analyticsManager.screenPath = ""
        if (shouldTrackScreen()) {
            // The screen name comes from this class name converted to snake case.
            val screenName = this::class.camelToSnake()
            analyticsManager.screenPath = screenName

        }
        // shouldTrackScreen is called twice, so overrides should return the same value each time.
        if (shouldTrackScreen()) analyticsManager.trackScreenView(analyticsManager.screenPath)
    }

    /**
     * Wraps the error as a Failure for observers of transitionEvent.
     */
    fun postError(error: ErrorEntity) {
        val errorTransition = ScreenTransition.Failure(error)
        transitionEvent.post(errorTransition)
    }
}

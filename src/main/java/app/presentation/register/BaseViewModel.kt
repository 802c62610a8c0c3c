package app.presentation.register

import analytics.AnalyticsManager
import app.presentation.base.PlayerState2
import app.presentation.base.StateViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.ErrorEntity
import naming.camelToSnake
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

abstract class BaseViewModel<S : SERState, T : ScreenTransition.Success>(
        private val analyticsManager: AnalyticsManager
) : StateViewModel<S, PlayerState2>(), KoinComponent {
    /**
     * When true, shouldTrackScreen reports tracking unless a subclass overrides it.
     */
    var trackAnalytics = true

    /** trackAnalytics under the name some view models set. */
    var shouldTrackScreen: Boolean
        get() = trackAnalytics
        set(value) { trackAnalytics = value }

    /** The page names and screen name a screen tracks under, where it sets them (the news detail). */
    open var analyticsPageNames: List<String>? = null
    open var analyticsScreenName: String? = null

    /** The screen's transition channel: StateViewModel.events under the name the screens use. */
    val transitionEvent get() = events
    val effect get() = events

    /** The screen's state LiveDatas: StateViewModel.observables under the name some screens use. */
    val liveDataList get() = observables
    val observedLiveData get() = observables
    val liveDataSources get() = observables
    val dataSources get() = observables
    val liveData get() = observables
    @Suppress("UNCHECKED_CAST")
    val states get() = observables as MutableList<androidx.lifecycle.MutableLiveData<Any?>>
    val dataHolders get() = states

    final override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    open fun shouldTrackScreen(): Boolean {
        return trackAnalytics
    }

    fun trackViewModelCreated() {
        FirebaseCrashlytics.getInstance().log("onViewModelCreatedForAnalytics")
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
        events.postValue(errorTransition)
    }
}

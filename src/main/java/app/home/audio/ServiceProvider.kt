package app.home.audio

import app.observable.ObservablePodcastList
import app.observable.ObservableSections

/**
 * Flag 0 resolves ObservablePodcastList; any other flag resolves ObservableSections. It resolves
 * again on every call.
 */
class ServiceProvider(
    component: Ti.d_2,
    val flag: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        // Looks up the service type selected by flag from the global container
        return when (flag) {
            0 -> (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, ObservablePodcastList::class, null)
            else -> (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, ObservableSections::class, null)
        }
    }
}

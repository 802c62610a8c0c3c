package app.home.audio

import app.observable.ObservablePodcastList
import app.observable.ObservableSections
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * Flag 0 resolves ObservablePodcastList; any other flag resolves ObservableSections. It resolves
 * again on every call.
 */
class ServiceProvider(
    component: KoinComponent,
    val flag: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        // Looks up the service type selected by flag from the global container
        return when (flag) {
            0 -> GlobalContext.get().get<ObservablePodcastList>()
            else -> GlobalContext.get().get<ObservableSections>()
        }
    }
}

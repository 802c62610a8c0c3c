/*
 * Registers singleton definitions into a Koin module when an instance is invoked with it, so it
 * can stand where Koin expects a module-declaration lambda. Only kind 1 adds anything; any other
 * kind leaves the module unchanged.
 */
package app.koin

import app.audio.CurrentActivityTracker
import com.nordetor.ser.NetworkChangeReceiver
import interceptors.TodInterceptor
import org.koin.core.module.Module
import repository.LaunchRepository
import services.LaunchService
import setup.ReService
import splash.SplashConfig
import viewmodel.AppStateViewModel

/**
 * Declares one module's definitions; [kind] picks which. Kind 1 holds the application's own
 * start-up state and services, resolved by SERApplication.onCreate.
 */
class ModuleDeclarationLambda(private val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (kind) {
            1 -> module.apply {
                // None of these constructors takes arguments, so no definition here resolves
                // another one from the container.
                single { AppStateViewModel() }
                single { SplashConfig() }
                single { CurrentActivityTracker() }
                single { TodInterceptor() }
                single { ReService() }
                single { LaunchService() }
                single { LaunchRepository() }
                single { NetworkChangeReceiver() }
            }
        }
    }
}

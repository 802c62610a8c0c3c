/*
 * Supplies four definitions by id: a low-delay dialog view model, a network change receiver, an
 * activation view model and a cookie interceptor. Each branch resolves what it needs from the
 * scope by class. The dialog branch is the only one that reads a call argument, and the receiver
 * branch takes nothing from the scope. Unknown ids fall through to the interceptor.
 */
package app.di2

import definition.DefinitionFunction
import arguments.Arguments
import analytics.AnalyticsManager
import scope.InjectionScope
import preferences.PreferencesDataSource
import app.preferences.ModificationCoroutineScope
import app.preferences.RegisterFormViewModel
import config.ConfigHolder
import app.login.LoginUseCase
import app.lowdelay.GetMaxLowDelayUseCase
import app.network2.CookieInterceptor
import com.nordetor.ser.NetworkChangeReceiver
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.screens.login.ActivationViewModel

internal val LOW_DELAY_DIALOG_DEFINITION = 0

internal val NETWORK_CHANGE_RECEIVER_DEFINITION = 1

internal val ACTIVATION_DEFINITION = 2

internal val COOKIE_INTERCEPTOR_DEFINITION = 3

class LoginDefinitions(private val id: Int) : DefinitionFunction<InjectionScope, Arguments, Any?> {
    override fun invoke(scope: InjectionScope, _context: Arguments): Any? {
        return when (id) {
            LOW_DELAY_DIALOG_DEFINITION -> {
                // The first argument is narrowed with toInt, so a Long 70000 stays 70000 while
                // values beyond the Int range wrap. The result is passed as the constructor's
                // first parameter.
                val maxDelay = (_context.get(0) as Number).toInt()
                LowDelayDialogViewModel(maxDelay, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, scope.get(null, GetMaxLowDelayUseCase::class, null) as GetMaxLowDelayUseCase)
            }
            NETWORK_CHANGE_RECEIVER_DEFINITION -> NetworkChangeReceiver()
            ACTIVATION_DEFINITION -> ActivationViewModel(scope.get(null, ConfigHolder::class, null) as ConfigHolder, scope.get(null, ModificationCoroutineScope::class, null) as ModificationCoroutineScope, scope.get(null, RegisterFormViewModel::class, null) as RegisterFormViewModel, scope.get(null, LoginUseCase::class, null) as LoginUseCase, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager)
            else -> CookieInterceptor(scope.get(null, PreferencesDataSource::class, null) as PreferencesDataSource)
        }
    }
}

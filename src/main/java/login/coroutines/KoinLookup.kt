/*
 * Resolves a LoginComponent from the global Koin container on every invoke.
 */
package login.coroutines

import org.koin.core.context.GlobalContext

private class KoinLookup : () -> LoginComponent {
    override fun invoke(): LoginComponent {
        return GlobalContext.get().koin.get()
    }
}

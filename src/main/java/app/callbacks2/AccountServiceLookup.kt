/*
 * Returns the ConfigHolder registered in Koin's global context, resolved anew on each call.
 */
package app.callbacks2

import config.ConfigHolder
import org.koin.core.context.GlobalContext

class AccountServiceLookup : () -> Any? {
    override fun invoke(): Any? {
        return GlobalContext.get().get<ConfigHolder>()
    }
}

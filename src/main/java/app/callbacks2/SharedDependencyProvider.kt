/*
 * Returns the ProgramsLoader registered in Koin's global context, resolved anew on each call.
 */
package app.callbacks2

import org.koin.core.context.GlobalContext
import repository.ProgramsLoader

class SharedDependencyProvider : () -> Any? {
    override fun invoke(): Any? {
        return GlobalContext.get().get<ProgramsLoader>()
    }
}

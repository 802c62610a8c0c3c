package Ti

import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * Stands in for the obfuscated name of Koin's KoinComponent: a_2.a() (and h2() on a component)
 * is the global context's holder, whose `a` is the started Koin (b3.j_2).
 */
interface d_2 : KoinComponent {
    fun h2(): Holder = a_2.a()

    object a_2 {
        fun a(): Holder = Holder(b3.j_2(GlobalContext.get()))
    }

    class Holder(val a: Any)
}

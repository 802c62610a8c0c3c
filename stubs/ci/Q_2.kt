// Join for an obfuscated name of kotlinx.coroutines' dispatchers (served): a is Dispatchers.Default.
package ci

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object Q_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}

/*
 * Formats a byte count as a whole-number size in the largest unit whose value stays below 1024.
 * The text is built in the given scope and passed to the callback on the Main dispatcher.
 */
package size

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetSizeWithUnits {
    operator fun invoke(scope: CoroutineScope, bytes: Long, callback: (String) -> Unit) {
        scope.launch {
            val kb = bytes / 1024
            val mb = kb / 1024
            val gb = mb / 1024
            // Division truncates: 5,000,000 bytes gives kb 4882 and mb 4, so the result is "4 MB".
            val size: String = when {
                bytes < 1024 -> "$bytes B"
                kb < 1024 -> "$kb KB"
                mb < 1024 -> "$mb MB"
                else -> "$gb GB"
            }

            withContext(Dispatchers.Main) {
                callback(size)
            }
        }
    }
}

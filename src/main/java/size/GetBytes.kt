package size

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetBytes {
    operator fun invoke(scope: CoroutineScope, callback: (Long) -> Unit) {
        scope.launch {
            // Starts at 1 and multiplies by 1024 three times: 1,073,741,824 bytes.
            var bytes = 1L

            // Translating bytes to kB
            bytes *= 1024

            // Translating kB to MB
            bytes *= 1024

            // Translating MB to GB
            bytes *= 1024

            // The callback always runs on the main thread.
            withContext(Dispatchers.Main) {
                callback(bytes)
            }
        }
    }
}

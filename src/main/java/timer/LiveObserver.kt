package timer

import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Hands the live emissions the minute timer read to the cover while it is started: observe
 * delivers the latest list and every later one on the main thread until job is cancelled.
 */
class LiveObserver {

    /** The latest live emissions read (null before the first read). */
    val lives = MutableStateFlow<List<LiveDataEntity>?>(null)

    var job: Job? = null

    fun observe(callback: (List<LiveDataEntity>) -> Unit) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            lives.filterNotNull().collect { callback(it) }
        }
    }
}

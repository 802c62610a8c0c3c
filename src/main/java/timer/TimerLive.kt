package timer

import app.base.ScopedViewModel
import app.domain.player.GetCurrentRadioStation
import app.livedata.LiveDataUseCase
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The minute timer of the home cover's live row. launch starts a block on the timer's own scope
 * (replacing the one running); stop cancels it. Each tick reads the live emissions of the user's
 * current radio station.
 */
class TimerLive(
    private val liveData: LiveDataUseCase,
    private val getCurrentRadioStation: GetCurrentRadioStation
) : ScopedViewModel() {

    /** Time between two reads of the live emissions. */
    val periodMillis = 60_000L

    var job: Job? = null

    override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        job?.cancel()
        return launchWithContext(block = block).also { job = it }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    /** One read of the live emissions of the current station. */
    fun tick(onError: (ErrorEntity) -> Unit, onSuccess: (List<LiveDataEntity>) -> Unit) {
        getCurrentRadioStation(onError) { station ->
            liveData.fetchLiveData(station.id, null, onError, onSuccess)
        }
    }
}

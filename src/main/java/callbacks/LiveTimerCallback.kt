package callbacks

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.serdata.entities.live.LiveDataEntity

/**
 * Receives the live emissions the cover's minute timer read. kind 14 = the home cover: the view
 * model rebuilds its live rows from them.
 */
class LiveTimerCallback(private val receiver: Any, private val kind: Int) : (List<LiveDataEntity>) -> Unit {

    override fun invoke(lives: List<LiveDataEntity>) {
        when (kind) {
            14 -> (receiver as CalreRioViewModel).showLives(lives)
            else -> Unit
        }
    }
}

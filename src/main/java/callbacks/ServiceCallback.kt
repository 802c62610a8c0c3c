package callbacks

import com.nordetor.dorravo.service.DorraVoService
import com.nordetor.serdata.entities.network.NetworkStatus
import dorravo.callbacks.networkObserver

/**
 * The media service's callbacks; kind selects the branch. 8: a network status goes to the
 * service's network observer.
 */
class ServiceCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            8 -> (target as DorraVoService).networkObserver(value as NetworkStatus)
        }
    }
}

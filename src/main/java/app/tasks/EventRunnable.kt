/*
 * For kind 4, registers an observer wrapping a service callback on the service's network status
 * and also records that observer in statusObservers; every other kind does nothing.
 */
package app.tasks

import callbacks.ServiceCallback
import com.nordetor.dorravo.service.DorraVoService
import lazyvalues.LazyRef
import app.radio.NetworkMonitor

class EventRunnable : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (this.kind) {
            4 -> {
                val service = target as DorraVoService
                val networkStatus = ((service.networkMonitor as LazyRef).getValue() as NetworkMonitor).networkStatus
                val callback = ServiceCallback(service, 8)
                networkStatus.observeForever(DorraVoService.StatusObserver(callback).also { service.statusObservers += it })
            }

        }
    }
}

// Stand-in for the Didomi consent SDK (not served): one process-wide instance that becomes ready
// when initialised and then runs the callbacks waiting for it, in order; later ones run at once.
// No consent notice is shown and nothing is sent anywhere.
package io.didomi.sdk

import android.app.Application
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.functionalinterfaces.DidomiCallable

class Didomi private constructor() {
    var parameters: DidomiInitializeParameters? = null
        private set
    @Volatile
    var isReady = false
        private set
    private val pending = mutableListOf<DidomiCallable>()

    /** The IAB TCF consent string; empty, as no notice is shown and no choice is ever made. */
    val consentString: String
        get() = ""

    /** The user's consent status: the same string, no vendor with consent. */
    val userStatus: UserStatus
        get() = UserStatus(consentString)

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
        val waiting = synchronized(pending) {
            isReady = true
            pending.toList().also { pending.clear() }
        }
        waiting.forEach { it.call() }
    }

    private val listeners = mutableListOf<EventListener>()

    /** Listeners of the consent notice's events. */
    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /** Hides the consent notice (none is shown here) and tells the listeners, as the SDK does. */
    fun hideNotice() = listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) }

    /** The stand-in has no preferences screen: nothing is shown. */
    fun showPreferences() {}

    fun onReady(callback: DidomiCallable) {
        synchronized(pending) {
            if (!isReady) {
                pending.add(callback)
                return
            }
        }
        callback.call()
    }

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}

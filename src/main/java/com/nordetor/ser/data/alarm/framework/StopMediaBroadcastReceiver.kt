package com.nordetor.ser.data.alarm.framework

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.nordetor.dorravo.service.DorraVoService

/**
 * Runs when the sleep timer's alarm goes off: raises the playback service's stop signal, which
 * the running service follows (CallbackDispatcher kind 9). With no service running nothing plays.
 */
class StopMediaBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        DorraVoService.Events.stopSignal.postValue(true)
    }
}

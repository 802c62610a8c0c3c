package com.nordetor.ser.data.alarm.framework

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.player2.PlayerConnector

/**
 * Runs when the sleep timer's alarm goes off: connects to the playback service, stops playback
 * and lets the connection go. If the service cannot be reached there is nothing playing to stop.
 */
class StopMediaBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val connector = PlayerConnector(context.applicationContext)
        connector.connect { connection ->
            connection.mediaController()?.transportControls?.stop()
            connector.disconnect()
        }
    }
}

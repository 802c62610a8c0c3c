/*
 * Listens for Wi-Fi state and connectivity broadcasts and calls the optional callback only when
 * NetworkUtils reports the device as connected, so disconnects and other actions are ignored.
 */
package com.nordetor.ser

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.callbacks4.SupplierCallback
import common.NetworkUtils

class NetworkChangeReceiver : BroadcastReceiver() {

    var callback: SupplierCallback? = null

    /**
     * A null context or intent does nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            WifiManager.WIFI_STATE_CHANGED_ACTION, ConnectivityManager.CONNECTIVITY_ACTION -> {
                context?.let {
                    if (NetworkUtils.isConnected(it)) {
                        callback?.invoke()
                    }
                }
            }
        }
    }
}

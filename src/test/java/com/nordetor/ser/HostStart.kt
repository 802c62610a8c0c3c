package com.nordetor.ser

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.media.MediaBrowserServiceCompat
import com.nordetor.dorravo.service.DorraVoService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import server.ServerRedirect
import server.StubServer

/**
 * What a phone does around the app that Robolectric leaves out: the stub server stands in for the
 * backends (the "ser.server.url" setting points the app's HTTP client at it), and the content
 * providers of the manifest are started (Firebase's init provider), which Robolectric skips, and
 * binding the media service reaches the app's own service, which Robolectric leaves unbound.
 */
object HostStart {
    fun server(): StubServer = StubServer.start().also {
        System.setProperty(ServerRedirect.PROPERTY, it.url)
        // The connectivity check's "DNS server" is the stub server on this machine.
        System.setProperty("ser.dns.host", "127.0.0.1")
        System.setProperty("ser.dns.port", it.url.substringAfterLast(':').trimEnd('/'))
        it.seedFirebase()
    }

    /** Lets the app run for [seconds] of its clock (the main looper's delays) while its I/O threads work. */
    fun settle(seconds: Int = 8) = repeat(seconds * 10) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /** The active network as a phone on Wi-Fi has it: Wi-Fi transport with internet. */
    fun online(app: Application) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun providers(app: Application) {
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        val service = Robolectric.buildService(DorraVoService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DorraVoService::class.java), service.onBind(intent))
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }
}

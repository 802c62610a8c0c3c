package com.nordetor.ser

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.media.MediaBrowserServiceCompat
import com.nordetor.dorravo.service.DorraVoService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
        it.seedFirebase()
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

package com.nordetor.ser

import android.app.Application
import android.content.pm.PackageManager
import server.ServerRedirect
import server.StubServer

/**
 * What a phone does around the app that Robolectric leaves out: the stub server stands in for the
 * backends (the "ser.server.url" setting points the app's HTTP client at it), and the content
 * providers of the manifest are started (Firebase's init provider), which Robolectric skips.
 */
object HostStart {
    fun server(): StubServer = StubServer.start().also {
        System.setProperty(ServerRedirect.PROPERTY, it.url)
        it.seedFirebase()
    }

    fun providers(app: Application) {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }
}

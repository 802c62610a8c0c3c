package com.nordetor.ser

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaFormat
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.util.MimeTypes
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.nordetor.dorravo.service.DorraVoService
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import server.ServerRedirect
import server.StubServer

/**
 * What a phone does around the app that Robolectric leaves out: the stub server stands in for the
 * backends (the "ser.server.url" setting points the app's HTTP client at it), and the content
 * providers of the manifest are started (Firebase's init provider), which Robolectric skips, and
 * binding the media service reaches the app's own service, which Robolectric leaves unbound; its
 * media session gets the commands of the app's controllers and they get its metadata
 * (HostTransportControls, HostMediaSession, in robolectric.properties).
 */
object HostStart {
    fun server(): StubServer = StubServer.start().also {
        System.setProperty(ServerRedirect.PROPERTY, it.url)
        // The connectivity check's "DNS server" is the stub server on this machine.
        System.setProperty("ser.dns.host", "127.0.0.1")
        System.setProperty("ser.dns.port", it.url.substringAfterLast(':').trimEnd('/'))
        it.seedFirebase()
    }

    /**
     * Ends what [server] set up: the media service (its player would post to the next test's
     * looper), the server, the settings that point the app at it, and Koin.
     */
    fun stop(server: StubServer) {
        unbind()
        server.stop()
        System.clearProperty(ServerRedirect.PROPERTY)
        System.clearProperty("ser.dns.host")
        System.clearProperty("ser.dns.port")
        stopKoin()
    }

    /** Lets the app run for [seconds] of its clock (the main looper's delays) while its I/O threads work. */
    fun settle(seconds: Int = 8) = repeat(seconds * 10) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /** Lets the app run until [done] holds, for at most [seconds] of its clock (a busy machine answers late). */
    fun settleUntil(seconds: Int = 10, done: () -> Boolean) = run { repeat(seconds) { if (done()) return@run; settle(1) } }

    /** The value the realtime database stand-in holds at [path] now. */
    fun stored(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.getValue() }
            override fun onCancelled(error: DatabaseError) {}
        })
        return value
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
        // As on a phone, a thread's uncaught exception is logged by the platform's default handler
        // (Robolectric has none, and Crashlytics then ends the JVM).
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}"); e.printStackTrace() }
        mp3Decoder()
        HostMediaController.controllers.clear()
        HostMediaController.latest = null
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        val service = Robolectric.buildService(DorraVoService::class.java, intent).create().get()
        bound = service
        HostTransportControls.session = (DorraVoService::class.java.getDeclaredField("session")
            .apply { isAccessible = true }.get(service) as MediaSessionCompat).mediaSession as MediaSession
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DorraVoService::class.java), service.onBind(intent))
    }

    private var bound: DorraVoService? = null

    /** Ends the media service bound by providers (its player stops), as the system does when the app ends. */
    fun unbind() {
        bound?.onDestroy()
        bound = null
    }

    /** A phone's MP3 decoder (Robolectric has none): frames pass through as they are. */
    private fun mp3Decoder() {
        val format = MediaFormat.createAudioFormat(MimeTypes.AUDIO_MPEG, 44100, 2)
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(MP3_DECODER)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build())
        ShadowMediaCodec.addDecoder(MP3_DECODER, ShadowMediaCodec.CodecConfig(10_000, 10_000) { input, output -> output.put(input) })
    }

    private const val MP3_DECODER = "host.audio.mpeg.decoder"
}

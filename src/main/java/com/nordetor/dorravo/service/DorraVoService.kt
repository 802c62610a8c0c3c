package com.nordetor.dorravo.service

import session.PlayerMediaSession
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.callbacks2.UiEventLambdaAlt
import app.domain.player.GetCurrentRadioStation
import app.functions.CallbackDispatcher
import app.functions.LambdaDispatcher
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import app.player.notification.MediaNotificationController
import app.player.receiver.AudioNoisyReceiver
import app.player2.PlayerController
import app.radio.NetworkMonitor
import app.tasks.EventRunnable
import app.ui.callbacks.ContextAction
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.metadata.DorraVoMetadataEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.serdata.entities.network.NetworkStatus
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import di.NoFallbackAds
import di.ScopeProvider
import kotlinx.coroutines.cancel
import lazyvalues.LazyRef
import listeners.MetadataListener
import listeners.StateListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import player.preferences.PlayerPreferences
import player.manager.PlayerManager
import queue.PlayerQueue

/**
 * The playback service: a media browser whose media session plays the items of the play queue
 * (live streams and podcasts) through the player manager (tritonManager), which reports each state
 * and metadata change back here; they go to the session, read by the app's controllers
 * (app.player2.PlayerConnector / PlayerController), and to the media notification. The playing
 * item's queue index travels in the playback state's extras under "id", the state's own name
 * under "entity".
 */
class DorraVoService : MediaBrowserServiceCompat(), StateListener, MetadataListener, KoinComponent {

    /** The radio stations known to the service (the station list the app observes). */
    var radioStations: List<RadioStationEntity> = emptyList()

    /** The favourite stations' items, as the favourites step of the queue last loaded them. */
    var favourites: List<DorraVoItemEntity> = emptyList()

    lateinit var tritonManager: PlayerManager

    lateinit var notificationManager: MediaNotificationController

    /** The app's network monitor, resolved on first use (EventRunnable kind 4 observes it). */
    val networkMonitor: Any = LazyRef { get<NetworkMonitor>() }

    /** Set while the network is gone, so the first status after it rebuilds the player. */
    var isShouldFlow = false

    /** The service's player items: the queue it plays, kept over a network outage. */
    val mListPlayerVideos: MutableList<DorraVoItemEntity> = ArrayList()

    /** The queue last handed to the service. */
    var mListVideosCache: List<DorraVoItemEntity> = emptyList()

    /** The user's current station (its live items' station); its name is kept in the preferences. */
    var radioStationId = ""

    val preferencesManager: PlayerPreferences by inject()

    /** The data connection as the last network status told it ("Conectado" / "Sin conexión"). */
    var connectionStatus = ""

    private lateinit var session: MediaSessionCompat
    private var currentIndex = -1
    private var playing = false
    private var resumeAfterOutage = false
    private var pendingSeek = 0L
    /** The playback speed asked through the session; the playing state reports it. */
    private var speed = 1f
    private var observing = false
    /** The network status observers this service added (here and in EventRunnable kind 4); removed at destroy. */
    val statusObservers = ArrayList<StatusObserver>()
    private var noisyReceiver: AudioNoisyReceiver? = null
    private val handler = Handler(Looper.getMainLooper())
    private val stopObserver = ObserverAdapter(CallbackDispatcher(this, 9))

    override fun onCreate() {
        super.onCreate()
        session = MediaSessionCompat(this, "DorraVoService")
        session.setCallback(SessionCallback())
        session.isActive = true
        sessionToken = session.sessionToken
        ScopeProvider.coroutineContext = NoFallbackAds
        tritonManager = PlayerManager(this, get(), get()).also {
            it.stateService = this
            it.metadataService = this
        }
        publishState(PlaybackStateCompat.STATE_NONE, 0L, "None")
        notificationManager = MediaNotificationController(this, PlayerMediaSession(session))
        // Playback stops when the audio output becomes noisy (headphones unplugged).
        noisyReceiver = AudioNoisyReceiver(this).also {
            it.boundService = this
            it.register()
        }
        // A true stop signal (the sleep timer's alarm) stops playback: CallbackDispatcher kind 9.
        getEvents().stopSignal.observeForever(stopObserver)
    }

    /** The media notification's buttons arrive here as media button intents. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MediaButtonReceiver.handleIntent(session, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        getEvents().stopSignal.removeObserver(stopObserver)
        statusObservers.forEach { ((networkMonitor as LazyRef).getValue() as NetworkMonitor).networkStatus.removeObserver(it) }
        statusObservers.clear()
        noisyReceiver?.let { unregisterReceiver(it) }
        noisyReceiver = null
        tritonManager.stopPlayback()
        // The manager's work (position ticks, reconnects) ends with the service.
        tritonManager.coroutineContext.cancel()
        session.release()
        super.onDestroy()
    }

    /** The network and station observers start when the first client connects. */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        if (!observing) {
            observing = true
            EventRunnable(this, 4).run()
            ((networkMonitor as LazyRef).getValue() as NetworkMonitor).networkStatus.observeForever(StatusObserver(UiEventLambdaAlt(this, 8)).also { statusObservers += it })
            get<GetCurrentRadioStation>()({}, { LambdaDispatcher(this, 12)(it) })
        }
        return BrowserRoot(ROOT_ID, null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    /** Stops playback and reports the stop. */
    fun stopPlayback() {
        tritonManager.stopPlayback()
    }

    /** What the stop signal does: playback stops. */
    fun stop() = stopPlayback()

    /** The service's signals, posted from outside it (the sleep timer's receiver). */
    fun getEvents() = Events

    object Events {
        /** True asks the running service to stop playback; it sets the signal back to false. */
        val stopSignal = MutableLiveData(false)
    }

    /**
     * The player items after a network change: none (the network is gone) stops what plays and
     * remembers it; a list becomes the queue, and what played before the outage plays again.
     */
    fun processListPlayerItems(items: List<DorraVoItemEntity>, append: Boolean) {
        if (items.isEmpty()) {
            resumeAfterOutage = resumeAfterOutage || playing
            if (playing) tritonManager.stopPlayback()
            return
        }
        PlayerQueue.items = if (append) PlayerQueue.items + items else items.toList()
        if (resumeAfterOutage) {
            resumeAfterOutage = false
            PlayerQueue.items.getOrNull(PlayerQueue.currentIndex)?.let { tritonManager.playItem(it) }
        }
    }

    /** Player items from scratch: the queue, else the item saved in the preferences. */
    fun configurePlayerItems() {
        if (resumeAfterOutage) {
            resumeAfterOutage = false
            tritonManager.resumeLastPlayback()
        }
    }

    /** Plays the item from position (milliseconds); it becomes the current queue item. */
    private fun play(item: DorraVoItemEntity, position: Int) {
        var index = PlayerQueue.items.indexOfFirst { it.id == item.id }
        if (index == -1) {
            PlayerQueue.items = listOf(item)
            index = 0
        }
        PlayerQueue.currentIndex = index
        currentIndex = index
        mListVideosCache = PlayerQueue.items
        mListPlayerVideos.clear()
        mListPlayerVideos.addAll(PlayerQueue.items)
        pendingSeek = position.toLong()
        tritonManager.playItem(item)
    }

    /** Moves by step in the queue; past either end nothing changes. */
    private fun skip(step: Int) {
        val next = PlayerQueue.items.getOrNull(PlayerQueue.currentIndex + step) ?: return
        play(next, 0)
    }

    override fun onStateChanged(state: DorraVoStateEntity, item: DorraVoItemEntity, items: List<DorraVoItemEntity>) {
        handler.post {
            playing = state is DorraVoStateEntity.Playing || state is DorraVoStateEntity.Connecting
            val code = when (state) {
                is DorraVoStateEntity.Connecting -> PlaybackStateCompat.STATE_CONNECTING
                is DorraVoStateEntity.Playing -> PlaybackStateCompat.STATE_PLAYING
                is DorraVoStateEntity.Paused -> PlaybackStateCompat.STATE_PAUSED
                is DorraVoStateEntity.Stopped, is DorraVoStateEntity.Completed -> PlaybackStateCompat.STATE_STOPPED
                is DorraVoStateEntity.Error, is DorraVoStateEntity.GeoBlocked -> PlaybackStateCompat.STATE_ERROR
                else -> PlaybackStateCompat.STATE_NONE
            }
            publishState(code, state.position.coerceAtLeast(0L), state.javaClass.simpleName)
            ContextAction(this, 3).invoke()
            if (state is DorraVoStateEntity.Playing && pendingSeek > 0) {
                tritonManager.seekTo(pendingSeek)
                pendingSeek = 0
            }
            // A finished on-demand item makes way for the next one of the queue.
            if (state is DorraVoStateEntity.Completed && item is DorraVoItemEntity.Podcast) skip(1)
        }
    }

    override fun onMetadataChanged(metadata: DorraVoMetadataEntity, item: DorraVoItemEntity, items: List<DorraVoItemEntity>) {
        handler.post {
            val builder = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.id)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata.artist)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, metadata.album)
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, metadata.coverUrl)
            // The manager gives the length in seconds, -1 when it is unknown or live.
            if (metadata.duration >= 0) builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, metadata.duration * 1000)
            session.setMetadata(builder.build())
            ContextAction(this, 3).invoke()
        }
    }

    private fun publishState(state: Int, position: Long, entity: String) {
        val extras = Bundle()
        extras.putInt("id", currentIndex)
        extras.putString("entity", entity)
        val actions = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
            PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
            PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, position, if (state == PlaybackStateCompat.STATE_PLAYING) speed else 0f)
                .setExtras(extras)
                .build()
        )
    }

    /** Hands each status of the network monitor to the callback (the service's network observer). */
    class StatusObserver(private val callback: (Any?) -> Any?) : Observer<NetworkStatus> {
        override fun onChanged(value: NetworkStatus) {
            callback(value)
        }
    }

    /** Hands each value of a service's LiveData to one of its kinds. */
    class ObserverAdapter(private val function: (Any?) -> Any?) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }
    }

    private inner class SessionCallback : MediaSessionCompat.Callback() {
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            extras?.classLoader = DorraVoItemEntity::class.java.classLoader
            val item = extras?.getParcelable<DorraVoItemEntity>(PlayerController.EXTRA_ITEM)
                ?: PlayerQueue.items.firstOrNull { it.id == mediaId }
                ?: return
            play(item, extras?.getInt(PlayerController.EXTRA_POSITION, 0) ?: 0)
        }

        override fun onPlay() = tritonManager.resumeLastPlayback()

        override fun onPause() {
            tritonManager.pause()
        }

        override fun onStop() = stopPlayback()

        override fun onSeekTo(pos: Long) {
            tritonManager.seekTo(pos)
        }

        override fun onSkipToNext() = skip(1)

        override fun onSkipToPrevious() = skip(-1)

        override fun onSetPlaybackSpeed(speed: Float) {
            this@DorraVoService.speed = speed
            tritonManager.setSpeed(speed)
            // The session tells the new speed at once, not at the next position tick.
            session.controller.playbackState?.let { publishState(it.state, it.position, it.extras?.getString("entity") ?: "") }
        }
    }

    companion object {
        private const val ROOT_ID = "root"
    }
}

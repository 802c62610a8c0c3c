/*
 * Drives audio playback for the service: it resolves a streaming signal or podcast URL into a
 * Bundle, replaces the TritonEngine for each item, and registers itself as that engine's state and
 * cue listener. Engine state codes become DorraVoStateEntity and metadata callbacks to
 * stateService and metadataService, and ad or track cues swap the metadata between an ad marker
 * and the item's own text. When consent is given, Youbora analytics are attached to each new
 * engine, and needsNewSession, youboraStartPending and lastMount decide whether the session is
 * rebound, replaced or rebuilt. The shared EmptyCheck.isAdPlaying flag gates playItem,
 * stopPlayback and resumeLastPlayback so that an ad or fallback clip is not cut off. Background
 * work runs in coroutines on this class's own scope.
 */
package player.manager

import adapter.BaseAdapter
import ads.AdsAdapter
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import com.nordetor.dorravo.entities.item.DorraVoSignalEntity
import com.nordetor.dorravo.entities.metadata.DorraVoMetadataEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.ser.R
import com.nordetor.dorravo.service.DorraVoService
import crash.CrashLogger
import di.ScopeProvider
import engine.PlayerEngine
import engine.TritonEngine
import io.didomi.sdk.Didomi
import java.io.File
import java.io.IOException
import java.io.StringReader
import kotlin.coroutines.CoroutineContext
import app.player2.TritonCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.YouboraLog
import player.preferences.PlayerPreferences
import queue.EmptyCheck
import session.PlayerMediaSession
import login.coroutines.UserPreferences
import youbora.YouboraOptions
import youbora.YouboraPlugin

/**
 * Owns the current engine and item and receives callbacks from every TritonEngine it creates.
 * Callers must call playItem before any engine callback arrives, because currentItem is lateinit.
 */
class PlayerManager(
    private val context: DorraVoService,
    private val sharedPreferences: PlayerPreferences,
    private val userIdRepository: UserPreferences
) : CoroutineScope,
    PlayerEngine.StateListener,
    PlayerEngine.CueListener {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or its siblings.
     * Dispatchers.IO runs the launched coroutines off the main thread.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + Dispatchers.IO }

    /**
     * Replaced on each play call after the old engine is reset. It stays null until the first
     * play, so pause, seekTo and setSpeed do nothing before then.
     */
    private var player: TritonEngine? = null
    /**
     * Assigned only in playItem. Any engine callback or getCurrentItem call that reads it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: DorraVoItemEntity
    /**
     * First assigned in the 201 branch. The 203 branch, updateMetadata and the "track" cue log all
     * read it, so one of those assignments has to run first.
     */
    private lateinit var metadata: DorraVoMetadataEntity
    private var updateJob: Job? = null
    /**
     * Watches a streaming connection that was launched at state 201. Any other state cancels it.
     */
    private var connectJob: Job? = null
    /**
     * Holds EmptyCheck.isAdPlaying as it was at the previous playPodcastUrl call. A true value
     * forces needsNewSession on the next call.
     */
    private var wasPlaying: Boolean = false
    /**
     * True while a fallback clip from getFallbackAd plays instead of the podcast. It makes the
     * reported duration -1, and on completion it makes the real item play.
     */
    private var isPodcastFallback: Boolean = false
    /**
     * When true, the next startYoubora only rebinds the existing adapter to the new engine and
     * clears this flag.
     */
    var youboraStartPending = false
    private var needsNewSession = false
    private var youboraAdapter: YouboraAdapter? = null
    private var youboraPlugin: YouboraPlugin? = null
    /**
     * These services receive state and metadata events. A null service means those events are
     * dropped.
     */
    var stateService: DorraVoService? = null
    var metadataService: DorraVoService? = null
    /**
     * When true, a pause resumes playback through resumeLastPlayback(false) instead of reporting
     * Paused. stopPlayback clears it.
     */
    var resumeOnPause = false
    private val youboraOptions: YouboraOptions = YouboraOptions()
    /**
     * Holds the last ad-break cue bundle. It is reset to an empty Bundle on endbreak.
     */
    private var adBundle: Bundle = Bundle()
    /**
     * The last mount or podcast URL that was played. The play methods compare against it to set
     * needsNewSession.
     */
    private var lastMount: String? = "null"
    private var metadataChanged = true

    /**
     * Applied to the signal's params on every streaming play, before "dist" is added.
     */
    var targetingParams: HashMap<String, String> = hashMapOf()

    override fun onPlayerState(engine: PlayerEngine, playerState: Int) {
        // Every state other than 201 ends the connect watcher. 201 itself cancels and relaunches
        // it further down.
        if (playerState != 201) connectJob?.cancel()

        when (playerState) {
            201 -> {
                PlayerManager.logInfo("connecting")
                stateService?.onStateChanged(
                    DorraVoStateEntity.Connecting(engine.getPositionMillis()),
                    currentItem,
                    emptyList()
                )

                // Rebuilds the metadata from the item's own fields. For example, a position of
                // Int.MAX_VALUE is reported as duration -1.
                metadata = DorraVoMetadataEntity(
                    currentItem.getItemTitle(),
                    currentItem.getItemArtist(),
                    currentItem.getItemAlbum(),
                    currentItem.getItemCoverUrl(),
                    // -1 when the duration is unknown or a fallback podcast is playing
                    engine.getPositionSeconds().let { if (it == Int.MAX_VALUE || isPodcastFallback) -1 else it.toLong() },
                    currentItem.getSectionId(),
                    currentItem.getItemProgramId()
                )

                metadataService?.onMetadataChanged(metadata, currentItem, emptyList())

                // Only streaming items get a connect watcher, so podcasts return here.
                val streaming = currentItem as? DorraVoItemEntity.Streaming ?: return

                connectJob?.cancel()
                connectJob =
                    launch { streamingStateCoroutine(engine, this@PlayerManager, streaming) }
            }
            203 -> {
                PlayerManager.logInfo("playing")

                stateService?.onStateChanged(
                    DorraVoStateEntity.Playing(engine.getPositionMillis()),
                    currentItem,
                    emptyList()
                )

                // Keeps the previous text, which may be the ad marker set by updateMetadata, and
                // refreshes only the duration.
                metadata = DorraVoMetadataEntity(
                    metadata.getTitle(),
                    metadata.getArtist(),
                    metadata.getAlbum(),
                    metadata.getCoverUrl(),
                    engine.getPositionSeconds().let { if (it == Int.MAX_VALUE || isPodcastFallback) -1 else it.toLong() },
                    metadata.getSectionId(),
                    metadata.getProgramId()
                )

                PlayerManager.logInfo("connecting")

                PlayerManager.logInfo("metadata update title: ${metadata.getTitle()}, presenter: ${metadata.getArtist()}, cover: ${metadata.getCoverUrl()}")

                metadataService?.onMetadataChanged(metadata, currentItem, emptyList())

                metadataChanged = true
                // This job is cancelled by the paused, completed and stopped branches, and before
                // a new one is launched here.
                updateJob?.cancel()
                updateJob = launch { metadataCoroutine(this@PlayerManager, engine) }
            }
            206 -> {
                PlayerManager.logInfo("paused")
                // A pause clears the ad flag so that a later playItem or stopPlayback is not
                // blocked.
                EmptyCheck.isAdPlaying = false

                if (resumeOnPause) {
                    resumeLastPlayback(false)
                } else {
                    stateService?.onStateChanged(
                        DorraVoStateEntity.Paused(engine.getPositionMillis()),
                        currentItem,
                        emptyList()
                    )
                }

                updateJob?.cancel()
            }
            200 -> {
                PlayerManager.logInfo("completed")

                // A normal completion is reported as Completed. When a fallback clip ends, the
                // real item is started instead.
                if (!isPodcastFallback) {
                    stateService?.onStateChanged(
                        DorraVoStateEntity.Completed(engine.getPositionMillis()),
                        currentItem,
                        emptyList()
                    )
                } else {
                    launch { CountdownAction.of(isFromSpec = true) }

                    // For a podcast, isPodcastFallback is still true here, so playPodcast skips
                    // the fallback lookup. Its else branch then clears the flags and plays the
                    // real URL.
                    when (currentItem) {
                        is DorraVoItemEntity.Streaming -> playStreaming(currentItem as DorraVoItemEntity.Streaming)
                        is DorraVoItemEntity.Podcast -> {
                            needsNewSession = true
                            playPodcast(currentItem as DorraVoItemEntity.Podcast)
                        }
                    }
                }

                updateJob?.cancel()
            }
            202 -> {
                val player =
                    engine as TritonEngine
                val audioPlayer = player.playerCore
                // The engine is cast to reach playerCore and its error code.
                PlayerManager.logInfo("error ${audioPlayer.getErrorCode()}")

                // Only a non-streaming item with code 213 takes the geoblocked path, which records
                // the item id and consent string before reporting GeoBlocked. A streaming item is
                // replayed from its first signal, and any other error is reported as Error.
                if (currentItem !is DorraVoItemEntity.Streaming && audioPlayer.getErrorCode() == 213) {
                    PlayerMediaSession.geoBlocked = true
                    CrashLogger.getInstance().apply {
                        setKey("itemID", currentItem.getItemId())
                        setKey(
                            "consentString",
                            Didomi.getInstance().userStatus.consentString
                        )
                        recordException(Exception("Triton code 213, audio geoblocked"))
                    }
                    stateService?.onStateChanged(
                        DorraVoStateEntity.GeoBlocked(engine.getPositionMillis()),
                        currentItem,
                        emptyList()
                    )
                } else if (currentItem is DorraVoItemEntity.Streaming) {
                    playStreaming(currentItem as DorraVoItemEntity.Streaming)
                } else {
                    stateService?.onStateChanged(DorraVoStateEntity.Error.INSTANCE, currentItem, emptyList())
                }
            }
            205 -> {
                PlayerManager.logInfo("stopped")
                EmptyCheck.isAdPlaying = false
                stateService?.onStateChanged(
                    DorraVoStateEntity.Stopped(engine.getPositionMillis()),
                    currentItem,
                    emptyList()
                )

                // Sends an empty Bundle to the ad callback, the same way endbreak sends an empty
                // bundle to the cue callback.
                TritonCallbacks.ad?.onAd(Bundle())

                updateJob?.cancel()
            }
            204 -> {
                PlayerManager.logInfo("release")
                // Release clears the session's geoBlocked flag, so the next item starts without
                // it.
                PlayerMediaSession.geoBlocked = false
                stateService?.onStateChanged(DorraVoStateEntity.None.INSTANCE, currentItem, emptyList())
            }
        }
    }

    /**
     * Only ad and track cues are handled. A null bundle or any other cue_type is ignored.
     */
    override fun onCuePoint(engine: PlayerEngine, bundle: Bundle?) {
        if (bundle == null) return
        when (bundle.getString("cue_type")) {
            "ad" -> when (bundle.getString("ad_type")) {
                "break" -> {
                    PlayerManager.logInfo("ad start")
                    updateMetadata(isAd = true)
                    adBundle = bundle
                    TritonCallbacks.cue?.onCue(bundle)
                    // Bundle.getInt returns 0 for a missing key, so a missing or non-positive
                    // duration launches no cueAdCoroutine. For example, 30 launches one with 30.
                    bundle.getInt("cue_time_duration").takeIf { it > 0 }?.let {
                        launch { cueAdCoroutine(it, this@PlayerManager, bundle) }
                    }
                }
                "endbreak" -> {
                    PlayerManager.logInfo("ad finish")
                    adBundle = Bundle()
                    updateMetadata(isAd = false)
                    TritonCallbacks.cue?.onCue(adBundle)
                }
            }
            "track" -> {
                // Logs the metadata before the update. The refreshed text comes from currentItem,
                // not from the cue bundle.
                PlayerManager.logInfo("metadata 2 update title: ${metadata.getTitle()}, presenter: ${metadata.getArtist()}, cover: ${metadata.getCoverUrl()}")
                updateMetadata(isAd = false)
            }
        }
    }

    /**
     * Chooses one of three modes. It rebinds the current adapter when a start is pending, swaps in
     * a fresh adapter when needsNewSession is set, and otherwise builds a new plugin and options.
     * It does nothing while no engine exists.
     */
    @SuppressLint("WrongConstant")
    fun startYoubora(isLive: Boolean) {
        player?.let { player ->
            if (youboraStartPending) {
                youboraStartPending = false
                youboraAdapter?.setPlayer(player)
                youboraAdapter?.registerListeners()
            } else if (needsNewSession) {
                needsNewSession = false

                // Disposes the plugin's previous adapter before a new one replaces it.
                youboraPlugin?.adapter?.let { BaseAdapter.dispose(it) }

                val adapter = YouboraAdapter(player, true).apply {
                    stateListener = this@PlayerManager
                    cueListener = this@PlayerManager
                }
                youboraPlugin?.setAdapter(adapter)
                // Without a retained plugin, the new adapter is not installed, and the existing
                // youboraAdapter is rebound to the engine instead.
                if (youboraPlugin == null) {
                    youboraAdapter?.setPlayer(player)
                    youboraAdapter?.registerListeners()
                }

                flushYouboraSession()
            } else {
                // The full rebuild detaches the old adapter and closes any open plugin session
                // before the options are rewritten.
                youboraAdapter?.detach()

                youboraPlugin?.apply {
                    val account = mutableMapOf<String, String>()
                    if (sessionOpen) {
                        closeSession(account)
                        sessionOpen = false
                    }
                }

                YouboraLog.level = 6

                youboraOptions.apply {
                    accountCode = "examplemedia"

                    playerName = "exampleplay"

                    // Uses the "stationName" extra when present, and the item title otherwise.
                    stationName = currentItem.getItemExtras()["stationName"] as String? ?: currentItem.getItemTitle()

                    radioStation = currentItem.getRadioStationNameNormalized()
                    // For non-live items that have a normalized program name, underscores become
                    // spaces, so "morning_show" becomes "morning show". Every other case uses the
                    // item title.
                    contentTitle = if (!isLive && currentItem.getProgramNameNormalized().isNotEmpty()) {
                        currentItem.getProgramNameNormalized().replace("_", " ")
                    } else {
                        currentItem.getItemTitle()
                    }

                    sectionName = currentItem.getSectionNameNormalized()
                    deviceType = if (sharedPreferences.isAutoConnected()) "Android Auto" else ""
                    mediaType = "audio"
                    channel = currentItem.getRadioStationNameNormalized()
                    // An empty podcast URL is tagged with the TRITON cdn and no resource.
                    // Otherwise the URL itself becomes the resource and cdn is null.
                    if (currentItem.getItemPodcastUrl().getUrl().isEmpty()) {
                        cdn = "TRITON"
                        resource = null
                    } else {
                        cdn = null
                        resource = currentItem.getItemPodcastUrl().getUrl()
                    }
                    userId = userIdRepository.getUserId()
                    appName = "App - Example Radio - Android"
                    appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    live = isLive
                }

                val plugin = YouboraPlugin(
                    youboraOptions,
                    context
                )

                // During a non-live ad, the plugin gets an ads adapter and is kept in
                // youboraPlugin. Otherwise a content adapter is kept in youboraAdapter and
                // youboraPlugin is cleared, which decides which branch the next call can use.
                if (!isLive && EmptyCheck.isAdPlaying) {
                    plugin.setAdsAdapter(
                        AdsAdapter(player).apply {
                            listener = this@PlayerManager
                        }
                    )
                    youboraAdapter = null
                    youboraPlugin = plugin
                } else {
                    val adapter = YouboraAdapter(player, false).apply {
                        stateListener = this@PlayerManager
                        cueListener = this@PlayerManager
                    }
                    plugin.setAdapter(adapter)
                    youboraAdapter = adapter
                    youboraPlugin = null
                }
            }
        }
    }

    /**
     * Fires a resume when the adapter is started but flagged paused, so tracking continues after
     * an engine swap or a resume.
     */
    fun flushYouboraSession() {
        youboraAdapter?.apply {
            if (flags.isStarted && flags.isPaused) {
                fireResume(mutableMapOf())
            }
        }
    }


    /**
     * Throws if no item has been played yet, because currentItem is lateinit.
     */
    fun getCurrentItem(): DorraVoItemEntity = currentItem

    /** The media session's controls on the engine that plays. */
    fun pause() = player?.pause()

    fun seekTo(millis: Long) = player?.seekTo(millis)

    fun setSpeed(speed: Float) = player?.setSpeed(speed)

    /**
     * A pending reset clears the ad flag exactly once. After that, a stop is ignored while an ad
     * is still playing.
     */
    fun stopPlayback() {
        if (EmptyCheck.resetPending) {
            EmptyCheck.isAdPlaying = false
            EmptyCheck.resetPending = false
        }

        if (EmptyCheck.isAdPlaying) return

        player?.release()

        resumeOnPause = false

        // Stop tracking is fired after the engine release. resumeOnPause is cleared so a later
        // pause is not turned into a resume.
        youboraAdapter?.fireStop(mutableMapOf())
    }

    /**
     * When no fallback is active and the local file is blank or missing, it first tries a fallback
     * clip. Otherwise it plays the podcast URL directly and clears both flags.
     */
    fun playPodcast(podcastItem: DorraVoItemEntity.Podcast) {
        PlayerManager.logInfo("play podcast, radio station: ${sharedPreferences.storage.prefs.getString("radioStationName", "")}")

        if (!isPodcastFallback && (
                    podcastItem.getUrl().getLocalUrl().isBlank() || !File(podcastItem.getUrl().getLocalUrl()).exists()
                    )
        ) {

            // Outside an ad, tracking is marked paused and the current engine is cleared before
            // the lookup.
            if (!EmptyCheck.isAdPlaying) {
                youboraAdapter?.flags?.let { it.isPaused = true }
                player?.clear()
            }

            launch {
                stateService?.onStateChanged(
                    DorraVoStateEntity.Connecting(-1),
                    currentItem,
                    emptyList()
                )

                // When ScopeProvider.coroutineContext is null, nothing is played and the state
                // stays Connecting.
                ScopeProvider.coroutineContext?.let { source ->
                    flow { emit(source.getFallbackAd(podcastItem)) }
                        .catch { emit(null) }
                        .flowOn(Dispatchers.IO)
                        .collect {
                            if (it != null) {
                                // Both flags are set so that state 200 replays the real item when
                                // the clip ends, and so that playItem is ignored meanwhile.
                                isPodcastFallback = true
                                EmptyCheck.isAdPlaying = true
                                playPodcastUrl(DorraVoPodcastUrlEntity(it.url))
                                TritonCallbacks.ad?.onAd(it.extras)
                            } else {
                                playPodcastUrl(podcastItem.getUrl())
                            }

                        }
                }
            }
        } else {
            isPodcastFallback = false
            EmptyCheck.isAdPlaying = false
            playPodcastUrl(podcastItem.getUrl())
        }
    }

    /**
     * Only the first signal is used. An item with no signals is reported as Error.
     */
    fun playStreaming(streamingItem: DorraVoItemEntity.Streaming) {

        PlayerManager.logInfo("play streaming, radio station: ${sharedPreferences.storage.prefs.getString("radioStationName", "")}")

        when (val signal = streamingItem.getSignals().getOrNull(0)) {
            is DorraVoSignalEntity.Mount -> {
                val title = streamingItem.getTitle()
                val lowDelay = streamingItem.getLowDelaySelected()

                PlayerManager.logInfo("playMount ${signal.getMount()}")

                val bundle = Bundle()
                signal.setParams(targetingParams)
                // "dist" is chosen by isAutoConnected, for example "exampleradio-app-coche" while
                // auto-connected.
                signal.getParams()?.put(
                    "dist",
                    "exampleradio-app-${if (sharedPreferences.isAutoConnected()) "coche" else "tod"}"
                )
                bundle.putString("station_broadcaster", context.getString(R.string.station_broadcaster))
                bundle.putString("station_name", title)
                bundle.putString("station_mount", signal.getMount())
                // low_delay is only added when positive.
                if (lowDelay > 0) bundle.putInt("low_delay", lowDelay)
                bundle.putString("PlayerServicesRegion", "EU")
                signal.getParams()?.let { bundle.putSerializable("targeting_params", it) }

                // The old engine is reset before the new one is assigned, and the new one reports
                // to this manager.
                player?.reset()

                player = TritonEngine(context, bundle).apply {
                    stateListener = this@PlayerManager
                    cueListener = this@PlayerManager
                }

                // This is true when the same mount is played again. For example, mount A followed
                // by A gives true, and A followed by B gives false.
                needsNewSession = lastMount == signal.getMount()
                lastMount = signal.getMount()

                if (PlayerManager.isConsentGiven()) {
                    PlayerManager.logInfo("youbora activated")
                    startYoubora(isLive = true)
                }

                player?.setAutoPlay(false)

                flushYouboraSession()
            }
            is DorraVoSignalEntity.Url -> {

                PlayerManager.logInfo("playUrl ${signal.getUrl()}")

                val bundle = Bundle()
                signal.setParams(targetingParams)
                signal.getParams()?.put(
                    "dist",
                    "exampleradio-app-${if (sharedPreferences.isAutoConnected()) "coche" else "tod"}"
                )

                val streamUrl = signal.getParams()?.let { params ->
                    Uri.parse(signal.getUrl()).buildUpon().apply {
                        params.forEach {
                            appendQueryParameter(
                                it.key,
                                it.value
                            )
                        }
                    }.toString() ?: signal.getUrl()
                } ?: signal.getUrl()

                bundle.putString("stream_url", streamUrl)

                player?.reset()

                player = TritonEngine(context, bundle).apply {
                    stateListener = this@PlayerManager
                    cueListener = this@PlayerManager
                }

                if (PlayerManager.isConsentGiven()) {
                    PlayerManager.logInfo("youbora activated")
                    startYoubora(isLive = true)
                }

                player?.setAutoPlay(false)
            }
            null -> stateService?.onStateChanged(DorraVoStateEntity.Error.INSTANCE, streamingItem, emptyList())
        }
    }

    /**
     * Ignored while an ad or fallback plays. Otherwise it sets the current item and clears the
     * fallback state before dispatching on the item type.
     */
    fun playItem(item: DorraVoItemEntity) {
        if (EmptyCheck.isAdPlaying) return

        currentItem = item

        isPodcastFallback = false

        when (item) {
            is DorraVoItemEntity.Streaming -> playStreaming(item)
            is DorraVoItemEntity.Podcast -> playPodcast(item)
        }
    }

    fun playPodcastUrl(item: DorraVoPodcastUrlEntity) {
        PlayerManager.logInfo("play url podcast $item")

        // An existing local file is preferred, and the remote URL is used otherwise.
        val url =
            if (item.getLocalUrl().isBlank() || !File(item.getLocalUrl()).exists()) item.getUrl() else item.getLocalUrl()

        val finalUrl = (Uri.parse(url).buildUpon().apply {
            item.getParams().forEach {
                appendQueryParameter(
                    it.key,
                    it.value
                )
            }
        }.toString() ?: url).let { if (it.startsWith("https")) it else it.replace("http", "https") }

        val bundle = Bundle()
        bundle.putString("stream_url", finalUrl)

        // This is computed before wasPlaying and lastMount are overwritten, so it compares against
        // the previous call. For example, playing the same URL twice gives true.
        needsNewSession = wasPlaying || lastMount == url
        wasPlaying = EmptyCheck.isAdPlaying
        lastMount = url

        player?.reset()

        player = TritonEngine(context, bundle).apply {
            stateListener = this@PlayerManager
            cueListener = this@PlayerManager
        }

        if (PlayerManager.isConsentGiven()) {
            PlayerManager.logInfo("youbora activated")
            startYoubora(isLive = false)
        }

        player?.setAutoPlay(false)

        flushYouboraSession()
    }

    /**
     * Also sets EmptyCheck.isAdPlaying to isAd. The ad entity shows the marker string with empty
     * artist and album and keeps the cover and duration. The listener is notified before metadata
     * is replaced.
     */
    fun updateMetadata(isAd: Boolean) {
        EmptyCheck.isAdPlaying = isAd

        val entity = if (isAd) {
            DorraVoMetadataEntity(
                context.getString(R.string.ads_loading_marker),
                "",
                "",
                metadata.getCoverUrl(),
                metadata.getDuration()
            )
        } else {
            DorraVoMetadataEntity(
                currentItem.getItemTitle(),
                currentItem.getItemArtist(),
                currentItem.getItemAlbum(),
                currentItem.getItemCoverUrl(),
                metadata.getDuration()
            )
        }

        metadataService?.onMetadataChanged(entity, currentItem, emptyList())

        metadata = entity
    }

    /**
     * Does nothing while an ad plays. With no engine or no stream_url, it plays the queued item,
     * or else restores the saved streaming item. With a loaded engine, it resumes that engine
     * instead.
     */
    fun resumeLastPlayback(
        needsCueDoNotDisturb: Boolean = true,
        clientPackage: String = ""
    ) = with(this) {
        if (!EmptyCheck.isAdPlaying) {

            if (player == null || player?.playerCore?.getMediaExtras()?.getString("stream_url") == null) {
                // Takes the queue entry at currentIndex. An out-of-range index gives null and
                // falls through to the saved item.
                val item = EmptyCheck.items.getOrNull(EmptyCheck.currentIndex)
                if (item != null) {
                    PlayerManager.logInfo("play manager 2")

                    playItem(item)
                } else {
                    // Restores the streaming item saved in preferences
                    val signalString =
                        sharedPreferences.storage.prefs.getString("firstElement", "")

                    var fin: DorraVoItemEntity.Streaming? = null

                    if (signalString != null) {
                        // Parses strictly. Trailing content after the first value throws
                        // JsonSyntaxException, and read failures throw JsonIOException.
                        val jsonElement = StringReader(signalString).let {
                            try {
                                val reader = JsonReader(it)
                                val element = JsonParser.parseReader(reader)
                                if (!element.isJsonNull && reader.peek() != JsonToken.END_DOCUMENT) {
                                    throw JsonSyntaxException("Did not consume the entire document.")
                                }
                                element
                            } catch (e: MalformedJsonException) {
                                throw JsonSyntaxException(e)
                            } catch (e: NumberFormatException) {
                                throw JsonSyntaxException(e)
                            } catch (e: IOException) {
                                throw JsonIOException(e)
                            }
                        }

                        if (jsonElement is JsonObject) {
                            val streamingJsonObject =
                                jsonElement.asJsonObject.deepCopy()

                            // The signals are removed before Gson maps the item because each
                            // signal's class depends on its keys.
                            val signalsArray = streamingJsonObject.remove("signals")?.asJsonArray

                            val streamingItem = Gson().fromJson(
                                streamingJsonObject,
                                TypeToken.get(DorraVoItemEntity.Streaming::class.java)
                            ) as DorraVoItemEntity.Streaming

                            // An object with "mount" becomes a Mount, one with "url" becomes a
                            // Url, and any other is dropped. For example, [{"mount":"X"},{"a":1}]
                            // yields one Mount.
                            val signals = signalsArray?.mapNotNull {
                                Gson().fromJson(
                                    it.asJsonObject,
                                    TypeToken.get(
                                        when {
                                            it.asJsonObject.has("mount") -> DorraVoSignalEntity.Mount::class.java
                                            it.asJsonObject.has("url") -> DorraVoSignalEntity.Url::class.java
                                            else -> return@mapNotNull null
                                        }
                                    )
                                ) as DorraVoSignalEntity?
                            } ?: emptyList()

                            fin = streamingItem.copy(
                                signals = signals
                            )
                        } else {
                            Log.e("error", "El JSON no es un objeto válido: $signalString")
                        }
                    }

                    // The restored item is only played for that specific client package or while
                    // auto-connected. In any other case nothing starts.
                    if (fin != null && (clientPackage == "com.google.android.projection.gearhead" || sharedPreferences.isAutoConnected())) {
                        PlayerManager.logInfo("play manager 3")
                        playItem(fin)
                    }
                }
            } else {
                PlayerManager.logInfo("play manager 1")
                player?.setAutoPlay(false)
                // The pause branch passes false here, so it skips launching ResumeCoroutine.
                if (needsCueDoNotDisturb) launch { ResumeCoroutine(this@PlayerManager) }
            }

            flushYouboraSession()
        }
    }

    companion object {
        /**
         * consentGiven stays false unless the onReady callback runs before the return. An
         * exception from the SDK is logged and also gives false.
         */
        fun isConsentGiven(): Boolean {
            var consentGiven = false
            try {
                Didomi.getInstance().onReady {
                    consentGiven =
                        Didomi.getInstance().userStatus.vendors.global.enabled.contains("youbora")
                }
            } catch (e: Exception) {
                Log.v("Youbora_log", "Exception: $e")
            }
            return consentGiven
        }

        /**
         * Sends the message to CrashLogger's log.
         */
        fun logInfo(info: String) {
            CrashLogger.getInstance().log(info)
        }
    }
}

package com.nordetor.dorravo.service

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import app.player.receiver.AudioNoisyReceiver
import app.player2.PlayerController
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoSignalEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import queue.PlayerQueue

/**
 * The playback service: a media browser whose media session plays the items of the play queue
 * (live streams and podcasts) and reports state and metadata to the app's controllers
 * (app.player2.PlayerConnector / PlayerController). The playing item's queue index travels in the
 * playback state's extras under "id".
 */
class DorraVoService : MediaBrowserServiceCompat() {

    /** The radio stations known to the service (the station list the app observes). */
    var radioStations: List<RadioStationEntity> = emptyList()

    /** The favourite stations' items, as the favourites step of the queue last loaded them. */
    var favourites: List<DorraVoItemEntity> = emptyList()

    private lateinit var session: MediaSessionCompat
    private var player: ExoPlayer? = null
    private var currentIndex = -1
    private var noisyReceiver: AudioNoisyReceiver? = null

    override fun onCreate() {
        super.onCreate()
        session = MediaSessionCompat(this, "DorraVoService")
        session.setCallback(SessionCallback())
        session.isActive = true
        sessionToken = session.sessionToken
        publishState(PlaybackStateCompat.STATE_NONE, 0L)
        // Playback stops when the audio output becomes noisy (headphones unplugged).
        noisyReceiver = AudioNoisyReceiver(this).also {
            it.boundService = this
            it.register()
        }
    }

    override fun onDestroy() {
        noisyReceiver?.let { unregisterReceiver(it) }
        noisyReceiver = null
        player?.release()
        player = null
        session.release()
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(ROOT_ID, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    /** Stops playback and reports the stop. */
    fun stopPlayback() {
        val position = player?.currentPosition ?: 0L
        player?.stop()
        publishState(PlaybackStateCompat.STATE_STOPPED, position)
    }

    private fun exoPlayer(): ExoPlayer = player ?: ExoPlayer.Builder(this).build().also {
        it.addListener(PlayerListener())
        player = it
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
        val url = streamUrl(item)
        if (url.isEmpty()) {
            publishState(PlaybackStateCompat.STATE_ERROR, 0L)
            return
        }
        session.setMetadata(metadataOf(item))
        publishState(PlaybackStateCompat.STATE_CONNECTING, position.toLong())
        val exo = exoPlayer()
        exo.setMediaItem(MediaItem.fromUri(Uri.parse(url)), position.toLong())
        exo.prepare()
        exo.playWhenReady = true
    }

    private fun publishState(state: Int, position: Long) {
        val extras = Bundle()
        extras.putInt("id", currentIndex)
        val actions = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, position, if (state == PlaybackStateCompat.STATE_PLAYING) 1f else 0f)
                .setExtras(extras)
                .build()
        )
    }

    private inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) = report()

        override fun onIsPlayingChanged(isPlaying: Boolean) = report()

        override fun onPlayerError(error: PlaybackException) {
            publishState(PlaybackStateCompat.STATE_ERROR, player?.currentPosition ?: 0L)
        }

        private fun report() {
            val exo = player ?: return
            val state = when {
                exo.isPlaying -> PlaybackStateCompat.STATE_PLAYING
                exo.playbackState == Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
                exo.playbackState == Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
                exo.playbackState == Player.STATE_IDLE -> PlaybackStateCompat.STATE_STOPPED
                else -> PlaybackStateCompat.STATE_PAUSED
            }
            if (exo.duration != C.TIME_UNSET) {
                PlayerQueue.items.getOrNull(currentIndex)?.let { session.setMetadata(metadataOf(it, exo.duration)) }
            }
            publishState(state, exo.currentPosition)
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

        override fun onPlay() {
            val exo = player
            if (exo != null && exo.playbackState != Player.STATE_IDLE) {
                exo.playWhenReady = true
            } else {
                PlayerQueue.items.getOrNull(PlayerQueue.currentIndex)?.let { play(it, 0) }
            }
        }

        override fun onPause() {
            player?.playWhenReady = false
            publishState(PlaybackStateCompat.STATE_PAUSED, player?.currentPosition ?: 0L)
        }

        override fun onStop() = stopPlayback()

        override fun onSeekTo(pos: Long) {
            player?.seekTo(pos)
        }
    }

    companion object {
        private const val ROOT_ID = "root"

        /**
         * Live streams: a direct URL signal first, else the first mount through its redirect;
         * podcasts: the downloaded file when there is one, else the remote URL.
         */
        @JvmStatic
        fun streamUrl(item: DorraVoItemEntity): String = when (item) {
            is DorraVoItemEntity.Streaming -> {
                item.signals.filterIsInstance<DorraVoSignalEntity.Url>().firstOrNull()?.url
                    ?: item.signals.filterIsInstance<DorraVoSignalEntity.Mount>().firstOrNull()?.let {
                        "https://playerservices.streamtheworld.com/api/livestream-redirect/${it.mount}.mp3"
                    }
                    ?: ""
            }
            is DorraVoItemEntity.Podcast -> item.url?.let { if (!it.localUrl.isNullOrEmpty()) it.localUrl else it.url } ?: ""
            else -> ""
        }

        @JvmStatic
        fun metadataOf(item: DorraVoItemEntity, duration: Long = -1L): MediaMetadataCompat {
            val builder = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.id)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, item.artist)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, item.album)
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, item.coverUrl)
            if (duration >= 0) builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            return builder.build()
        }
    }
}

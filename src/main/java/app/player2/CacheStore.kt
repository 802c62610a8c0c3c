package app.player2

import android.content.Context
import app.userpreferences.UserPreferencesManager
import org.koin.core.context.GlobalContext
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity

/**
 * The app's side of playback, one for the process: the controller connected to the playback
 * service, and the podcast it was last asked to play. Connecting starts when the controller is
 * first used.
 */
class CacheStore(context: Context) {

    private val appContext: Context = context.applicationContext

    val controller: PlayerController by lazy {
        PlayerController(appContext).also { it.start() }
    }

    /** The seek handler's name for [controller]. */
    val engine: PlayerController get() = controller

    /** The pause's name for [controller]. */
    val service: PlayerController get() = controller

    /** The player screen's speed button's name for [controller]. */
    val client: PlayerController get() = controller

    var currentPodcast: DorraVoItemEntity.Podcast? = null

    /**
     * The item and state class last reported to analytics.
     */
    var lastState: Pair<DorraVoItemEntity, Class<out DorraVoStateEntity>>? = null

    /**
     * When the last playback time update was sent; Long.MAX_VALUE while none are due.
     */
    var lastTimeUpdate: Long = Long.MAX_VALUE

    /**
     * When the listening progress was last saved.
     */
    var lastProgressSave: Long = 0L

    /**
     * A position (milliseconds) to seek to once the podcast starts playing; 0 for none.
     */
    var pendingSeekPosition: Long = 0L

    /**
     * Whether an ad is playing instead of the content.
     */
    @Volatile
    var isAdPlaying: Boolean = false

    /** The state observer reads the flag the ad collector sets under this name. */
    val isPlayingAd: Boolean get() = isAdPlaying

    /**
     * The duration (seconds) of the latest ad cue; -1 when the cue gave none.
     */
    var cueDuration: Int = -1

    private val progressStore by lazy { appContext.getSharedPreferences("podcast_progress", Context.MODE_PRIVATE) }

    /**
     * Keeps how far (milliseconds) the podcast was listened to, by podcast id.
     */
    fun saveProgress(podcast: DorraVoItemEntity.Podcast, position: Int) {
        progressStore.edit().putInt(podcast.id, position).apply()
    }

    /**
     * Asks the service to play the podcast from position (milliseconds); it becomes the current
     * podcast.
     */
    fun playPodcast(podcast: DorraVoItemEntity.Podcast, position: Int) {
        currentPodcast = podcast
        controller.play(podcast, position)
    }

    /**
     * Makes playerItems the play queue and starts the item at windowIndex from the beginning.
     */
    fun playItems(playerItems: List<DorraVoItemEntity>, windowIndex: Int) {
        app.player.PlaybackQueue(this).play(playerItems, windowIndex)
    }

    companion object {
        /** The user's preferences store, which keeps the listening documents. */
        val _userPreferencesManager: UserPreferencesManager get() = GlobalContext.get().get()
    }
}

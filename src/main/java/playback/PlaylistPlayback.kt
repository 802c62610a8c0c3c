package playback

import app.player.PlaybackQueue
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import app.player2.CacheStore

/** Plays [items] as the player's queue from [index] (the grill's finished programmes). */
fun playPlaylist(queue: PlaybackQueue, items: List<DorraVoItemEntity>, index: Int) = queue.play(items, index)

/** Resumes what the player holds, through its media session. */
fun resumePlayback(player: CacheStore) {
    player.controller.connector.currentConnection()?.mediaController()?.transportControls?.play()
}

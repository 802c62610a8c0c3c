package playback

import android.content.Context
import app.media.domain.MediaItem
import app.media.source.MediaRepository
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.ser.common.entities.AudioEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

/**
 * Downloads audios for offline listening: the file goes to the app's files dir ("downloads") and
 * its record to the downloaded media store (Room table media_table). A scope of its own, so the
 * download outlives the dialog that started it.
 */
class PlaybackViewModel : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO), KoinComponent {

    private val client by lazy { OkHttpClient() }

    private fun downloadsDir(): File =
        File(get<Context>().filesDir, "downloads").apply { mkdirs() }

    /** Fetches url into downloads/<id>; returns the file, or null when the request fails. */
    private fun fetch(id: String, url: String): File? {
        if (url.isEmpty()) return null
        val target = File(downloadsDir(), id.ifEmpty { url.hashCode().toString() })
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return null
                target.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
            target
        } catch (e: Exception) {
            target.delete()
            null
        }
    }

    fun saveAudio(audio: AudioEntity) {
        val url = audio.audioUrl.audioUrl
        val file = fetch(audio.audioId, url) ?: return
        audio.localUrl = file.absolutePath
        val item = MediaItem(
            id = audio.audioId,
            publicationDate = audio.publicationDateStart,
            duration = audio.audioLength.toLong(),
            title = audio.audioName,
            description = audio.programName,
            imageUrl = audio.audioImage.ifEmpty { audio.programImage },
            mediaUrl = url,
            downloadUrl = url
        ).apply {
            localPath = file.absolutePath
            size = file.length()
        }
        get<MediaRepository>().insert(item)
    }

    fun savePlayerItem(playerItem: DorraVoItemEntity) {
        if (playerItem !is DorraVoItemEntity.Podcast) return
        val url = playerItem.podcastUrl.url ?: ""
        val file = fetch(playerItem.id, url) ?: return
        playerItem.podcastUrl.localUrl = file.absolutePath
        val item = MediaItem(
            id = playerItem.id,
            publicationDate = "",
            duration = 0L,
            title = playerItem.title ?: "",
            description = playerItem.artist ?: "",
            imageUrl = playerItem.coverUrl ?: "",
            mediaUrl = url,
            downloadUrl = url
        ).apply {
            localPath = file.absolutePath
            size = file.length()
        }
        get<MediaRepository>().insert(item)
    }

    fun deleteAudio(audio: AudioEntity) {
        File(downloadsDir(), audio.audioId).delete()
        audio.localUrl = ""
        get<MediaRepository>().delete(listOf(MediaItem(audio.audioId, "", 0L, "", "", "", "", "")))
    }
}

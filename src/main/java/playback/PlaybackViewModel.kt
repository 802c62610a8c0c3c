package playback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.audio.HomeAudioController
import app.media.domain.MediaItem
import app.media.source.MediaRepository
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import usecases.DownloadsStore

/**
 * Downloads audios for offline listening: the file goes to the app's files dir ("downloads") and
 * its record to the downloaded media store (Room table media_table). A scope of its own, so the
 * download outlives the dialog that started it. The user's download settings (DownloadsStore) rule
 * each audio download: Wi-Fi only, confirm first, and the most storage downloads may take.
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

    private fun onWifi(): Boolean {
        val manager = get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun usedBytes(): Long = downloadsDir().listFiles()?.sumOf { it.length() } ?: 0L

    /**
     * Downloads [audio] as the settings allow ([confirmed]: the user already said yes in the
     * confirm dialog) and shows the outcome: a message, or the confirm or storage dialog.
     */
    fun saveAudio(audio: AudioEntity, confirmed: Boolean = false): DownloadStatus {
        val status = download(audio, confirmed)
        launch(Dispatchers.Main) {
            val messages = get<HomeAudioController>()
            when (status) {
                DownloadStatus.SUCCESS -> messages.showInfoMessage(R.string.download_file)
                DownloadStatus.FAIL_WIFI -> messages.showErrorMessage(R.string.error_message_active_wifi)
                DownloadStatus.FAIL_CONFIRM_DOWNLOAD -> messages.showConfirmDownloadDialog(audio)
                DownloadStatus.FAIL_MAX_CONFIG_MEMORY -> messages.showModifyMemoryDialog(audio)
                else -> messages.showErrorMessage(R.string.error_download)
            }
        }
        return status
    }

    /** The download alone, as the settings allow; the caller tells the user how it went. */
    fun download(audio: AudioEntity, confirmed: Boolean = false): DownloadStatus {
        val settings = get<DownloadsStore>()
        val maxSize = settings.getMaxSize()
        return when {
            settings.isOnlyWifi() && !onWifi() -> DownloadStatus.FAIL_WIFI
            settings.isConfirmDownload() && !confirmed -> DownloadStatus.FAIL_CONFIRM_DOWNLOAD
            maxSize >= 0 && usedBytes() >= maxSize -> DownloadStatus.FAIL_MAX_CONFIG_MEMORY
            else -> store(audio, maxSize)
        }
    }

    /** Fetches the audio and records it; a file that takes the downloads past [maxSize] is dropped. */
    private fun store(audio: AudioEntity, maxSize: Long): DownloadStatus {
        val url = audio.audioUrl.audioUrl
        val file = fetch(audio.audioId, url) ?: return DownloadStatus.FAIL_DOWNLOAD
        if (maxSize >= 0 && usedBytes() > maxSize) {
            file.delete()
            return DownloadStatus.FAIL_MAX_CONFIG_MEMORY
        }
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
        return DownloadStatus.SUCCESS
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

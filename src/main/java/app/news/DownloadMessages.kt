package app.news

import androidx.annotation.StringRes
import app.audio.HomeAudioController
import com.nordetor.ser.common.entities.AudioEntity

/** The download messages and dialogs under the names the programme detail's download handler calls. */
fun HomeAudioController.showInfo(@StringRes messageId: Int) = showInfoMessage(messageId)

fun HomeAudioController.showError(@StringRes messageId: Int) = showErrorMessage(messageId)

fun HomeAudioController.showMaxMemoryDialog(audio: AudioEntity) = showModifyMemoryDialog(audio)

fun HomeAudioController.showConfirmDownloadDialog(audio: AudioEntity) = showDownloadDialog(audio)

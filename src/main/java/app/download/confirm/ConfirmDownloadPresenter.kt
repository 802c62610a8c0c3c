package app.download.confirm

import com.nordetor.ser.common.entities.AudioEntity

/**
 * Handles the dialog's confirm button: hands the download (or, in delete mode, the delete) of the
 * audio to the view model, which starts it and answers with Loading.
 */
class ConfirmDownloadPresenter(private val viewModel: ConfirmDownloadViewModel) {

    fun downloadClicked(audio: AudioEntity, isDeleteEnabled: Boolean) {
        viewModel.confirm(audio, isDeleteEnabled)
    }
}

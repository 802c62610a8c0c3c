/*
 * Opens download-related dialogs and top messages on whatever screen CurrentActivityTracker
 * reports as current, fetching the tracker from Koin on first use. Dialogs are attached to the
 * child fragment manager of the current activity's primary navigation fragment. Messages appear
 * only when the current activity is a HomeActivity. In every other case these calls do nothing.
 * The last four methods are aliases that forward to the earlier ones.
 */
package app.audio

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.download.confirm.ConfirmDownloadDialog
import download.memory.DownloadMemoryDialog
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.HomeActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HomeAudioController : KoinComponent {

    /**
     * The lazy holder takes no lock, so concurrent first reads may each call get.
     */
    private val callbacks: CurrentActivityTracker by lazy(LazyThreadSafetyMode.NONE) {
        get<CurrentActivityTracker>()
    }

    fun showDownloadDialog(audio: AudioEntity) {
        callbacks.primaryFragment?.let {
            ConfirmDownloadDialog.Launcher.launch(it.childFragmentManager, audio, true)
        }
    }

    fun hideDownloadDialog(audio: AudioEntity) {
        callbacks.primaryFragment?.let {
            // Uses the same launcher as showDownloadDialog and differs only in passing false as
            // the last argument.
            ConfirmDownloadDialog.Launcher.launch(it.childFragmentManager, audio, false)
        }
    }

    fun showModifyMemoryDialog(audio: AudioEntity) {
        callbacks.primaryFragment?.let {
            val fragmentManager = it.childFragmentManager
            // Only one instance of the dialog may be shown at a time
            if (DownloadMemoryDialog.isShowing.compareAndSet(false, true)) {
                DownloadMemoryDialog().apply {
                    arguments = bundleOf("audio" to audio)
                }.show(fragmentManager, "ModifyDownloadMemoryDialogFragment")
            }
        }
    }

    fun showErrorMessage(@StringRes messageId: Int) {
        (callbacks.currentActivity as? HomeActivity)?.let {
            it.showTopMessage(R.drawable.white_circled_cross_24dp, it.getString(messageId))
        }
    }

    fun showInfoMessage(@StringRes messageId: Int) {
        (callbacks.currentActivity as? HomeActivity)?.let {
            it.showTopMessage(R.drawable.white_circled_tick_24dp, it.getString(messageId))
        }
    }

    /** The dispatchers' names for the messages and dialogs above. */
    fun showInfo(@StringRes messageId: Int) = showInfoMessage(messageId)
    fun showError(@StringRes messageId: Int) = showErrorMessage(messageId)
    fun showMaxMemoryDialog(audio: AudioEntity) = showModifyMemoryDialog(audio)
    /**
     * Forwards to hideDownloadDialog, which launches the confirm dialog with false as its last
     * argument.
     */
    fun showConfirmDownloadDialog(audio: AudioEntity) = hideDownloadDialog(audio)
}

package app.podcast.list

import androidx.navigation.fragment.findNavController

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.news.ScreenCallbacks
import app.privacy.SummaryLegalTermsDialog
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import dialogs.showDialog
import com.nordetor.ser.presentation.screens.home.seryo.SerYoFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import download.memory.DownloadMemoryDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [type] selects how [holder] is used.
 */
class ViewClickListener(
    val holder: Any?,
    val type: Int
) : View.OnClickListener {
    /**
     * Needed for casting the coroutine objects to suspend lambdas.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // The holder is cast without checks, so one that doesn't match the type throws
        // ClassCastException on click. Every type not listed (3 to 6 and
        // above 9 included) falls to the final branch.
        when (type) {
            0 -> {
                val fragment = holder as OriginalPodcastListFragment
                fragment.findNavController().navigateUp()
            }
            1 -> {
                val fragment = holder as SettingsFragment
                // Counts the taps on the version; eight quick taps show the push channel id.
                fragment.viewModel.onVersionClick()
            }
            2 -> (holder as ScreenCallbacks).invoke("video_title")
            7 -> {
                val dialog = holder as DownloadMemoryDialog
                // Launches the downloads of the audio and of the player item (each only when set)
                // and posts the close event without waiting for them.
                dialog.viewModel.onPlayerCloseAction()
            }
            8 -> {
                val fragment = holder as CompleteDataFragment
                fragment.showDialog(SummaryLegalTermsDialog(), "privacyPolicy")
            }
            9 -> {
                val dialog = holder as ContextualDialogTransition
                dialog.dismiss()
            }
            else -> {
                val fragment = holder as SerYoFragment
                // Navigation is requested before the analytics event, and the event is sent on
                // every tap.
                val navController = fragment.findNavController()
                val bundle = Bundle()
                navController.navigate(2131361951, bundle)
                val viewModel = fragment.viewModel
                val viewModelName = SerYoViewModel::class.java.name
                viewModel.analyticsManager.trackButtonClick("acceso_ajustes", "Acceso Ajustes", true, viewModelName)
            }
        }
    }
}

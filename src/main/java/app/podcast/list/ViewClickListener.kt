/*
 * Handles clicks for several screens, where an integer type picks what to do with an untyped
 * holder. Depending on that type it navigates up from the podcast list, invokes a screen callback
 * with a key, dismisses a dialog, asks a videos header to open audios, or opens settings from the
 * SerYo screen and logs the button press. The constructor takes the holder first and the type
 * second.
 */
package app.podcast.list

import androidx.navigation.fragment.findNavController

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.news.ScreenCallbacks
import app.privacy.SummaryLegalTermsDialog
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import dialogs.showDialog
import com.nordetor.ser.presentation.screens.home.seryo.SerYoFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import detail.adapter.VideosHeaderHolder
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
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // The holder is cast without checks, so one that doesn't match the type throws
        // ClassCastException on click. Every type not listed (1, 3 to 7 and
        // above 9 included) falls to the final branch.
        when (type) {
            // Goes back one step in the navigation graph of the podcast list fragment.
            0 -> {
                val fragment = holder as OriginalPodcastListFragment
                fragment.findNavController().navigateUp()
            }
            // The ScreenCallbacks holder is called with the fixed key "video_title".
            2 -> (holder as ScreenCallbacks).invoke("video_title")
            9 -> {
                val dialog = holder as ContextualDialogTransition
                dialog.dismiss()
            }
            // A header with no tab listener makes this click do nothing.
            18 -> {
                val header = holder as VideosHeaderHolder
                val tabListener = header.tabListener
                tabListener?.openAudios("audios")
            }
            else -> {
                // Navigation runs before the analytics call, so if navigate throws, the press is
                // not tracked.
                val fragment = holder as SerYoFragment
                val navController = fragment.findNavController()
                val bundle = Bundle()
                // The settings destination is opened through a global action, with an empty Bundle
                // as its arguments.
                navController.navigate(R.id.action_global_settingsFragment, bundle)
                val viewModel = fragment.viewModel
                val viewModelName = SerYoViewModel::class.java.name
                // The event is logged under "acceso_ajustes" with label "Acceso Ajustes", a true
                // flag and the SerYoViewModel class name as its source.
                viewModel.analyticsManager.trackButtonClick("acceso_ajustes", "Acceso Ajustes", true, viewModelName)
            }
        }
    }
}

package usecases

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import size.GetSizeWithUnits

/**
 * Reads the maximum storage for downloads and hands it on with its label (e.g. "500 MB"); with none
 * chosen (-1) the label is empty.
 */
class AnalyticsTracker(private val downloads: DownloadsStore) {
    fun execute(onSize: (String, Long) -> Unit) {
        val bytes = downloads.getMaxSize()
        if (bytes < 0) onSize("", bytes)
        else GetSizeWithUnits()(CoroutineScope(Dispatchers.Main), bytes) { text -> onSize(text, bytes) }
    }
}

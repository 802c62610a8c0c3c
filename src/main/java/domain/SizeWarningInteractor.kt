package domain

import android.content.Context
import android.text.format.Formatter
import java.io.File
import java.util.concurrent.Executors

/**
 * Reads how much space the downloaded audios take (the files under the app's "downloads" dir)
 * and hands it, formatted for display (e.g. "12 MB"), to the callback on a worker thread.
 */
class SizeWarningInteractor(private val context: Context) {

    fun loadDataSize(onSize: (String) -> Unit) {
        executor.execute {
            val dir = File(context.filesDir, "downloads")
            val bytes = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
            onSize(Formatter.formatShortFileSize(context, bytes))
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}

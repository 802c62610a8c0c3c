package lambdas

import com.nordetor.serdata.entities.ErrorEntity
import logging.Logger

/**
 * The home cover's failure callbacks that need no screen: a failed lookup leaves the screen as it
 * is and is only logged. kind 1 = the cover layout, 2 = an OmniStudio podcast, 3 = a cross podcast.
 */
class FailureCallback(private val kind: Int) : (ErrorEntity) -> Unit {

    override fun invoke(error: ErrorEntity) {
        val what = when (kind) {
            1 -> "cover"
            2 -> "OmniStudio podcast"
            else -> "cross podcast"
        }
        Logger.tag("CalreRio").error("$what load failed: $error")
    }
}

/** The cross-podcast failure (kind 3) under the name the cover's featured podcasts call. */
typealias CrossPodcastFailureCallback = FailureCallback

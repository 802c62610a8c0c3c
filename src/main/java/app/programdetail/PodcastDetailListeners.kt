package app.programdetail

/**
 * Listeners of the podcast detail list.
 */
object PodcastDetailListeners {

    /** Told when the list's tab page changes. */
    interface Listener {
        fun onPageChanged(page: Int)
    }
}

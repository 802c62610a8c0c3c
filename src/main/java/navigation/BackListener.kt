package navigation

/**
 * A host that handles a back request itself (OfflineModeActivity closes the screen).
 */
interface BackListener {
    fun onBackPressed()
}

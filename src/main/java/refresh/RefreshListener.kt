package refresh

/**
 * A host that is told when its content is refreshed (OfflineModeActivity collapses its player).
 */
interface RefreshListener {
    fun onRefresh()
}

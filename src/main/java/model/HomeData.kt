package model

/**
 * The alternative (emergency) home as the realtime database's "alternativeHome" node holds it:
 * whether it replaces the normal home, and the one stream it offers (id, title and URL).
 */
data class HomeData(
    val active: Boolean = false,
    val streamId: String = "",
    val streamTitle: String = "",
    val streamUrl: String = ""
)

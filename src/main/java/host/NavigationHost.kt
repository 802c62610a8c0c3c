package host

/**
 * A screen that hosts the app's navigation: it opens in-app links and marks the bottom-bar item
 * matching a link.
 */
interface NavigationHost {
    fun navigateDeeplink(deeplink: String)

    fun selectMenuItemByLink(link: String)
}

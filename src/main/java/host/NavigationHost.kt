package host

/**
 * A screen that hosts the app's navigation (HomeActivity); no caller reaches it through this type.
 */
interface NavigationHost

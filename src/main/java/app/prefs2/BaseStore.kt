package app.prefs2

/**
 * Parent of the app's preference stores. Every subclass passes 0 as its id.
 */
abstract class BaseStore(val id: Int)

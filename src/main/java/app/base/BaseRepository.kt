package app.base

/**
 * Parent of the app's repositories. Every subclass passes 0 as its id.
 */
abstract class BaseRepository(val id: Int)

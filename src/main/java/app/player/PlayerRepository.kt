package app.player

/**
 * Player data the splash can resolve; it holds no state of its own.
 */
class PlayerRepository

package app.programs

/**
 * Programs content state the splash can resolve; it holds no state of its own.
 */
class ContentState

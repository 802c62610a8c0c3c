package podcastref

/**
 * Podcast references the splash can resolve; it holds no state of its own.
 */
class ManagePodcastRef

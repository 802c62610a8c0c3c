package offline

/**
 * Holds one loader, fixed at construction.
 */
class DataHolder(val data: OriginalPodcastListLoader)

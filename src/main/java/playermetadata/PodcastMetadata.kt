package playermetadata

/** The home cover's name for the values of a podcast item that its constructor does not take. */
typealias PodcastMetadata = podcast.PodcastMetadata

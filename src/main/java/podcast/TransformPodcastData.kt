package podcast

/* The podcast screens' names for the mapper of audios to player items and the cross-podcast lookup. */
typealias TransformPodcastData = live.flow.EventMapper
typealias GetCrossPodcastUrl = podcast.domain.GetCrossPodcastUseCase

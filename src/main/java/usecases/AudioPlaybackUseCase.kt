package usecases

/**
 * Resolved from Koin by PodcastListViewModel2, which reads none of its members.
 */
class AudioPlaybackUseCase

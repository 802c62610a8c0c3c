package live.flow

/**
 * The use case that loads a station's live data (its lives), under the name the view models and
 * DI tables give it.
 */
typealias AuthManager = app.livedata.LiveDataUseCase

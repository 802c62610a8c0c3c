package handlers

/**
 * The programme detail's cross-podcast result: ScreenCallbacks kind 5 (its last branch) keeps the
 * first parameters' id and account on the view model and hands the list on.
 */
typealias ResultHandler = app.news.ScreenCallbacks

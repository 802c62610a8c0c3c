package audiocard

/** The cards adapter of a "tells you" row under the name the home list checks for. */
typealias SerTellsYouCardsAdapter = app.calrerio.recycler.CalreRioAdapter

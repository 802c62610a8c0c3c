package app.ui

/** The countdown dialog's name for the view-lookup helper (views.ViewFinder). */
typealias ViewFinder = views.ViewFinder

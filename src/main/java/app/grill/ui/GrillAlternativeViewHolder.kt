package app.grill.ui

/** The adapter's name for the status row of the alternative signal (GrillStatusViewHolder). */
typealias GrillAlternativeViewHolder = GrillStatusViewHolder

package detail.adapter

/** The detail list's audio row as its download observer (UiEventLambdaAlt kind 13) names it. */
typealias DetailDownloadHolder = app.programdetail.AudioViewHolder

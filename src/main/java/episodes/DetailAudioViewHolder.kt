package episodes

/** The detail list's audio row as its cancel action (SwitchInvokable kind 10) names it. */
typealias DetailAudioViewHolder = app.programdetail.AudioViewHolder

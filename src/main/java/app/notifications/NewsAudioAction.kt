package app.notifications

import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import news.detail.adapter.NewsDetailAudioViewHolder

// Several small callbacks share this class; kind selects which one runs.
class NewsAudioAction(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) : Function0<Unit> {
    override fun invoke() {
        // Each kind expects specific receiver and argument types. A mismatched pair throws
        // ClassCastException when invoke runs.
        when (kind) {
            // Kinds 0 and 1 detach a listener from the reference it was added to.
            0, 1 -> (receiver as Query).removeEventListener(argument as ValueEventListener)
            else -> {
                // Every kind other than 0 and 1 cancels the download. PodcastDeleteAction's
                // fallback starts one for the same entity type.
                val b = receiver as NewsDetailAudioViewHolder
                val c = argument as NewsDetailAudioEntity
                b.onCancelDownload.invoke(c)
            }
        }
    }
}

package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry

/**
 * Podcasts cover to a podcast's detail (an ORIGINALPODCAST or PODCASTDETAILS card). The entry travels under the key "entryArg", which the destination's args read.
 */
data class GrillAlternativeFinishedViewHolder(val entryArg: PodcastEntry) : NavDirections {
    override val actionId get() = R.id.action_miviRaFragment_to_podcastDetailFragment

    override val arguments get() = Bundle().apply {
        putParcelable("entryArg", entryArg)
    }
}

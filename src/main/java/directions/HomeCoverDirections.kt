package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry

/*
 * The navigations of the home cover to a programme or a podcast: each carries its entry under
 * "entryArg", the argument name the detail screens read.
 */

/** A local programme of the cover to its programme detail. */
class ProgramDirections(private val entry: ProgramEntry) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_programDetailFragment
    override val arguments: Bundle get() = Bundle().apply { putParcelable("entryArg", entry) }
}

/** A featured programme of the cover to its programme detail. */
class FeaturedProgramDirections(private val entry: ProgramEntry) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_programDetailFragment
    override val arguments: Bundle get() = Bundle().apply { putParcelable("entryArg", entry) }
}

/** A featured podcast programme of the cover to its programme detail. */
class FeaturedPodcastProgramDirections(private val entry: ProgramEntry) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_programDetailFragment
    override val arguments: Bundle get() = Bundle().apply { putParcelable("entryArg", entry) }
}

/** A local podcast of the cover to its podcast detail. */
class LocalPodcastDirections(private val entry: PodcastEntry) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_podcastDetailFragment
    override val arguments: Bundle get() = Bundle().apply { putParcelable("entryArg", entry) }
}

/** A featured original podcast of the cover to its podcast detail. */
class FeaturedOriginalPodcastDirections(private val entry: PodcastEntry) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_podcastDetailFragment
    override val arguments: Bundle get() = Bundle().apply { putParcelable("entryArg", entry) }
}

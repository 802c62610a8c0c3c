package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.proxy.NavArgsHelper
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import java.io.Serializable

/** The podcast detail screen's navigation argument: the podcast under "entryArg". */
data class PodcastDetailFragmentArgs(
    val entry: PodcastEntry
) : NavArgs {

    /** The podcast's id, which the screen's view model is built with. */
    val programId: String
        get() = when (entry) {
            is PodcastEntry.Podcast -> entry.podcastId
        }

    /** The entry itself and, when it is one, the podcast: handed to the view model with the id, which is all it reads. */
    val podcast: PodcastEntry get() = entry
    val podcastItem: PodcastEntry.Podcast? get() = entry as? PodcastEntry.Podcast

    override fun toString(): String = "PodcastDetailFragmentArgs(entryArg=" + entry + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastDetailFragmentArgs {
            if (!NavArgsHelper.hasArgument(bundle, "bundle", PodcastDetailFragmentArgs::class.java, "entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            val entry: PodcastEntry
            if (Parcelable::class.java.isAssignableFrom(PodcastEntry::class.java) || Serializable::class.java.isAssignableFrom(PodcastEntry::class.java)) {
                entry = bundle.get("entryArg") as PodcastEntry?
                    ?: throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(PodcastEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return PodcastDetailFragmentArgs(entry)
        }
    }
}

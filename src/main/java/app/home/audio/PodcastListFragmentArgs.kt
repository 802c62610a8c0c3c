/*
 * Carries the podcast list screen's single required navigation argument and rebuilds it from a
 * Bundle. A missing key, an argument type that is neither Parcelable nor Serializable, or a null
 * value each raises its own exception.
 */
package app.home.audio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.proxy.NavArgsHelper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry
import java.io.Serializable

/**
 * As a data class, equality, hashing and copy depend only on entryArg, and entry returns that same
 * object.
 */
data class PodcastListFragmentArgs(
    val entryArg: PodcastListViewEntry
) : NavArgs {
    /** The list screen's name for [entryArg]. */
    val entry get() = entryArg

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastListFragmentArgs {
            // The key-presence check runs first, so an absent argument fails before the type check
            // or any read.
            if (!NavArgsHelper.containsArgument(bundle, "bundle", PodcastListFragmentArgs::class.java, "entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            } else {
                // The check is made against the declared class, not the stored value, so it passes
                // or fails the same way for every bundle.
                if (!Parcelable::class.java.isAssignableFrom(PodcastListViewEntry::class.java) && !Serializable::class.java.isAssignableFrom(PodcastListViewEntry::class.java)) {
                    throw UnsupportedOperationException(PodcastListViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The untyped bundle read returns whatever is stored. A value of another type
                    // throws ClassCastException here, while a stored null passes the nullable cast
                    // and is rejected below.
                    val entryArg = bundle["entryArg"] as PodcastListViewEntry?
                    if (entryArg == null) {
                        throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
                    } else {
                        return PodcastListFragmentArgs(entryArg)
                    }
                }
            }
        }
    }
}

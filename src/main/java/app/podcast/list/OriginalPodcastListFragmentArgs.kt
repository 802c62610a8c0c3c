/*
 * Holds the navigation argument of the podcast list screen, a single OriginalPodcastListViewEntry
 * stored in a Bundle under the key "entryArg". fromBundle checks in turn that the key is present,
 * that the entry class can be stored in a Bundle, and that the value isn't null before building
 * the arguments. Equality, hashing and toString depend only on the entry.
 */
package app.podcast.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.proxy.NavArgsHelper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListViewEntry
import java.io.Serializable

class OriginalPodcastListFragmentArgs(
   val entry: OriginalPodcastListViewEntry
) : NavArgs {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is OriginalPodcastListFragmentArgs) {
         return false
      } else {
         // Two argument objects are equal exactly when their entries are equal, which agrees with
         // hashCode below.
         return if (this.entry != other.entry) false else true
      }
   }

   override fun hashCode(): Int {
      return this.entry.hashCode()
   }

   override fun toString(): String {
      return "OriginalPodcastListFragmentArgs(entryArg=" + this.entry + ")"
   }

   companion object {
      /**
       * Throws IllegalArgumentException when the key is missing or holds null, and
       * UnsupportedOperationException when the entry class is neither Parcelable nor Serializable.
       */
      @JvmStatic
      fun fromBundle(bundle: Bundle): OriginalPodcastListFragmentArgs {
         if (!NavArgsHelper.hasArgument(bundle, "bundle", OriginalPodcastListFragmentArgs::class.java, "entryArg")) {
            throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
         }
         // The class test gives the same result on every call, yet it runs before each read.
         if (!Parcelable::class.java.isAssignableFrom(OriginalPodcastListViewEntry::class.java)
            && !Serializable::class.java.isAssignableFrom(OriginalPodcastListViewEntry::class.java)) {
            throw UnsupportedOperationException(OriginalPodcastListViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
         }
         // A stored value of another type throws ClassCastException here rather than one of the
         // messages above.
         val entry = bundle.get("entryArg") as OriginalPodcastListViewEntry?
         if (entry == null) {
            throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
         }
         return OriginalPodcastListFragmentArgs(entry)
      }
   }
}

/*
 * Holds the navigation argument entryArg and rebuilds it from a Bundle. fromBundle first checks
 * through NavArgsHelper that the key is present. It then checks that SectionListViewEntry is
 * Parcelable or Serializable, reads the value, and rejects null. Each failure throws a distinct
 * exception, so an absent key, an unsupported type and a null value can be told apart.
 */
package app.sections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.proxy.NavArgsHelper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListViewEntry
import java.io.Serializable

data class SectionListFragmentArgs(
    val entryArg: SectionListViewEntry
) : NavArgs {
    /** The list screen's name for [entryArg]. */
    val entry get() = entryArg

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SectionListFragmentArgs {
            val __entry : SectionListViewEntry?
            if (NavArgsHelper.hasArgument(bundle, "bundle", SectionListFragmentArgs::class.java, "entryArg")) {
                // This tests the declared class, not the stored value, so for a given build it
                // gives the same result for every bundle.
                if (Parcelable::class.java.isAssignableFrom(SectionListViewEntry::class.java) || Serializable::class.java.isAssignableFrom(SectionListViewEntry::class.java)) {
                    __entry = bundle.get("entryArg") as SectionListViewEntry?
                    if (__entry == null) {
                        throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SectionListViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            return SectionListFragmentArgs(__entry)
        }
    }
}

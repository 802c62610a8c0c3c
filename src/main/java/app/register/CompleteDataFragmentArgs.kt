/*
 * Holds the required CompleteViewEntry navigation argument, rebuilds it from a Bundle where it is
 * stored under the key entryArg, and exposes it to the screen as entry.
 */
package app.register

import android.os.Bundle
import android.os.Parcelable

import app.proxy.NavArgsHelper

import com.nordetor.ser.presentation.screens.register.CompleteViewEntry

import androidx.navigation.NavArgs

import java.io.Serializable

data class CompleteDataFragmentArgs(val entryArg: CompleteViewEntry) : NavArgs {
    /** The argument under the name the data completion screen reads it by. */
    val entry: CompleteViewEntry get() = entryArg


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompleteDataFragmentArgs {
            if (!NavArgsHelper.hasArgument(bundle, "bundle", CompleteDataFragmentArgs::class.java, "entryArg")) throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            // This checks the class, not the value. If CompleteViewEntry implemented neither
            // interface, every call would fail here, right after the presence check.
            if (!Parcelable::class.java.isAssignableFrom(CompleteViewEntry::class.java) && !Serializable::class.java.isAssignableFrom(CompleteViewEntry::class.java))
                throw UnsupportedOperationException(CompleteViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            // A key that is present with a null value passes the presence check but is rejected
            // here. A value of another type fails the cast with ClassCastException.
            return CompleteDataFragmentArgs((bundle.get("entryArg") as CompleteViewEntry?)
                ?: throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value."))
        }
    }
}

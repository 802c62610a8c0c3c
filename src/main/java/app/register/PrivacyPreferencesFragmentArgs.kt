/*
 * Holds the required PreferencePrivacyViewEntity navigation argument for the privacy preferences
 * screen, stored in a Bundle under entryArg and exposed as entity. fromBundle rebuilds it with
 * three checks in order: the key is present, the type can travel in a bundle, and the value is
 * non-null.
 */
package app.register

import android.os.Bundle
import android.os.Parcelable

import app.proxy.NavArgsHelper

import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity

import androidx.navigation.NavArgs

import java.io.Serializable

/**
 * Equality, hashing and copy use entryArg only, since entity is a getter with no backing field.
 */
data class PrivacyPreferencesFragmentArgs(val entryArg: PreferencePrivacyViewEntity) : NavArgs {
    /** The argument under the name the privacy preferences screen reads it by. */
    val entity: PreferencePrivacyViewEntity get() = entryArg


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyPreferencesFragmentArgs {
            if (!NavArgsHelper.hasArgument(bundle, "bundle", PrivacyPreferencesFragmentArgs::class.java, "entryArg")) throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            if (!Parcelable::class.java.isAssignableFrom(PreferencePrivacyViewEntity::class.java) && !Serializable::class.java.isAssignableFrom(PreferencePrivacyViewEntity::class.java))
                throw UnsupportedOperationException(PreferencePrivacyViewEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            // A value of another type throws ClassCastException from this cast before the null
            // check is reached.
            return PrivacyPreferencesFragmentArgs((bundle.get("entryArg") as PreferencePrivacyViewEntity?)
                ?: throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value."))
        }
    }
}

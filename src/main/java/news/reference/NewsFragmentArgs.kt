/*
 * Builds the news screen's navigation arguments from a Bundle, reading one required
 * SerNewsDetailViewEntry under the key "entryArg". Reading sets the class loader, checks that the
 * key is present, checks that the entry type is Parcelable or Serializable, and rejects a null
 * value. Each failure throws its own exception type and message.
 */
package news.reference

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry

import java.io.Serializable

data class SerNewsFragmentArgs(
    val entryArg: SerNewsDetailViewEntry,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SerNewsFragmentArgs {
            // Without the app's class loader, the bundle could fail to rebuild the entry's own
            // class when it unparcels it.
            bundle.setClassLoader(SerNewsFragmentArgs::class.java.classLoader)
            // A missing key fails here. A key that is present but holds null fails at the elvis
            // below.
            if (!bundle.containsKey("entryArg")) {
                throw IllegalArgumentException(
                    "Required argument \"entryArg\" is missing and does not have an android:defaultValue"
                )
            }
            return SerNewsFragmentArgs(
                if (Parcelable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java) ||
                    Serializable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)
                ) {
                    // The value is cast as nullable first, so a stored null reaches the elvis
                    // instead of failing the cast.
                    bundle.get("entryArg") as SerNewsDetailViewEntry?
                        ?: throw IllegalArgumentException(
                            "Argument \"entryArg\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        SerNewsDetailViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            )
        }
    }

}

/** The news screens' navigation arguments under the name the news list declares them with. */
typealias NewsFragmentArgs = SerNewsFragmentArgs

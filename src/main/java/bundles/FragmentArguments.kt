package bundles

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Hands [value] to [fragment] as its argument [key] (the fragment's arguments are replaced). */
fun putFragmentArgument(key: String, value: Parcelable, fragment: Fragment) {
    fragment.arguments = bundleOf(key to value)
}

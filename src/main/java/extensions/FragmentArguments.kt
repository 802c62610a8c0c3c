package extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Hands [value] to [fragment] as its only argument, under [key]. */
fun setFragmentArgument(key: String, value: Any?, fragment: Fragment) {
    fragment.arguments = bundleOf(key to value)
}

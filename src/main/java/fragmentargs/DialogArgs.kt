package fragmentargs

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/** Puts one Parcelable argument on a fragment (a dialog) before it is shown, keeping any others. */
object DialogArgs {
    @JvmStatic
    fun put(key: String, value: Parcelable, fragment: Fragment) {
        val args = fragment.arguments ?: Bundle()
        args.putParcelable(key, value)
        fragment.arguments = args
    }
}

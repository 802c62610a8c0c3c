package args

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Puts one value under key into a fragment's arguments (creating them if needed), the form screens
 * use to hand an entry to a dialog before showing it (e.g. "args" of the contextual menu sheet).
 */
object FragmentArgs {

    fun put(key: String, value: Any?, fragment: Fragment) {
        val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
        when (value) {
            null -> arguments.remove(key)
            is Parcelable -> arguments.putParcelable(key, value)
            is Serializable -> arguments.putSerializable(key, value)
            else -> throw IllegalArgumentException(value.javaClass.name + " must implement Parcelable or Serializable")
        }
    }

    fun putArgs(key: String, value: Any?, fragment: Fragment) = put(key, value, fragment)

    fun bind(key: String, value: Any?, fragment: Fragment) = put(key, value, fragment)
}

// Stands in for the view-lookup helper of the view-binding library: hands on to
// androidx.viewbinding.ViewBindings.findChildViewById, with the id first as the callers pass it.
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)

    /** The same lookup under the name the bulletin list calls. */
    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    /** The same lookup under the name the countdown dialog and the card lists call. */
    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    /** The same lookup under the name the featured-audio cards call. */
    @JvmStatic
    fun findView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    /** The same lookup under the name the audio lists call. */
    @JvmStatic
    fun find(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    /** The same lookup with the root first, as the play button calls it. */
    @JvmStatic
    fun find(rootView: View, id: Int): View? = findChildViewById(id, rootView)
}

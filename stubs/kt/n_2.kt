// Stands in for an obfuscated Kotlin-internal helper (kotlin.jvm.internal.n_2, a package kotlinc
// refuses to compile): x shows a dialog as a child of a fragment under a tag, n finds it again.
package kt

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import dialogs.findDialog
import dialogs.showDialog

object n_2 {
    @JvmStatic
    fun x(fragment: Fragment, dialog: DialogFragment, tag: String) = fragment.showDialog(dialog, tag)

    @JvmStatic
    fun n(fragment: Fragment, tag: String): DialogFragment? = fragment.findDialog(tag)
}

package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Shows a dialog as a child of this fragment under the given tag (the tag findDialog looks up).
 */
fun Fragment.showDialog(dialog: DialogFragment, tag: String) {
    dialog.show(childFragmentManager, tag)
}

/**
 * The child dialog shown under tag, or null when there is none (e.g. to dismiss a loading dialog).
 */
fun Fragment.findDialog(tag: String): DialogFragment? =
    childFragmentManager.findFragmentByTag(tag) as? DialogFragment

/** The arguments helper under the name the home cover's menus call it by. */
typealias FragmentArgs = args.FragmentArgs

/** The loading dialog under the name the podcasts cover shows it by. */
typealias LoadingDialogFragment = app.loading.LoadingDialog

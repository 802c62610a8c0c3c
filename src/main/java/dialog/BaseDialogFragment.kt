package dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs laid over the home shell (tutorials); the host dismisses every one of them
 * when a deep link or audio link is opened.
 */
abstract class BaseDialogFragment : DialogFragment()

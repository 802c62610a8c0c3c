package app.prefs

import android.content.Context
import app.ui.callbacks.ContextAction

/** Opens the preferences and their editor lazily. */
class PrefsHolder(
    context: Context
) {

    val preferences: Lazy<Any?> = lazy(ContextAction(context, 1))

    /**
     * Case 0 returns the editor; the first access also opens the preferences.
     */
    val editor: Lazy<Any?> = lazy(ValueProvider(this, 0))
}

/*
 * Produces one of several values on demand, chosen by an integer selector. It is usable as a lazy
 * initializer, as PrefsHolder does for its editor with selector 0. Each branch casts value1 to the
 * type that branch expects.
 */
package app.prefs

import android.content.SharedPreferences
import app.download.confirm.ConfirmDownloadDialog
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.login.LoginState
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataState
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel

/** Computes one of several values from [value1], selected by [value2]. */
class ValueProvider(
    val value1: Any,
    val value2: Int
) : Function0<Any?> {

    /**
     * value1 must be the type the selector's branch expects, or the cast throws
     * ClassCastException. Every selector other than 0, 1 or 2 takes the last branch.
     */
    override fun invoke(): Any? {
        return when (value2) {
            // Reading preferences.value runs that lazy first, so the editor always comes from the
            // holder's own preferences.
            0 -> {
                ((value1 as PrefsHolder).preferences.value as SharedPreferences).edit()
            }
            // An empty validation LiveData yields a fresh default state instead of null.
            1 -> {
                (value1 as LoginViewModel).validationLiveData.value ?: LoginState.Validation()
            }
            // The result can be null when the dialog has no arguments or no "audio" entry.
            2 -> {
                (value1 as ConfirmDownloadDialog).arguments?.getParcelable<AudioEntity>("audio")
            }
            else -> {
                (value1 as CompleteDataViewModel).validationLiveData.value ?: CompleteDataState.Validation()
            }
        }
    }
}

/*
 * Runs one of several fixed actions on a single stored object when invoked with no arguments. The
 * action is chosen by the id given at construction, and its result is returned as Any?. Ids 1, 3,
 * 4, 5 and 8 have branches. Every other id returns null without touching the object.
 */
package app.ui.callbacks

import org.koin.core.parameter.parametersOf
import dialogs.showDialog
import download.memory.DownloadMemoryDialog
import app.privacy.PrivacyPolicyDialog
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.screens.login.LoginStartViewModel
import com.nordetor.ser.presentation.screens.login.LoginStartState
import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramState
import com.nordetor.dorravo.service.DorraVoService
import app.presentation.register.BaseFragment
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.content.SharedPreferences
import android.view.View

class ContextAction(
    val that: Any,
    id: Int
    ) : Function0<Any?>
{

    val id: Int

    init {
        this.id = id
    }

    override fun invoke(): Any? {
        val x = that
        when(id)
        {
            1 -> {
                x as Context
                // The private preferences file itself is returned, not a value read from it.
                val sharedPreferences: SharedPreferences =
                    x.getSharedPreferences("SERDownloadSharedPreferences", Context.MODE_PRIVATE)
                return sharedPreferences
            }
            3 -> {
                x as DorraVoService
                x.notificationManager.updateNotification()
                return Unit
            }
            4 -> {
                // The stored object comes back unchanged, with no cast or check.
                return x
            }
            5 -> {
                x as BaseFragment<*, *, *>
                return CustomMessageTop(x.requireContext())
            }
            8 -> {
                x as SearchProgramViewModel
                // When the live value is null, a fresh UpdateSearch state is returned instead, so
                // this branch never yields null.
                return x.updateSearchLiveData.value ?: SearchProgramState.UpdateSearch()
            }
            else -> return null
        }
    }
}

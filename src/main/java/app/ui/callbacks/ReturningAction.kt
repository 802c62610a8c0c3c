/*
 * Runs one of several fixed actions on the stored object when invoked, chosen by the id given at
 * construction. Each branch first casts the object to the type it needs, so a mismatched id and
 * object fail with ClassCastException. A branch either causes a side effect and returns Unit, or
 * builds and returns a value. Any id outside 0 to 7 takes the final retry branch.
 */
package app.ui.callbacks

import org.koin.core.parameter.parametersOf
import network.ImageInterceptor
import binding.TellYouTabBinding
import download.memory.DownloadMemoryDialog
import app.presentation.register.BaseMessageFragment
import http.Cache
import http.HttpClient
import com.nordetor.ser.SERApplication
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.screens.login.ActivationViewModel
import com.nordetor.ser.presentation.screens.login.LoginState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.service.DorraVoService
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.File

/**
 * A function object that returns values without arguments.
 * The [id] selects the action that is run on [that].
 */
class ReturningAction(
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
            0 -> {
                x as TellYouTabBinding
                (x.container as ConstraintLayout).visibility = View.VISIBLE
                return Unit
            }
            1 -> {
                // The call delegates to another ReturningAction and discards its result, so Unit
                // is returned whatever that action returns.
                x as ReturningAction
                x()
                return Unit
            }
            2 -> {
                x as ActivationViewModel
                // When no state has been set yet, LoginState.Register() is returned instead of
                // null.
                return x.activationState.value ?: LoginState.Register()
            }

            3 -> {
                x as SERApplication
                val cacheDirectory = File(x.filesDir, "image_cache")
                // mkdirs returns false when the directory already exists, and that result is
                // ignored. Every call builds a new client on the same directory.
                cacheDirectory.mkdirs()
                val diskCache = Cache(cacheDirectory)
                val interceptor = ImageInterceptor()
                val builder = HttpClient.Builder()
                builder.cache = diskCache
                builder.interceptors.add(interceptor)
                return HttpClient(builder)
            }
            4 -> {
                x as DorraVoService
                // Both flags are set before stopPlayer() runs, so they already read true during
                // that call.
                x.stopRequested = true
                x.releaseRequested = true
                x.stopPlayer()
                return Unit
            }
            5 -> {
                x as BaseMessageFragment
                return CustomMessageTop(x.requireContext())
            }
            6 -> {
                x as DownloadMemoryDialog
                // Null is returned when the dialog has no arguments bundle or no "player_audio"
                // entry.
                return x.arguments?.getParcelable<DorraVoItemEntity>("player_audio")
            }
            7 -> {
                x as ContextualDialogTransition
                // The fragment context is null while the dialog is not attached, so the second
                // parameter can be null.
                return parametersOf(x.readArgs(), x.context)
            }
            else -> {
                x as CalreRioViewModel
                // The flag is set before load runs again with the stored lastRequest, so the flag
                // is already true during that call.
                x.retryRequested = true
                x.load(x.lastRequest)
                return Unit
            }
        }
    }
}

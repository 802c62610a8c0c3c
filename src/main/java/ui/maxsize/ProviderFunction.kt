/*
 * Returns a value taken from `target`, where `index` picks both the expected type of `target` and
 * what is read from it. A target of the wrong type throws `ClassCastException`. The branches read
 * a fragment argument, find or create a minimized player fragment, or read LiveData values with
 * defaults. One branch builds a value from a program entry. Another posts an unsubscribe
 * transition and returns `Unit` instead of a value.
 */
package ui.maxsize

import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogState
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeTransition
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerView
import com.nordetor.ser.presentation.screens.register.RegisterState
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import kotlin.jvm.internal.r_2

/**
 * Supplies a value taken from [target]; [index] selects which one.
 */
class ProviderFunction(
    private val target: Any,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? = when (index) {
        0 -> {
            // Missing arguments and a missing `data` key both produce -1L.
            val arguments = (target as MaximumSizeFragment).arguments
            r_2.v(arguments?.getLong("data", -1L) ?: -1L)
        }
        1 -> {
            // If the context is not of that type, `hostActivity` is null and a new
            // `MinimizedPlayerFragment` is returned. A null lookup result falls back the same way.
            val hostActivity = (target as PlayerView).context as? g.c_2

            hostActivity?.supportFragmentManager
                ?.D("min_player_fragment")
                ?: MinimizedPlayerFragment()
        }
        // While the LiveData holds no value, `Validation(0)` is returned.
        2 -> (target as RegisterViewModel2).validationLiveData.value
            ?: RegisterState.Validation(0)
        // While the LiveData holds no value, `LowDelay(0)` is returned.
        3 -> (target as LowDelayDialogViewModel).delayLiveData.value
            ?: LowDelayDialogState.LowDelay(0)
        // Only `ProgramEntry.Program` is accepted. Any other entry throws `NoWhenBranchMatchedException`.
        4 -> (target as ProgramDetailFragment).navArgs.entry
            .let { it as? ProgramEntry.Program ?: throw NoWhenBranchMatchedException() }
            .let { r_2.v(it.id, it.title) }
        // This branch is called for its side effect. It sets the view model's transition event,
        // which LiveData requires to happen on the main thread.
        5 -> {
            val viewModel = (target as UnsubscribeFragment).getViewModel()
            viewModel.transitionEvent.setValue(
                UnsubscribeTransition.CommercialCommunications(
                    "https://usuarios.broadcaster.example/iperfil/preferencias/#comunications"
                )
            )
            Unit
        }
        else -> (target as z2.d_2).a.f()
    }
}

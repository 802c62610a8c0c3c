/*
 * Supplies a value on demand for one of three view models, chosen by the kind fixed at
 * construction. It returns either a new preferences manager or the current state held in a view
 * model's LiveData, with a fresh default when that LiveData holds none.
 */
package app.presentation.adapters

import app.userpreferences.UserPreferencesManager
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerState
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.ser.presentation.screens.register.RegisterState
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2

class ProviderFunction : () -> Any? {
    private val kind: Int
    private val owner: Any?

    constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each call builds a new manager from the view model's context and two user-agent
                // strings read from resources.
                return UserPreferencesManager((owner as MyPlaylistViewModel).context, owner.context.getString(R.string.user_agent_product), owner.context.getString(R.string.user_agent_platform))
            }

            1 -> {
                // Gives a new default state instead of null when no value has been posted yet, and
                // kind 2 does the same for registration.
                return (owner as MinimizedPlayerViewModel).setPlayerInfoLive.value ?: MinimizedPlayerState.SetPlayerInfo()
            }
            2 -> {
                return (owner as RegisterViewModel2).registerLiveData.value ?: RegisterState.Register()
            }
            else -> {
                // Any kind other than 0, 1 or 2 yields null.
                return null
            }
        }
    }
}

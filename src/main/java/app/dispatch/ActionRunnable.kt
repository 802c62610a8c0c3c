/*
 * Runs one of several unrelated actions on a single untyped target, chosen by an integer code
 * fixed at construction. run casts target to the type its code expects, so a mismatched pair fails
 * with ClassCastException when the runnable executes, not when it is built. Codes 0 to 9 each have
 * their own branch, and every other value, negatives included, falls to the EventRelay branch.
 */
package app.dispatch

import app.events.EventRelay
import app.playerstate.PlayerEvent
import app.playerview.VideoPlayerView
import app.toggles.ToggleController
import app.toggles.ToggleTargets
import com.gfk.s2s.s2sExtension.S2SExtension
import com.ogury.cm.util.async.MainThreadScheduler
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerFragment
import io.didomi.sdk.gb_2
import io.didomi.sdk.oc_2
import io.didomi.sdk.view.mobile.DidomiToggle

class ActionRunnable constructor(val target: Any?, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                this.target as StartTrigger
                target.worker.start()
            }
            1 -> {
                this.target as SqlSchema
                // Plain CREATE TABLE without IF NOT EXISTS, so running this on a database that
                // already has data_migrations makes execSQL throw.
                target.db.execSQL("CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))")
            }
            2 -> {
                this.target as VideoPlayerFragment
                target.setControlsVisible(false)
            }
            3 -> {
                this.target as S2SExtension
                S2SExtension.f(target)
            }
            4 -> {
                this.target as () -> Unit
                MainThreadScheduler.a(target)
            }
            5 -> {
                this.target as DidomiToggle
                gb_2.e(target)
            }
            6 -> {
                this.target as oc_2
                oc_2.z0(target)
            }
            7 -> {
                val adapterPosition: Int = CalreRioRecyclerView.INITIAL_INDEX
                this.target as CalreRioRecyclerView
                target.Q0(0)
            }
            8 -> {
                this.target as VideoPlayerView
                target.getMPlayerEventListener()?.onEvent(PlayerEvent.Requested)
            }
            9 -> {
                this.target as ToggleController
                // Enabled is read once, so primary and secondary always receive the same value.
                val targets: ToggleTargets = target.targets
                val enabled: Boolean = target.enabled
                targets.primary.setEnabled(enabled)
                targets.secondary.setEnabled(enabled)
            }
            else -> {
                // Takes the same target type as DispatchRunnable's default branch, but cancels the
                // event instead of dispatching it.
                this.target as EventRelay
                target.listener.cancel(target.event)
            }
        }
    }

}

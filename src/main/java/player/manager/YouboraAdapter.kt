package player.manager

import adapter.BaseAdapter
import engine.PlayerEngine
import android.os.Bundle
import engine.TritonEngine

/**
 * The analytics adapter over the streaming engine: while its listeners are registered it stands
 * between the engine and the player manager, handing each state and cue on and keeping the
 * analytics view's started and paused flags.
 */
class YouboraAdapter(engine: TritonEngine, registerNow: Boolean) : BaseAdapter(engine), PlayerEngine.StateListener, PlayerEngine.CueListener {
    var stateListener: PlayerEngine.StateListener? = null
    var cueListener: PlayerEngine.CueListener? = null

    init {
        if (registerNow) registerListeners()
    }

    override fun registerListeners() {
        (player as? TritonEngine)?.let {
            it.stateListener = this
            it.cueListener = this
        }
    }

    override fun unregisterListeners() {
        (player as? TritonEngine)?.let { engine ->
            engine.stateListener = stateListener
            engine.cueListener = cueListener
        }
    }

    override fun onPlayerState(engine: PlayerEngine, playerState: Int) {
        when (playerState) {
            203 -> { flags.isStarted = true; flags.isPaused = false }
            206 -> flags.isPaused = true
            200, 205 -> { flags.isStarted = false; flags.isPaused = false }
        }
        stateListener?.onPlayerState(engine, playerState)
    }

    override fun onCuePoint(engine: PlayerEngine, bundle: Bundle?) {
        cueListener?.onCuePoint(engine, bundle)
    }
}

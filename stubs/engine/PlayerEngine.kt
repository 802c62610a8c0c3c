// Stand-in for the player base class of the Triton Digital streaming SDK (not served): the state
// and cue listener hooks and the position the app's PlayerManager reads. States are the SDK's
// numbers as the manager's callers use them: 200 completed, 201 connecting, 202 error, 203 playing,
// 204 released, 205 stopped, 206 paused.
package engine

import android.os.Bundle

abstract class PlayerEngine {
    interface StateListener {
        fun onPlayerState(engine: PlayerEngine, playerState: Int)
    }

    interface CueListener {
        fun onCuePoint(engine: PlayerEngine, bundle: Bundle?)
    }

    var stateListener: StateListener? = null
    var cueListener: CueListener? = null

    /** The playing position in milliseconds. */
    abstract fun getPositionMillis(): Long

    /** The length of what plays, in seconds; Int.MAX_VALUE for a live stream or an unknown length. */
    abstract fun getPositionSeconds(): Int
}

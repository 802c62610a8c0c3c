package player

import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import com.nordetor.dorravo.entities.state.SERStateEntity

/* The section detail's names for the player's use cases (pause, follow the state, play a queue). */
typealias PausePlayer = PlaybackPauser
typealias ObservePlay = StatePlayerViewModel
typealias PlayPlayer = PlaybackQueue

/** Follows the player's state (and, when given, its position). */
fun ObservePlay.execute(onState: (SERStateEntity) -> Unit, onPosition: ((Long) -> Unit)?) = observeState(onState, onPosition)

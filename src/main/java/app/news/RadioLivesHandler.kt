/*
 * Handles a news home error, a lives-loading error and a loaded lives list for a radio station;
 * unlike the sibling handlers, the general constructor takes kind as its last parameter.
 */
package app.news

import app.player.ConfigStore
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import countdown.CountdownViewModel

// Groups several callbacks; [kind] selects which one runs.
class RadioLivesHandler : (Any?) -> Unit {
    val kind: Int
    val target: Any
    val arg: Any?

    constructor(target: NewsHomeViewModel, arg: Function3<*, *, *, *>) {
        kind = 0
        this.target = target
        this.arg = arg
    }

    constructor(target: Any, arg: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as ErrorEntity
                val viewModel = target as NewsHomeViewModel
                viewModel.deliverWhenReady(arg as Function3<*, *, *, *>)
            }
            1 -> {
                p1 as ErrorEntity
                @Suppress("UNCHECKED_CAST")
                val callback = arg as (Any?) -> Any?
                callback.invoke(emptyList<Any?>())
            }
            else -> {
                val lives = p1 as List<Nothing>
                val viewModel = target as CountdownViewModel
                val radioStation = arg as RadioStationEntity
                val name = radioStation.name
                // Only the station name is passed on, together with the view model's playStreaming
                // and the list.
                ConfigStore.updateLives(viewModel.playStreaming, lives, name)
            }
        }
    }
}

/*
 * Holds the player store that ObserveTodJob reads, plus a nullable field that can keep a producer
 * scope.
 */
package app.player

import app.base.ScopedViewModel
import app.player2.CacheStore
import kotlinx.coroutines.channels.ProducerScope

class TodObserverViewModel( val player: CacheStore
) : ScopedViewModel() {

    //region Fields******************************************************************************************************

    var job: ProducerScope<*>? = null

    //endregion

}

/*
 * A scoped view model whose only member is the player cache store.
 */
package app.player

import app.base.ScopedViewModel
import app.player2.CacheStore

class PlayerViewModel(
    val player: CacheStore
) : ScopedViewModel()

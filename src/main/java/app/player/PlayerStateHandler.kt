package app.player

import app.base.ScopedViewModel
import app.player2.CacheStore

/**
 * Keeps a CacheStore player in a scoped view model, with no members.
 */
class PlayerStateHandler(private val player: CacheStore): ScopedViewModel()

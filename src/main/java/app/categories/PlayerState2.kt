/*
 * Scoped view model whose only addition is the PlaybackQueue it holds.
 */
package app.categories

import app.base.ScopedViewModel
import app.player.PlaybackQueue

class PlayerState2 constructor(val playPlayer: PlaybackQueue) : ScopedViewModel()

/*
 * A scoped view model whose only state is the playback queue it exposes.
 */
package playback

import app.base.ScopedViewModel
import app.player.PlaybackQueue

class PlayerHolder(val playPlayer: PlaybackQueue) : ScopedViewModel()

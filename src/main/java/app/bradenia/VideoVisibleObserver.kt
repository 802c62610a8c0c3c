/*
 * Shows or hides the live row's video-enable button whenever the observed value changes.
 */
package app.bradenia

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

class VideoVisibleObserver(
    private val holder: LiveMainViewHolder,
) : Observer<Boolean> {
    override fun onChanged(visible: Boolean) {
        holder.binding.btVideoEnable.isVisible = visible
    }
}

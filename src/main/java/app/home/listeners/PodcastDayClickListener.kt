/*
 * Handles clicks on the parts of a podcast-of-the-day card. It turns the clicked view's id into an
 * action label, then picks a callback on the owning recycler view by the play button's current
 * state.
 */
package app.home.listeners

import android.view.View
import app.binding.AudioCardBinding
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

class PodcastDayClickListener(
    private val binding: AudioCardBinding,
    private val recyclerView: CalreRioRecyclerView?,
    private val entity: FeaturedAudioEntity,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val action = when (v.id) {
            binding.imageView.id -> "podcast_day_image"
            binding.playButton.id -> "podcast_day_play_button"
            binding.audioTitleView.id -> "podcast_day_title"
            binding.programTitleView.id -> "podcast_day_program_name"
            else -> ""
        }
        // Without a recycler view the click does nothing.
        if (recyclerView != null) {
            with(binding.playButton) {
                // Branches follow the declaration order of the button states
                when (state.ordinal) {
                    0 -> recyclerView.featuredPodcastCallback?.onPlayClicked(entity, position)
                    // Only this branch passes the action label; the first branch reports just the
                    // entity and position, and all later states are ignored.
                    1 -> recyclerView.featuredPodcastCallback?.onPlayClickedFromSection(entity, position, action)
                    else -> Unit
                }
            }
        }
    }
}

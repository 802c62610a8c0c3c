/*
 * Binds a status-driven grill row, where the entity's status string picks a pending, direct or
 * finished layout, each with its own background, hour-badge styling and click targets. Presenter,
 * hour and the content click are set for every status. Because the holder is recycled, bind first
 * drops the observer left by the previous bind and hides every status-specific container, then
 * shows only what the current status needs. Only a finished entity with audios subscribes to
 * player state, so its audio controls can follow the player while that row is bound.
 */
package app.grill.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding.GrillStatusBinding
import app.home.audio.ContentClickListener
import app.home.audio.FragmentClickRouter
import app.news.AudioStateHandler
import app.search.ui.ClickDispatcher
import base.BaseViewHolder
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity
import androidx.core.content.ContextCompat

class GrillStatusViewHolder(
    val binding: GrillStatusBinding,
    val playerStateLD: LiveData<*>
) : BaseViewHolder(binding.root) {

    /**
     * Observer registered by the last bind, kept so the next bind can unsubscribe it; it is null
     * when that bind registered none.
     */
    private var playerObserver: Observer<Any?>? = null

    fun bind(
        entity: GrillDomainEntity,
        pos: Int,
        isGrillSmall: Boolean,
        callback: GrillViewPagerFragment,
        isEven: Boolean
    ) {
        // Without this removal, a recycled row would keep receiving player updates for an entity
        // it no longer shows, and each bind would add one more observer to the LiveData.
        playerObserver?.let { playerStateLD.removeObserver(it) }
        playerObserver = null
        with(binding) {
            // Divider rule: a small grill hides the bottom line at every position; otherwise only
            // position 0 hides its top line. For example, pos 0 with isGrillSmall false shows only
            // the bottom line, and pos 3 shows both lines.
            topLine.visibility = View.VISIBLE
            bottomLine.visibility = View.VISIBLE
            if (isGrillSmall) {
                bottomLine.visibility = View.INVISIBLE
            } else {
                if (pos == 0) {
                    topLine.visibility = View.INVISIBLE
                }
            }
            // Any status other than the three handled below leaves all of these hidden and sets no
            // background, so only the common fields after the when change.
            audioContainer.visibility = View.GONE
            noAudioContainer.visibility = View.GONE
            liveButton.visibility = View.GONE
            pendingContainer.visibility = View.GONE
            highlight.visibility = View.INVISIBLE

            when (entity.status) {
                "pending" -> {
                    pendingContainer.visibility = View.VISIBLE
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.grill_row_light)
                    )
                    hourBadge.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(itemView.context, R.color.grill_badge_pending)
                    )
                    description.text = entity.description

                    if (isGrillSmall) {
                        bottomLine.visibility = View.INVISIBLE
                    } else {
                        if (pos == 0) {
                            topLine.visibility = View.INVISIBLE
                        }
                    }
                    liveIndicator.visibility = View.INVISIBLE
                }
                "direct" -> {
                    // Even rows get the dark shade, and odd rows get the light shade plus the
                    // highlight that the reset above hid.
                    if (isEven) {
                        itemView.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.grill_row_dark)
                        )
                    } else {
                        itemView.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.grill_row_light)
                        )
                        highlight.visibility = View.VISIBLE
                    }

                    liveButton.visibility = View.VISIBLE
                    hourBadge.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(itemView.context, R.color.play_button_color)
                    )
                    liveIndicator.visibility = View.VISIBLE
                    description.text = entity.description
                    liveHour.text = entity.hour

                    if (isGrillSmall) {
                        bottomLine.visibility = View.INVISIBLE
                    } else {
                        if (pos == 0) {
                            topLine.visibility = View.INVISIBLE
                        }
                    }

                    liveButton.setOnClickListener(ClickDispatcher(5, callback, entity))
                }
                "finished" -> {
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.grill_row_dark)
                    )
                    description.text = entity.description

                    // With no audios, the row shows the plain finished hour instead of player
                    // controls and registers no observer.
                    if (entity.audios.isNotEmpty()) {
                        audioContainer.visibility = View.VISIBLE

                        hourBadge.apply {
                            text = entity.hour
                            setTextColor(ColorStateList.valueOf(
                                ContextCompat.getColor(itemView.context, R.color.grill_row_light))
                            )
                            backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(itemView.context, R.color.grill_badge_finished)
                            )
                        }

                        // Mode 0 makes GrillClickListener call updatePlaylist on the fragment with
                        // this entity.
                        playlistButton.setOnClickListener(GrillClickListener(callback, entity, 0))
                        audioButton.setOnClickListener(FragmentClickRouter(callback, 18))

                        // Saved in playerObserver so the next bind can remove exactly this
                        // instance.
                        val observer = Observer<Any?>(AudioStateHandler(3, entity, binding))
                        playerObserver = observer
                        // The item view's context must be a LifecycleOwner, or this cast throws
                        // ClassCastException. The observation is tied to that owner's lifecycle,
                        // not to this row.
                        playerStateLD.observe(
                            itemView.context as LifecycleOwner,
                            observer
                        )
                    } else {
                        noAudioContainer.visibility = View.VISIBLE
                        finishedHour.text = entity.hour
                    }
                }
            }

            // Set after the when so that every status, including unknown ones, gets presenter,
            // hour and the content click.
            presenter.text = entity.presenter
            hour.text = entity.hour
            contentArea.setOnClickListener(
                ContentClickListener(4, callback, entity)
            )
        }
    }
}

/*
 * Binds a grill row whose finished state offers a video. The status string selects a pending,
 * direct or finished layout, after every status-specific container is hidden and the divider lines
 * are reset so a recycled row starts clean. A finished entity shows the video controls only when
 * it has a non-empty urlVideo, and otherwise shows a plain finished hour. Presenter, hour and the
 * content click are set after the status branch for every entity. Unlike the audio row, it
 * registers no LiveData observer, so bind has nothing to undo.
 */
package app.grill.ui

import android.content.res.ColorStateList
import android.view.View
import app.binding.GrillVideoRowBinding
import app.home.audio.SwitchClickListener
import app.home.listeners.ActionClickListener
import base.BaseViewHolder
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity
import androidx.core.content.ContextCompat

class GrillVideoViewHolder(
    val binding: GrillVideoRowBinding
) : BaseViewHolder(binding.root) {

    fun bind(
        entity: GrillDomainEntity,
        pos: Int,
        isGrillSmall: Boolean,
        callback: GrillViewPagerFragment,
        isEven: Boolean
    ) {
        with(binding) {
            topLine.visibility = View.VISIBLE
            bottomLine.visibility = View.VISIBLE
            // Small grills hide the bottom divider at every position, while large grills hide only
            // the top divider of position 0; for example, pos 0 in a large grill shows just the
            // bottom line.
            if (isGrillSmall) {
                bottomLine.visibility = View.INVISIBLE
            } else {
                if (pos == 0) {
                    topLine.visibility = View.INVISIBLE
                }
            }
            // Hidden before the when so that only the branch for the current status reveals its
            // container.
            videoContainer.visibility = View.GONE
            noVideoContainer.visibility = View.GONE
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
                    // Even rows get the dark shade, and odd rows get the light shade and the
                    // highlight.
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

                    // This live button's listener is built with neither the callback nor the
                    // entity, unlike the content click set below.
                    liveButton.setOnClickListener(GrillNoOpClickListener())
                }
                "finished" -> {
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.grill_row_dark)
                    )
                    description.text = entity.description

                    // Inside this block, visibility and setOnClickListener act on videoButton,
                    // while noVideoContainer, hourBadge and finishedHour still resolve to the
                    // binding's views.
                    with(videoButton) {
                        // Null and empty URLs are treated alike: for example, urlVideo "" shows
                        // noVideoContainer with the hour, just as null does.
                        if (entity.urlVideo.isNullOrEmpty()) {
                            noVideoContainer.visibility = View.VISIBLE
                            finishedHour.text = entity.hour
                        } else {
                            visibility = View.VISIBLE
                            videoContainer.visibility = View.VISIBLE
                            hourBadge.text = entity.hour
                            hourBadge.setTextColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(itemView.context, R.color.grill_row_light)
                                )
                            )
                            hourBadge.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(itemView.context, R.color.grill_badge_finished)
                            )

                            // The listener receives this view holder itself rather than the
                            // fragment callback.
                            setOnClickListener(SwitchClickListener(7, this@GrillVideoViewHolder, entity))
                        }
                    }
                }
                else -> {}
            }

            presenter.text = entity.presenter
            hour.text = entity.hour
            contentArea.setOnClickListener(
                ActionClickListener(6, callback, entity)
            )
        }
    }

    companion object {
        /**
         * Compile-time constant, readable as GrillVideoViewHolder.VIEW_TYPE without an instance.
         */
        const val VIEW_TYPE = 0
    }
}

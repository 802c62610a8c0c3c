package ui.calrerio.carousel

import base.BaseViewHolder
import app.binding.ProgressBarDownloadBinding

/**
 * Viewholder for list items for videos
 */
class VideoItemViewHolder(
    val binding: ProgressBarDownloadBinding,
    val expanded: Boolean
) : BaseViewHolder(binding.root)

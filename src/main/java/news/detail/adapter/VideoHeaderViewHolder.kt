/*
 * Holds the video header binding; the adapter fills its views.
 */
package news.detail.adapter

import base.BaseViewHolder
import app.binding.VideoHeaderLayoutBinding

class VideoHeaderViewHolder(val binding: VideoHeaderLayoutBinding) : BaseViewHolder(binding.root)

package news.detail.adapter

import app.binding.NewsVideoBinding
import base.BaseViewHolder

/** A video block of a news detail. */
class VideoViewHolder(val binding: NewsVideoBinding) : BaseViewHolder(binding.root)

package app.bulletin

import app.binding.MultiViewBinding
import base.BaseViewHolder

/**
 * Bulletin row holder. All of its child views come from MultiViewBinding.
 */
class BulletinViewHolder(val binding: MultiViewBinding) : BaseViewHolder(binding.root)

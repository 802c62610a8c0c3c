package news.detail.adapter

import app.binding.AdItemBinding
import base.BaseViewHolder

/**
 * Keeps only the ad binding; sets no view state itself.
 */
class ConstraintViewHolder(val binding: AdItemBinding) : BaseViewHolder(binding.root)

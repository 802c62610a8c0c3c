package app.grill.ui

import app.binding.GrillBaseBinding
import base.BaseViewHolder

/**
 * Grill row of a programme still to come; GrillAdapter fills its texts and lines.
 */
class GrillPendingViewHolder(val binding: GrillBaseBinding) : BaseViewHolder(binding.root)

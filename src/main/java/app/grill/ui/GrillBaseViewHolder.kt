/*
 * Wraps a GrillBaseBinding so its inflated root view becomes this BaseViewHolder's item view.
 */
package app.grill.ui

import app.binding.GrillBaseBinding
import base.BaseViewHolder

class GrillBaseViewHolder(
    val binding: GrillBaseBinding
) : BaseViewHolder(binding.root)

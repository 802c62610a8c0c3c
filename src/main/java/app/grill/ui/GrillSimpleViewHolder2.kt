/*
 * Row holder exposing its ItemGrillSimpleBinding so the adapter fills fields directly.
 */
package app.grill.ui

import app.binding.ItemGrillSimpleBinding
import base.BaseViewHolder

class GrillSimpleViewHolder2(val binding: ItemGrillSimpleBinding) : BaseViewHolder(binding.root)

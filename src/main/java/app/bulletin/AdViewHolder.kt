/*
 * Row holder for an ad slot, holding its container binding.
 */
package app.bulletin

import app.binding.AdItemBinding
import base.BaseViewHolder

class AdViewHolder(val binding: AdItemBinding) :
    BaseViewHolder(binding.root)

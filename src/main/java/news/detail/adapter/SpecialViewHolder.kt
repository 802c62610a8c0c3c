/*
 * Holds the special layout binding, with no bind logic of its own.
 */
package news.detail.adapter

import base.BaseViewHolder
import app.binding.SpecialLayoutBinding

class SpecialViewHolder(val binding: SpecialLayoutBinding) : BaseViewHolder(binding.root)

/*
 * Holds a ConstraintItemBinding and hands its root view to BaseViewHolder.
 */
package news.detail.adapter

import app.binding.ConstraintItemBinding
import base.BaseViewHolder

class ConstraintItemViewHolder(val binding: ConstraintItemBinding) : BaseViewHolder(binding.root)

/*
 * Holds a ConstraintRowBinding and hands its root view to BaseViewHolder.
 */
package news.detail.adapter

import app.binding.ConstraintRowBinding
import base.BaseViewHolder

class ConstraintRowViewHolder(val binding: ConstraintRowBinding) : BaseViewHolder(binding.root)

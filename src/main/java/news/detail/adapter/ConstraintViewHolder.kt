/*
 * Holds an AdBinding and hands its root view to BaseViewHolder.
 */
package news.detail.adapter

import app.binding.AdBinding
import base.BaseViewHolder

class ConstraintViewHolder(val binding: AdBinding) : BaseViewHolder(binding.root)

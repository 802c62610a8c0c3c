/*
 * Wraps an item-interest binding, passing its root view to BaseViewHolder.
 */
package app.interests.ui

import databinding.ItemInterestBinding
import holders.BaseViewHolder

class MyInterestsViewHolder(val binding: ItemInterestBinding) : BaseViewHolder(binding.root)

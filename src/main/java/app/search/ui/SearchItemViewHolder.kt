/*
 * Holds the grouped-content binding for one search suggestion row.
 */
package app.search.ui

import base.BaseViewHolder
import app.binding.GroupedContentBinding

class SearchItemViewHolder(val binding: GroupedContentBinding) : BaseViewHolder(binding.root)

package app.news2

import base.BaseViewHolder
import databinding.NewsDetailBinding

/**
 * Holds the binding so bind reaches the row's views without further lookups.
 */
class NewsDetailViewHolder(val binding: NewsDetailBinding) : BaseViewHolder(binding.root)

/*
 * Holds a news card's binding so the adapter can reach its views while binding an item.
 */
package app.news2

import base.BaseViewHolder
import app.binding.NewsDetailBinding

class NewsDetailViewHolder(val binding: NewsDetailBinding) : BaseViewHolder(binding.root)

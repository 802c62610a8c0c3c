package ui.banner

import androidx.recyclerview.widget.RecyclerView
import app.binding.AdItemBinding

/**
 * Holds an ad slot of the news feed.
 */
class BottomBannerHolder(val binding: AdItemBinding) : RecyclerView.ViewHolder(binding.root)

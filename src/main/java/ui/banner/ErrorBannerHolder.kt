package ui.banner

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentCardBinding

/**
 * Holds a plain news card of the news feed.
 */
class ErrorBannerHolder(val binding: ContentCardBinding) : RecyclerView.ViewHolder(binding.root)

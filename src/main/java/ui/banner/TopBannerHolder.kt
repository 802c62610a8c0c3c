package ui.banner

import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.databinding.CoverLayoutBinding

/**
 * Holds the lead card of the news feed.
 */
class TopBannerHolder(val binding: CoverLayoutBinding) : RecyclerView.ViewHolder(binding.root)

package app.podcast.list

import app.binding.PlayerCardBinding
import base.BaseViewHolder

/**
 * Vista ocupada en la lista de podcast
 **/
class PodcastViewHolder(val binding: PlayerCardBinding) :
    BaseViewHolder(binding.root) {
    /**
     * Stays null until assigned. While it is null, a type 0 click on this row does nothing.
     */
    var owner: OriginalPodcastAdapter? = null
}

package app.programdetail

import adutils.AdTypeMapper
import ads.RobapaginasAds
import app.binding.AdItemBinding
import base.BaseViewHolder
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.common.entities.AdvertismentEntity
import textutils.normalize

/**
 * An ad row of the podcast detail list. The ad loads into binding.adContainer.
 */
class AdViewHolder(val binding: AdItemBinding) : BaseViewHolder(binding.root) {

    /**
     * Loads ad into this row unless position is already among boundPositions (the rows bound
     * before): the n-th ad placed takes the n-th size of the ad, later ones its last size; an ad
     * without sizes or without an Android ad unit loads nothing.
     */
    fun bindAd(ad: AdvertismentEntity, position: Int, boundPositions: List<Any>, ads: RobapaginasAds) {
        if (boundPositions.contains(position) || ad.android.isEmpty()) return
        val size = if (boundPositions.size < ad.size.size) ad.size[boundPositions.size] else ad.size.lastOrNull()
        size ?: return
        ads.loadRobapaginas(
            context = itemView.context,
            rpView = binding.adContainer as RobapaginasAdView,
            width = size.width,
            height = size.height,
            section = ad.android,
            position = AdTypeMapper.map(ad.type.normalize()) - 1,
            pbskey = ad.pbskey,
            type = ad.type
        )
    }
}

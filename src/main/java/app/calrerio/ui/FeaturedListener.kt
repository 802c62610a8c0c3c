package app.calrerio.ui

import com.nordetor.serdata.entities.specialfeat.SerSpecialFeaturedEntity

/** Click on a special featured block of the home cover. */
interface FeaturedListener {
    fun onSpecialFeaturedClick(featuredItem: SerSpecialFeaturedEntity)
}

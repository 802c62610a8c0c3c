package providers

import com.marfeel.compass.tracker.multimedia.MultimediaTracking

/** Hands out the tracker the index names: 1 is the Compass multimedia tracker. */
class IndexedProvider(private val index: Int) : () -> MultimediaTracking {

    override fun invoke(): MultimediaTracking = when (index) {
        1 -> MultimediaTracking
        else -> throw IllegalArgumentException("No tracker for index $index")
    }
}

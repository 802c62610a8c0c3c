package featuredaudiosorting

import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

/**
 * The order of the home cover's SerFeaturedAudio sections: by their place on the cover (position). kind is the number its callers pass;
 * every kind orders the same way.
 */
class FeaturedAudioComparator(kind: Int = 0) : Comparator<CalreRioRecyclerModel.SerFeaturedAudio.Content> by compareBy({ it.position })

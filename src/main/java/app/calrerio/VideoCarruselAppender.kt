/*
 * Adds a video carousel content to the view model's list and posts the whole list as
 * VideoCarruselState.
 */
package app.calrerio

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class VideoCarruselAppender(private val receiver: CalreRioViewModel) : (CalreRioRecyclerModel.VideoCarrusel.Content) -> Unit {

    override fun invoke(p1: CalreRioRecyclerModel.VideoCarrusel.Content) {
        receiver.apply {
            // A content whose id is already in the list is ignored, and nothing is posted for it.
            if (podcastContents.find {
                    it.id == p1.id
                } == null) {
                podcastContents += p1
                videoCarruselLiveData.postValue(CalreRioState.VideoCarruselState(podcastContents))
            }
        }
    }

}

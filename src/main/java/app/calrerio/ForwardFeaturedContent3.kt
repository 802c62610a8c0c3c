/*
 * Function object that forwards a featured-audio content to the view model's handleFeaturedAudio;
 * it holds no state besides that view model.
 */
package app.calrerio

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class ForwardFeaturedContent3(private val receiver: CalreRioViewModel) : (CalreRioRecyclerModel.SerFeaturedAudio.Content) -> Unit {

    override fun invoke(p1: CalreRioRecyclerModel.SerFeaturedAudio.Content) {
        receiver.handleFeaturedAudio(p1)
    }

}

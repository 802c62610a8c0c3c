/*
 * Adds a can't-miss content to the view model's list and posts the whole list as
 * SerCantMissContent state.
 */
package app.calrerio

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class SerCantMissAppender(private val receiver: CalreRioViewModel) : (CalreRioRecyclerModel.SerCantMiss.Content) -> Unit {

    override fun invoke(p1: CalreRioRecyclerModel.SerCantMiss.Content) {
        // A content with null or empty podcasts is dropped and nothing is posted; there is no id
        // check here, unlike VideoCarruselAppender.
        if (p1.podcasts?.isNotEmpty() == true) {

            receiver.apply {
                cantMissContents += p1
                cantMissLiveData.postValue(CalreRioState.SerCantMissContent(cantMissContents))
            }
        }
    }

}

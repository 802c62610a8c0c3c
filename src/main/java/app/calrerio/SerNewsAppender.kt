/*
 * Appends a news content to the view model's local list and posts the full list as SerNews state.
 * Every call adds, with no empty or id check.
 */
package app.calrerio

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class SerNewsAppender(private val receiver: CalreRioViewModel) : (CalreRioRecyclerModel.SerNews.Content) -> Unit {

    override fun invoke(p1: CalreRioRecyclerModel.SerNews.Content) {

        receiver.apply {
            localPodcastContents.add(p1)
            serNewsLiveData.postValue(CalreRioState.SerNews(localPodcastContents))
        }
    }

}

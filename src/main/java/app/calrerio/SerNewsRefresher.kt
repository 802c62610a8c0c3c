/*
 * Despite its name, this appends rather than replaces: each news content is added to the local
 * list and the whole list is posted as SerNews state.
 */
package app.calrerio

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class SerNewsRefresher(private val receiver: CalreRioViewModel) : (CalreRioRecyclerModel.SerNews.Content) -> Unit {

    override fun invoke(p1: CalreRioRecyclerModel.SerNews.Content) {
        with(receiver) {
            localPodcastContents.add(p1)
            serNewsLiveData.postValue(CalreRioState.SerNews(localPodcastContents))
        }
    }

}

/*
 * Forwards an inner news click to the holder's onNewsItemClick with this station's entity;
 * clearing does nothing.
 */
package app.bradenia

import news.NewsActionListener
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class StationNewsClickListener(
    private val parent: SerNewsViewHolder,
    private val station: CalreRioRecyclerModel.SerNews.Station,
) : NewsActionListener {
    override fun onNewsClick(newsId: String, title: String) {
        parent.onNewsItemClick.invoke(
            station.newsStationEntity,
            newsId,
            title
        )
    }

    override fun onNewsCleared() {}
}

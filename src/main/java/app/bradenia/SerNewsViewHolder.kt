/*
 * Binds a station's news row. The title joins the station-news label with the station's name, and
 * the inner list gets one SerNewsEntity per news item. A click on an inner item goes through
 * StationNewsClickListener to onNewsItemClick, and a click on the whole row goes through
 * ViewClickDispatcher kind 7 with the station.
 */
package app.bradenia

import android.util.TypedValue
import androidx.recyclerview.widget.LinearSnapHelper
import app.binding.ItemCalreRioNewsBinding
import app.news.NewsClickCallback
import app.home.listeners.ViewClickDispatcher
import app.calrerio.ui.NewsItemClickCallback
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.serdata.entities.news.SerNewsEntity

class SerNewsViewHolder(
    private val binding: ItemCalreRioNewsBinding,
    val onNewsClick: NewsClickCallback,
    val onNewsItemClick: NewsItemClickCallback,
) : ModelViewHolder<CalreRioRecyclerModel.SerNews.Station>(binding.root) {

    init {
        // The snap helper is attached once per holder, in init, because a second LinearSnapHelper
        // on the same list would throw while the first is its fling listener.
        LinearSnapHelper().attachToRecyclerView(binding.rvNews)

    }

    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {
        val station = (model as CalreRioRecyclerModel.SerNews.Station)

        binding.apply {
            tvTitle.text = itemView.context.getString(R.string.cover_station_news) + " ${station.newsStationEntity.name}"
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            rvNews.setSerNewsEntityList(
                station.newsList.map {
                    // Only the id, front title, section and front photo carry over to the inner
                    // list.
                    SerNewsEntity(it.newsId, it.titleFront, it.section, it.frontPhoto)
                },
                StationNewsClickListener(parent = this@SerNewsViewHolder, station),
            )
        }
        itemView.setOnClickListener(
            ViewClickDispatcher(7, this@SerNewsViewHolder, station)
        )
    }
}

package app.bradenia

import androidx.recyclerview.widget.LinearSnapHelper
import app.binding.ItemCalreRioNewsBinding
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.serdata.entities.news.SerNewsEntity

/**
 * A news section of the home cover: its header title over the horizontal list of headlines. A tap
 * on a headline goes to the cover list, which tells its news listener.
 */
class CalreRioNewsViewHolder(
    private val binding: ItemCalreRioNewsBinding,
    val callback: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.SerNews.Content>(binding.root) {

    init {
        LinearSnapHelper().attachToRecyclerView(binding.rvNews)
    }

    override fun bind(model: CalreRioRecyclerModel, position: Int, robasAdded: ArrayList<Int>) {
        val content = model as CalreRioRecyclerModel.SerNews.Content
        binding.tvTitle.text = content.headerTitle.ifEmpty { content.title }
        binding.rvNews.setSerNewsEntityList(
            content.news.map { SerNewsEntity(it.newsId, it.titleFront, it.section, it.frontPhoto) },
            callback
        )
    }
}

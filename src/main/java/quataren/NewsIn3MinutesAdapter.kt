/*
 * Binds news items into a RecyclerView list. Each row shows a title, a publication day and a play
 * button, and taps on the row or the button go to one CalreRioClickListener that carries the item
 * position. While the row's context is a LifecycleOwner, the bound row also observes the item's
 * playback state. stateObserverRemovals remembers how to detach that observer, so rebinding a
 * recycled holder first drops the previous one. onCreateViewHolder inflates the row layout and
 * checks its three required views before building the binding.
 */
package quataren

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemCalreRioNewsBinding
import app.player.PlayerEventHandler
import app.time.DateTexts
import base.BaseViewHolder
import android.view.View
import androidx.viewbinding.ViewBindings
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.NewsIn3MinutesEntity
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.serdata.entities.live.LiveDataEntity

class NewsIn3MinutesAdapter(diffCallback: DiffUtil.ItemCallback<NewsIn3MinutesEntity>) :
    ListAdapter<NewsIn3MinutesEntity, BaseViewHolder>(diffCallback) {

    /**
     * NewsIn3MinutesBinder assigns this before submitList. It is handed to every click listener
     * made in onBindViewHolder and may be null.
     */
    var recyclerView: CalreRioRecyclerView? = null

    // Removes the playback-state observer last added for each holder.
    private val stateObserverRemovals = mutableMapOf<BaseViewHolder, () -> Unit>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns NewsIn3MinutesViewHolder.
        val newsIn3MinutesViewHolder = holder as NewsIn3MinutesViewHolder
        val newsItem = getItem(position)

        with(newsIn3MinutesViewHolder.binding) {
            tvTitle.text = newsItem.audioName
            (tvDate as TextView).text = DateTexts.publicationDay(newsItem.audioPublicationDate)
            // The play button identifies the item by its audioId, passed as the station id with
            // emission type "normal".
            val liveDataEntity = LiveDataEntity(
                radioStationId = newsItem.audioId,
                emissionType = "normal"
            )
            val playButton = ivPlay as ButtonPlay
            playButton.setCurrentItem(liveDataEntity)
            playButton.applyStyle(48, 48, R.color.play_button_color)
            // Row and play button share one listener, so tapping either triggers the same action
            // for this position.
            val clickListener = CalreRioClickListener(recyclerView, playButton, position, 0)
            newsIn3MinutesViewHolder.itemView.setOnClickListener(clickListener)
            playButton.setOnClickListener(clickListener)
            // Running the previous removal first stops a recycled holder from keeping an observer
            // on an item it no longer shows. For a holder bound for the first time, remove returns
            // null and nothing runs.
            stateObserverRemovals.remove(holder)?.invoke()
            // The playback state is only observed when the item lives in a lifecycle-aware context
            (newsIn3MinutesViewHolder.itemView.context as? LifecycleOwner)?.let { lifecycleOwner ->
                val observerWrapper =
                    NewsIn3MinutesViewHolder.ObserverWrapper(PlayerEventHandler(this, 1))
                newsItem.state.observe(lifecycleOwner, observerWrapper)
                // The closure captures this item's state and this wrapper, so it detaches exactly
                // this observer even after the holder has moved on to another item.
                stateObserverRemovals[holder] = { newsItem.state.removeObserver(observerWrapper) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_news_in_3_minutes, parent, false)

        // missingId is advanced before each lookup, in the order play button, date, title. If a
        // view is absent, the exception then names the first one missing.
        var missingId = R.id.newsIn3PlayButton
        val playButton = ViewBindings.findChildViewById<View>(view, R.id.newsIn3PlayButton) as ButtonPlay?
        if (playButton != null) {
            missingId = R.id.newsIn3Date
            val dateView = ViewBindings.findChildViewById<View>(view, R.id.newsIn3Date) as TextView?
            if (dateView != null) {
                missingId = R.id.newsIn3Title
                val titleView = ViewBindings.findChildViewById<View>(view, R.id.newsIn3Title) as TextView?
                if (titleView != null) {
                    val layout = view as ConstraintLayout
                    return NewsIn3MinutesViewHolder(
                        ItemCalreRioNewsBinding(layout, playButton, dateView, titleView, 2)
                    )
                }
            }
        }
        // Reached only when one of the three required views is not in the inflated layout.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}

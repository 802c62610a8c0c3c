/*
 * Binds most-listened news entries into play-button rows. Diffing is left to
 * MostListenedNewsDiffCallback. Each bind fills the row's image and texts and attaches a click
 * listener built from the current fragment value.
 */
package news.mostlistened

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.PlayButtonItemBinding
import app.home.audio.ItemClickListener
import app.time.DateTexts
import base.BaseViewHolder
import coil.load
import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.ser.presentation.screens.news.SerNewsFragment

class MostListenedNewsAdapter : ListAdapter<MostListenedNewsEntity, BaseViewHolder>(MostListenedNewsDiffCallback()) {
    /**
     * This stays null until it is set from outside. Each listener captures the value at bind time,
     * so rows bound earlier keep their old fragment until they are bound again.
     */
    var fragment: SerNewsFragment? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        MostListenedNewsViewHolder(
            PlayButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates MostListenedNewsViewHolder.
        val imageView = (holder as MostListenedNewsViewHolder).binding.imageView
        imageView.load(item.programImage)
        holder.binding.durationText.text = item.audioName
        holder.binding.subtitleText.text =
            DateTexts.publicationDay(item.publicationDateStart)
        holder.binding.titleText.text = item.programName
        // The listener keeps the position as it was at bind time.
        holder.binding.contentLayout.setOnClickListener(
            ItemClickListener(position, 7, item, fragment)
        )
    }
}

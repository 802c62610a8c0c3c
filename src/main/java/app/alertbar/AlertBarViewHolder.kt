package app.alertbar

import android.view.View
import app.binding.AlertBarBinding
import app.bradenia.ModelViewHolder
import app.home.audio.ItemClickListener
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

/**
 * The alert bar row of the home cover: the alert text, and a link action shown only when the
 * alert has a link. A tap on the card opens the link (ItemClickListener kind 4).
 */
class AlertBarViewHolder(
    val binding: AlertBarBinding,
    val host: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.AlertBar.Content>(binding.root) {

    override fun bind(model: CalreRioRecyclerModel, position: Int, robasAdded: ArrayList<Int>) {
        val item = (model as CalreRioRecyclerModel.AlertBar.Content).alertBar
        binding.text.text = item?.text ?: ""
        binding.action.visibility = if (item?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.card.setOnClickListener(ItemClickListener(4, this, item))
    }
}

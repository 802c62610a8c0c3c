/*
 * Shows one titled section whose cards scroll in a nested RecyclerView driven by CalreRioAdapter.
 * bind casts the model to Content and stores it. bindContent then fills the title and hands the
 * items and callback to the nested adapter, or, for an empty list, swaps the list for the empty
 * view.
 */
package app.calrerio.recycler

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.binding.SerTellsYouBinding
import app.bradenia.ModelViewHolder
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel.SerTellsYou.Content
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

class SerTellsYouHolder(
    val binding: SerTellsYouBinding,
    ads: LinkedHashMap<*, *>,
    private val callback: CalreRioRecyclerView
  ) : ModelViewHolder<Content>(binding.root) {
  var content: Content? = null
    private set

  /**
   * The snap helper and the CalreRioAdapter are set up once per holder and reused on every bind.
   */
  init {
    // LinearSnapHelper settles scrolling on the item closest to the list's center.
    val snapHelper: SnapHelper = LinearSnapHelper()
    snapHelper.attachToRecyclerView(binding.rvSerTellsYou)
    binding.rvSerTellsYou.adapter = CalreRioAdapter()
  }


  override fun bind(model: CalreRioRecyclerModel, position: Int, robasAdded: ArrayList<Int>) {
    // Any model that is not Content throws ClassCastException here.
    val content = model as Content
    this.content = content
    bindContent(content)

  }


  fun bindContent(content: Content) {

    // An empty title leaves the previous text, so a reused holder can still show an earlier
    // section's title.
    if (content.title.isNotEmpty()) {
      binding.tvSerTellsYou.setText(content.title)
    }
    if (content.items.isNotEmpty()) {
      binding.rvSerTellsYou.visibility = View.VISIBLE
      binding.emptyView.visibility = View.GONE
      content.items.let { list ->
        with(binding.rvSerTellsYou) {
          // If the adapter is not a CalreRioAdapter, nothing here is updated.
          with(adapter as? CalreRioAdapter) {
            this?.items = list
            // Rows rebind on the next layout pass, and by then the callback set just after this
            // line has reached the adapter.
            this?.notifyDataSetChanged()
          }
          (adapter as? CalreRioAdapter)?.callback = this@SerTellsYouHolder.callback
        }
      }
    } else {
      binding.rvSerTellsYou.visibility = View.GONE
      binding.emptyView.visibility = View.VISIBLE
    }
  }
}

/*
 * Shows the consent preferences as a list of checkbox rows, each bound from one PreferencesPrivacy
 * entry. PrivacyPreferencesAdapter creates this adapter and sets parentAdapter, and a changed
 * checkbox reaches the parent through PrivacyClickListener type 0. Titles of entries with a
 * description get an inline icon and a click listener.
 */
package privacy.preferences

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDescriptionBinding
import app.functions.LambdaDispatcher
import app.ui.programs.ProgramClickListener
import com.nordetor.ser.R
import com.nordetor.ser.presentation.entities.PreferencesPrivacy

/**
 * Adapter for consent preferences in privacy/preferences module
 *
 * @property items - an ArrayList of consent preferences
 *
 */
class ConsentItemAdapter(private val items: ArrayList<PreferencesPrivacy>, val clickHandler: LambdaDispatcher) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the parent assigns it; while it is null, a checkbox tap still updates the
     * item but nothing is synced or dispatched.
     */
    var parentAdapter : PrivacyPreferencesAdapter? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = items[position]

        with ((holder as ConsentItemViewHolder)) {
            binding.checkBox.isChecked = data.selected

            if (data.description.isNotEmpty()) {
                val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.new_button)
                if (drawable != null) {
                    drawable.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
                    val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                    // The five trailing spaces make room for the icon: for the name "Ads" the text
                    // has length 8 and the span covers index 6 to 7, so the icon takes the fourth
                    // space and one space follows it.
                    val spannable = SpannableString(data.name + "     ")
                    spannable.setSpan(span, spannable.length-2, spannable.length-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    binding.textView.text = spannable
                } else {
                    binding.textView.text = data.name
                }
                binding.textView.setOnClickListener(ProgramClickListener(3, this@ConsentItemAdapter, data))
            }
            else {
                binding.textView.text = data.name
            }

            // The listener is set on every bind, so a recycled holder always acts on the item it
            // now shows.
            binding.checkBox.setOnClickListener(PrivacyClickListener(data, binding, this@ConsentItemAdapter, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConsentItemViewHolder(
            ItemDescriptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        );
    }


    /** A tap on an item's title: its description goes to the owner through clickHandler. */
    fun onDescriptionClick(description: String) {
        clickHandler(description)
    }

    inner class ConsentItemViewHolder(val binding: ItemDescriptionBinding) : RecyclerView.ViewHolder(binding.root)
}

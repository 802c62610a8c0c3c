/*
 * Shows the opposition preferences as checkable cards, one per PreferencesPrivacy entry. Each card
 * is inflated by inflateOppositionItem into a MixedViewBinding and read through the cardView and
 * extraView accessors. An entry with a description gets an inline icon in its text, a text click
 * listener and a ConsentButtonClickListener on the card; that listener stores the card's checked
 * state and calls parentAdapter.updateSelection. An entry without a description gets a
 * CardClickListener instead.
 */
package privacy.preferences

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MixedViewBinding
import app.callbacks2.LambdaDispatcher
import app.home.audio.ContentClickListener
import app.calrerio.cards.CardClickListener
import com.nordetor.ser.R
import com.nordetor.ser.presentation.entities.PreferencesPrivacy

/**
 * Adapter for opposition preferences in privacy/preferences module
 *
 * @property items - an ArrayList of Opposition
 *
 */
class OppositionItemAdapter(private val items: ArrayList<PreferencesPrivacy>, val clickHandler: LambdaDispatcher) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * PrivacyPreferencesAdapter sets this right after creating the adapter; when it is null,
     * ConsentButtonClickListener still sets the item's selection but syncs nothing.
     */
    var parentAdapter : PrivacyPreferencesAdapter? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = items[position]

        with ((holder as OppositionItemViewHolder)) {
            // The card's checked state is taken from the item on each bind, so a recycled card
            // shows the selection of the item now at this position.
            binding.cardView.isChecked = data.selected

            with (binding.cardView) {
                if (data.description.isNotEmpty()) {
                    val drawable =
                        ContextCompat.getDrawable(itemView.context, R.drawable.new_button)
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                        // As in ConsentItemAdapter, the icon replaces the fourth of five trailing
                        // spaces: a 4-character name gives length 9 and a span from 7 to 8.
                        val spannable = SpannableString(data.name + "     ")
                        spannable.setSpan(
                            span,
                            spannable.length - 2,
                            spannable.length - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.extraView.text = spannable
                    } else {
                        binding.extraView.text = data.name
                    }
                    binding.extraView.setOnClickListener(
                        ContentClickListener(
                            3,
                            this@OppositionItemAdapter,
                            data
                        )
                    )
                    // The card listener is set in both branches, which replaces any listener left
                    // from the item this recycled card showed before.
                    setOnClickListener(
                        ConsentButtonClickListener(
                            data,
                            binding,
                            this@OppositionItemAdapter,
                            0
                        )
                    )
                } else {
                    binding.extraView.text = data.name
                    setOnClickListener(
                        CardClickListener(
                            data,
                            binding,
                            this@OppositionItemAdapter,
                            1
                        )
                    )
                }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OppositionItemViewHolder(
            inflateOppositionItem(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    inner class OppositionItemViewHolder(val binding: MixedViewBinding) : RecyclerView.ViewHolder(binding.root)
}

/** MixedViewBinding's card form (variant 2): a checkable card holding the item's text. */
val MixedViewBinding.cardView: MaterialCardView get() = first as MaterialCardView
val MixedViewBinding.extraView: TextView get() = second as TextView

/** Inflates one opposition row (R.layout.item_opposition) into MixedViewBinding's card form. */
fun inflateOppositionItem(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MixedViewBinding {
    // The card is inflated without attaching and added by hand only when asked, so RecyclerView,
    // which passes false, can attach the card itself.
    val card = inflater.inflate(R.layout.item_opposition, parent, false) as MaterialCardView
    if (attachToParent) parent?.addView(card)
    // The card goes first, then the content layout and the text view; both are found with
    // requireViewById, which throws if the layout lacks either id.
    return MixedViewBinding(
        card,
        card.requireViewById<ConstraintLayout>(R.id.oppositionContent),
        card.requireViewById<TextView>(R.id.oppositionText)
    )
}

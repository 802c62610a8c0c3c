/*
 * Builds the privacy preferences screen as one outer list of sections, each holding a nested
 * RecyclerView: consent rows, opposition cards and a fixed terms list. Each outer row's type comes
 * from its entry's type string, and the last position is always the terms section. Nested adapters
 * get copies of consentList and oppositionList, with this adapter as their parentAdapter. Their
 * click listeners write choices back into these lists and push them to legalTermsDialog.
 */
package privacy.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerTitleBinding
import app.functions.LambdaDispatcher
import base.BaseViewHolder
import com.nordetor.ser.R
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.privacy.terms.LegalTermsDialog

class PrivacyPreferencesAdapter(
    private val preferenceList: ArrayList<PreferencesPrivacy>,
    val consentList: ArrayList<PreferencesPrivacy>,
    val oppositionList: ArrayList<PreferencesPrivacy>,
    val context: Context,
    val listener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned from outside; while it is null, selection changes still update the lists but reach
     * no dialog.
     */
    var legalTermsDialog : LegalTermsDialog? = null

    /**
     * Set once the opposition section's nested adapter is built; later binds skip rebuilding it
     * until updateByPosition clears the flag.
     */
    private var oppositionBound = false

    private var consentBound = false

    // Copies the selection state to the matching opposition entries and notifies the dialog.
    fun updateSelection(privacy: PreferencesPrivacy) {

        // Entries are matched by idAuto, so every opposition entry sharing the id takes the new
        // value, not only the tapped object.
        oppositionList.forEach {
            if (it.idAuto == privacy.idAuto) {
                it.selected = privacy.selected
            }
        }

        legalTermsDialog?.dispatchConsents(consentList, oppositionList)
    }

    /** Every option as the screen shows it, with the user's current choices. */
    fun getList(): List<PreferencesPrivacy> = preferenceList

    /** Shows [list]'s current choices again. */
    fun updateByPosition(list: List<PreferencesPrivacy>) {
        // Clearing both flags lets the next bind build fresh nested adapters from the current
        // consentList and oppositionList; without this, the earlier adapters stay in place.
        consentBound = false
        oppositionBound = false
        // Only positions 0 up to list.size are rebound, so passing getList() covers every row.
        notifyItemRangeChanged(0, list.size)
    }

    override fun getItemCount(): Int {
        return preferenceList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The last position wins over its type: with three entries typed consent, opposition
            // and consent, the row types are 0, 1 and 2. A one-entry list is only the terms
            // section.
            position == preferenceList.size -1 -> {
                2
            }
            preferenceList[position].type == "consentimiento" -> {
                0
            }
            preferenceList[position].type == "oposicion" -> {
                1
            }
            else -> {
                2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = (holder as BaseViewHolder)
        when (getItemViewType(position)) {
            0 -> {
                if (!consentBound) {
                    val viewHolder = (baseHolder as ConsentViewHolder)
                    viewHolder.binding.titleText.visibility = View.VISIBLE
                    viewHolder.binding.titleText.text = viewHolder.itemView.resources.getString(R.string.preferences_consent_title)
                    // The nested adapter gets a new ArrayList of the same entries: adding or
                    // removing entries in one list leaves the other unchanged, while changes to an
                    // entry's fields show in both.
                    val sublist = ArrayList(consentList)
                    val adapter = ConsentItemAdapter(sublist, LambdaDispatcher(this, 16))
                    adapter.parentAdapter = this
                    viewHolder.binding.recyclerView.adapter = adapter
                    consentBound = true
                }
            }
            1 -> {
                if (!oppositionBound) {
                    val viewHolder = (baseHolder as OppositionViewHolder)
                    viewHolder.binding.titleText.visibility = View.VISIBLE
                    viewHolder.binding.titleText.text = viewHolder.itemView.resources.getString(R.string.preferences_opposition_title)
                    val sublist = ArrayList(oppositionList)
                    val adapter = OppositionItemAdapter(sublist, app.callbacks2.LambdaDispatcher(this, 9))
                    adapter.parentAdapter = this
                    viewHolder.binding.recyclerView.adapter = adapter
                    oppositionBound = true
                }
            }
            // Unlike the other sections, the terms section has no flag and is rebuilt on each bind
            // with the five fixed strings.
            2 -> {
                with (baseHolder as TermsViewHolder) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text =
                        itemView.resources.getString(R.string.preferences_terms_title)

                    val terms = arrayListOf(
                        context.resources.getString(R.string.preferences_terms1),
                        context.resources.getString(R.string.preferences_terms2),
                        context.resources.getString(R.string.preferences_terms3),
                        context.resources.getString(R.string.preferences_terms4),
                        context.resources.getString(R.string.preferences_terms5)
                    )
                    val adapter = TermsAdapter()
                    adapter.terms = terms
                    binding.recyclerView.adapter = adapter
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type inflates the same section layout and only the holder class differs;
        // onBindViewHolder casts to the class that matches the type.
        return when (viewType) {
            0 -> {
                ConsentViewHolder(inflatePreferenceSection(LayoutInflater.from(parent.context), parent, false));
            }
            1 -> {
                OppositionViewHolder(inflatePreferenceSection(LayoutInflater.from(parent.context), parent, false));
            }
            else -> {
                TermsViewHolder(inflatePreferenceSection(LayoutInflater.from(parent.context), parent, false));
            }
        }
    }


    inner class ConsentViewHolder(val binding: RecyclerTitleBinding) : BaseViewHolder(binding.root)

    inner class OppositionViewHolder(val binding: RecyclerTitleBinding) : BaseViewHolder(binding.root)

    inner class TermsViewHolder(val binding: RecyclerTitleBinding) : BaseViewHolder(binding.root)

}

/**
 * Inflates one section of the preferences list (R.layout.item_preference_section: a title over a
 * vertical list); the consent, opposition and terms sections share it.
 */
fun inflatePreferenceSection(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecyclerTitleBinding {
    // Inflated without attaching and added by hand only when asked; onCreateViewHolder passes
    // false because RecyclerView attaches the row itself.
    val root = inflater.inflate(R.layout.item_preference_section, parent, false) as ConstraintLayout
    if (attachToParent) parent?.addView(root)
    val recyclerView = root.requireViewById<RecyclerView>(R.id.recyclerView)
    // The nested list gets its layout manager here, so onBindViewHolder only has to set an
    // adapter.
    recyclerView.layoutManager = LinearLayoutManager(root.context)
    return RecyclerTitleBinding(root, recyclerView, root.requireViewById<TextView>(R.id.titleText), 0)
}

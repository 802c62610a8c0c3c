/*
 * Lists the fixed term texts as plain rows, setting one text on each row's title.
 */
package privacy.preferences

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpecialLayoutBinding

/**
 * Adapter for terms preferences in privacy/preferences module
 *
 * @property terms - an ArrayList of term texts
 *
 */
class TermsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for a count, or reading it throws;
     * PrivacyPreferencesAdapter sets it before attaching the adapter. Later changes to the list
     * show only after a notify call.
     */
    lateinit var terms : ArrayList<String>

    override fun getItemCount(): Int {
        return terms.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = terms[position]

        with ((holder as TermViewHolder)) {
            binding.titleText.text = data
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TermViewHolder(
            SpecialLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        );
    }


    inner class TermViewHolder(val binding: SpecialLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}

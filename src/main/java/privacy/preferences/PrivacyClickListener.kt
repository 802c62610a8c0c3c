/*
 * Handles taps on consent checkboxes when clickType is 0. It copies the checked state to the
 * tapped preference and to every entry in the parent's consentList with the same idAuto, then
 * hands both full lists to the legal terms dialog. Other types pass their cast arguments to zl.g.
 */
package privacy.preferences

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDescriptionBinding
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import io.didomi.sdk.am
import io.didomi.sdk.vl
import io.didomi.sdk.zl

/**
 * Click listener for module privacy/preferences. It can discriminate between different types.
 */
class PrivacyClickListener(private val target: Any, private val source: Any, private val owner: RecyclerView.Adapter<*>, private val clickType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                with((target as PreferencesPrivacy)) {
                    selected = ((source as ItemDescriptionBinding)).checkBox.isChecked

                    val adapter = (owner as ConsentItemAdapter).parentAdapter

                    // Matching by idAuto updates the parent's own entries even though the row
                    // adapter holds its own list; with no parent, nothing is synced.
                    if (adapter != null) {
                        adapter.consentList.forEach {
                            if (it.idAuto == target.idAuto) {
                                it.selected = target.selected
                            }
                        }
                        adapter.legalTermsDialog?.dispatchConsents(adapter.consentList, adapter.oppositionList)
                    }
                }
            }
            else -> {
                zl.g((target as am), (source as vl.a_2), (owner as zl), view)
            }
        }
    }

}

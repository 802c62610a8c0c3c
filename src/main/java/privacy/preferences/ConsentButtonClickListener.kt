/*
 * Handles taps on preference rows, choosing its work by clickType. Type 0 stores a card's checked
 * state on the preference and has the parent adapter sync it. Any other type casts its three
 * arguments and passes them, with the tapped view, to ib_2.w0.
 */
package privacy.preferences

import android.view.View
import android.widget.Button
import app.binding.MixedViewBinding
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import io.didomi.sdk.ib_2
import io.didomi.sdk.purpose.common.model.PurposeCategory

/**
 * Click listener for module privacy/preferences. It can discriminate between different types.
 */
class ConsentButtonClickListener(private val target: Any, private val source: Any, private val owner: Any, private val clickType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                with((target as PreferencesPrivacy)) {
                    selected = ((source as MixedViewBinding)).cardView.isChecked
                    (owner as OppositionItemAdapter).parentAdapter?.updateSelection(this)
                }
            }
            else -> {
                ib_2.w0((target as ib_2), (source as PurposeCategory), (owner as Button), view)
            }
        }
    }

}

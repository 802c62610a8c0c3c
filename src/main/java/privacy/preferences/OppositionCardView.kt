package privacy.preferences

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * An opposition row's card (R.layout.item_opposition): a tap checks or unchecks it (when checkable)
 * before its click listener reads isChecked (ConsentButtonClickListener, CardClickListener).
 */
class OppositionCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }
}

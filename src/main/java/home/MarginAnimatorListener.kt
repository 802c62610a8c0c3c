/*
 * Animates the bottom margin of a fragment container. On each animation frame it writes the
 * animator's current integer value into the bottom margin and keeps the other three margins
 * unchanged.
 */
package home

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView

class MarginAnimatorListener(
    private val nhfManger: FragmentContainerView,
    private val marginBottom: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = nhfManger.layoutParams
        // Layout params without margins are left untouched, so the animation then has no effect.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // A non-Int animated value, such as one from a float animator, falls back to the fixed
            // marginBottom.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                (animation.animatedValue as? Int) ?: marginBottom
            )
            // The params must be reassigned for the view to request a new layout with the changed
            // margin.
            nhfManger.layoutParams = layoutParams
        }
    }
}

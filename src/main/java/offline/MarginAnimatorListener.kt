/*
 * Acts as an animator listener that writes each frame's value as the container's bottom margin and
 * leaves its left, top and right margins as they were. If the container's layout params are not
 * MarginLayoutParams, every frame does nothing.
 */
package offline

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView

/**
 * Moves the container's bottom margin to the animated value, keeping the other margins.
 */
class MarginAnimatorListener(
    private val container: FragmentContainerView,
    private val defaultBottomMargin: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // A value that is not an Int, such as one from a float animator, always sets the
            // margin to defaultBottomMargin.
            val newYPosition = animator.animatedValue as? Int ?: defaultBottomMargin
            setMargins(
                (container.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (container.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (container.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                newYPosition
            )
            // Assigning the params back makes the view lay out again. Changing the margins alone
            // would not be applied.
            container.layoutParams = this
        }
    }
}

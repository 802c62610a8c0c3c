/*
 * Pairs two views with a root ConstraintLayout and chooses the view getRoot returns by variant.
 * The first constructor takes the variant from its caller. The second fixes it at 2, so the
 * CardView passed as first becomes the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MixedViewBinding implements ViewBinding {
    // Selects the layout variant this binding was created for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View first;

    @NonNull
    public final View second;

    /**
     * The caller chooses variant here. Values 0 and 1 make getRoot return rootView; any other
     * value makes it return first.
     */
    public MixedViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View first, @NonNull View second, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets variant to 2, which sends getRoot to its default branch and returns first.
     */
    public MixedViewBinding(@NonNull CardView first, @NonNull ConstraintLayout rootView,
            @NonNull TextView second) {
        this.variant = 2;
        this.first = first;
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            // Every variant other than 0 or 1 arrives here. With the first constructor, first must
            // then be a CardView, or the cast throws ClassCastException.
            default:
                // This variant is rooted at the card view.
                return (CardView) first;
        }
    }
}

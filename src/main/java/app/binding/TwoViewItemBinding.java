/*
 * Holds a ConstraintLayout root and two child views of any type, together with a caller-chosen
 * variant. getRoot returns the same root for every variant.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoViewItemBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both child views are plain View fields, so callers cast them to the widget their layout
     * actually has.
     */
    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    public TwoViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
            @NonNull View secondView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}

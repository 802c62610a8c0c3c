/*
 * Holds a root ConstraintLayout, three views supplied by the caller and a stored variant number.
 * It has no inflate of its own, so it is built only through its constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeViewBinding implements ViewBinding {
    // Selects the layout variant this binding was created for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottom;

    @NonNull
    public final View middle;

    @NonNull
    public final View top;

    public ThreeViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom, @NonNull View middle,
            @NonNull View top, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.bottom = bottom;
        this.middle = middle;
        this.top = top;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // All three branches return rootView, so any variant, including values outside 0 and 1,
        // yields the same root.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }
}

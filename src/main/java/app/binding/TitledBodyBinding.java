/*
 * Holds a ConstraintLayout root, a body view and a title text for a caller-chosen variant. getRoot
 * returns the same root whatever the variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitledBodyBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget can fill the body slot. Cast it to its concrete class
     * before use.
     */
    @NonNull
    public final View bodyView;

    @NonNull
    public final TextView titleText;

    public TitledBodyBinding(@NonNull ConstraintLayout rootView, @NonNull View bodyView,
                              @NonNull TextView titleText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.titleText = titleText;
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

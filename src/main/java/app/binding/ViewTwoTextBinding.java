/*
 * Holds a root ConstraintLayout, three plain views and two text views from the caller, plus a
 * stored variant number. It has no inflate, so it is built only through its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewTwoTextBinding implements ViewBinding {
    // Selects the layout variant this binding was created for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View first;

    @NonNull
    public final View bottom;

    @NonNull
    public final View second;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView firstText;

    /**
     * Takes firstText before secondText, the reverse of the order the fields are declared in.
     */
    public ViewTwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull View first, @NonNull View bottom,
            @NonNull View second, @NonNull TextView firstText, @NonNull TextView secondText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.first = first;
        this.bottom = bottom;
        this.second = second;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Both branches return rootView, so variant does not change the result.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /** The countdown dialog's names for its two buttons: the right divider (first) and the left one (bottom). */
    @NonNull
    public final View getRightDivider() { return first; }

    /**
     * Returns the same object as the bottom field.
     */
    @NonNull
    public final View getLeftDivider() { return bottom; }
}

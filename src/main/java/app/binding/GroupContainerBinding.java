/*
 * Holds a root ConstraintLayout and one group view, with a variant number stored alongside. It has
 * no inflate method, so callers build it through the constructor from views they already have.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class GroupContainerBinding implements ViewBinding {
    // Selects the layout variant this binding was created for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewGroup group;

    public GroupContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewGroup group, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.group = group;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Both branches return rootView, so getRoot gives the same result for any variant.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}

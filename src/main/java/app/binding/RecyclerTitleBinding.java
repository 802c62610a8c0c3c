/*
 * Holds a ConstraintLayout root with a RecyclerView and a title text for a caller-chosen variant.
 * getRoot returns the same root for any variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTitleBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public RecyclerTitleBinding(@NonNull ConstraintLayout rootView,
                          @NonNull RecyclerView recyclerView,
                               @NonNull TextView titleText, int variant) {
        // The variant is stored as given. No value is rejected, since every value falls through to
        // the same root.
        this.variant = variant;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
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

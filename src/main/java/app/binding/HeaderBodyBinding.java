/*
 * Holds a header-and-body row: a root, two plain views and a label text. Each of the three child
 * views is also stored under a second field name, so code written against either naming reaches
 * the same view objects. The variant is whatever the caller passes, and getRoot returns the same
 * root for every value.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBodyBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bodyView;

    @NonNull
    public final View secondaryView;

    @NonNull
    public final TextView labelText;

    /** The same views under the names the common-alert row reads them by. */
    @NonNull
    public final View clCommonAlert, toggle;

    @NonNull
    public final TextView label;

    public HeaderBodyBinding(@NonNull ConstraintLayout rootView, @NonNull View bodyView,
                             @NonNull View secondaryView, @NonNull TextView labelText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.secondaryView = secondaryView;
        this.labelText = labelText;
        // These aliases hold the same references as bodyView, secondaryView and labelText. A
        // change made through either name is visible through both.
        this.clCommonAlert = bodyView;
        this.toggle = secondaryView;
        this.label = labelText;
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

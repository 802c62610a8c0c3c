/*
 * Holds a root plus six child views for layouts whose root is either a ConstraintLayout or a
 * RelativeLayout. The root is stored as a ViewGroup, and getRoot casts it according to variant.
 * The caller supplies the variant together with the views.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    /**
     * Typed as ViewGroup so either root type fits. Its real class must match what getRoot expects
     * for the chosen variant.
     */
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View headerView;

    @NonNull
    public final View bodyView;

    @NonNull
    public final View footerView;

    @NonNull
    public final View leftView;

    @NonNull
    public final View rightView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public MultiViewBinding(@NonNull ViewGroup rootView, @NonNull View headerView,
            @NonNull View bodyView, @NonNull View footerView, @NonNull View leftView,
            @NonNull View rightView, @NonNull TextView titleText, @NonNull TextView subtitleText,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Variant 0 expects a ConstraintLayout and any other value expects a RelativeLayout. For
        // example, a RelativeLayout root built with variant 0 throws a ClassCastException here.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (RelativeLayout) rootView;
        }
    }
}

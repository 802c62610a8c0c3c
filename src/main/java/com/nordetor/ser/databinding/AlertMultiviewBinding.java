/*
 * Wraps the alert_multiview layout in a holder with one final field per view: a header view, the
 * low-delay row with its TextView and SwitchCompat, and three button views. inflate always
 * inflates detached, adds the root to the parent on request, then hands it to bind. bind looks up
 * the seven child views in a fixed order and stops at the first one that is absent. The
 * constructor sets every field once, and the fields never change after that.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of alert_multiview (the low-delay dialog): the close button, the low-delay row with its
 * text and switch, and the three buttons below.
 */
public final class AlertMultiviewBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts the root it gets to ConstraintLayout, so a root of
     * another type throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View buttonHeaderOneOption;

    @NonNull
    public final View clLowDelay;

    @NonNull
    public final TextView tvLowDelay;

    /**
     * Typed as SwitchCompat, so the generic result of findChildViewById is cast on assignment. A
     * view of another type under this id throws ClassCastException.
     */
    @NonNull
    public final SwitchCompat buttonExtra;

    @NonNull
    public final View buttonLeft;

    @NonNull
    public final View buttonMiddle;

    @NonNull
    public final View buttonRight;

    /**
     * Public, so callers can build a binding from views they already hold without any lookup. Only
     * the NonNull annotations guard the arguments.
     */
    public AlertMultiviewBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonHeaderOneOption,
            @NonNull View clLowDelay, @NonNull TextView tvLowDelay, @NonNull SwitchCompat buttonExtra,
            @NonNull View buttonLeft, @NonNull View buttonMiddle, @NonNull View buttonRight) {
        this.rootView = rootView;
        this.buttonHeaderOneOption = buttonHeaderOneOption;
        this.clLowDelay = clLowDelay;
        this.tvLowDelay = tvLowDelay;
        this.buttonExtra = buttonExtra;
        this.buttonLeft = buttonLeft;
        this.buttonMiddle = buttonMiddle;
        this.buttonRight = buttonRight;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertMultiviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout parameters. The explicit
        // addView then attaches when asked, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.alert_multiview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static AlertMultiviewBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so when a break leaves the block it names the view
        // that was missing.
        int id = 0;
        missingId: {
            id = R.id.buttonHeaderOneOption;
            View buttonHeaderOneOption = ViewBindings.findChildViewById(rootView, id);
            if (buttonHeaderOneOption == null) {
                break missingId;
            }
            id = R.id.clLowDelay;
            View clLowDelay = ViewBindings.findChildViewById(rootView, id);
            if (clLowDelay == null) {
                break missingId;
            }
            id = R.id.tvLowDelay;
            TextView tvLowDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvLowDelay == null) {
                break missingId;
            }
            id = R.id.buttonExtra;
            SwitchCompat buttonExtra = ViewBindings.findChildViewById(rootView, id);
            if (buttonExtra == null) {
                break missingId;
            }
            id = R.id.buttonLeft;
            View buttonLeft = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeft == null) {
                break missingId;
            }
            id = R.id.buttonMiddle;
            View buttonMiddle = ViewBindings.findChildViewById(rootView, id);
            if (buttonMiddle == null) {
                break missingId;
            }
            id = R.id.buttonRight;
            View buttonRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonRight == null) {
                break missingId;
            }
            return new AlertMultiviewBinding((ConstraintLayout) rootView, buttonHeaderOneOption, clLowDelay,
                    tvLowDelay, buttonExtra, buttonLeft, buttonMiddle, buttonRight);
        }
        // Example: if the layout has buttonLeft but no buttonMiddle, the first five lookups pass
        // and id is R.id.buttonMiddle at the break. The message then ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one inflated player_view layout: a ConstraintLayout root that holds two FrameLayout
 * containers, one for the maximized player and one for the minimized one. bind finds both and
 * throws with the missing id if either is absent. The result keeps both containers in final fields
 * for the binding's lifetime.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/player_view.xml, written by hand in the form of the generated bindings.
 */
public final class PlayerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout playerViewMaximized;

    @NonNull
    public final FrameLayout playerViewMinimized;

    /**
     * Private, so bind is the only source of instances.
     */
    private PlayerViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout playerViewMaximized, @NonNull FrameLayout playerViewMinimized) {
        this.rootView = rootView;
        this.playerViewMaximized = playerViewMaximized;
        this.playerViewMinimized = playerViewMinimized;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view explicitly when asked, so the binding wraps this
        // layout's root. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerViewBinding bind(@NonNull View root) {
        // Holds the id being looked up, so it names the missing container after a break.
        int id;
        // If player_view_maximized is missing, the lookup for player_view_minimized never runs,
        // and the error names the maximized container.
        missingId: {
            id = R.id.player_view_maximized;
            FrameLayout playerViewMaximized = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (playerViewMaximized == null) {
                break missingId;
            }

            id = R.id.player_view_minimized;
            FrameLayout playerViewMinimized = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (playerViewMinimized == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new PlayerViewBinding((ConstraintLayout) root, playerViewMaximized, playerViewMinimized);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

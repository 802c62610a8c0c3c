/*
 * Holds the two views of the offline mode layout: the container that hosts the offline screens'
 * fragments and the custom PlayerView. inflate creates the layout detached, attaches it when asked
 * and passes the root to bind. bind finds both children by id and either builds the binding or
 * throws naming the id it could not find. getRoot returns the CoordinatorLayout that bind casts
 * the root to.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.screens.player.PlayerView;

/**
 * Binding of activity_offline_mode (OfflineModeActivity): the nav host of the offline screens and
 * the player in a bottom sheet.
 */
public final class ActivityOfflineModeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final PlayerView playerView;

    public ActivityOfflineModeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView fragmentContainer, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfflineModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_offline_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ActivityOfflineModeBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure branch below reports the view that was missing.
        int id = 0;
        // fragmentContainer is looked up first, so when both views are absent the message names
        // fragmentContainer.
        missingId: {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            return new ActivityOfflineModeBinding((CoordinatorLayout) rootView, fragmentContainer, playerView);
        }
        // Reached only through a break; the resource name, in package:type/entry form, makes the
        // exception message point at the layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

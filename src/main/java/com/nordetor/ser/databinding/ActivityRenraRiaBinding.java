/*
 * Holds the one child the renra ria layout needs, a FragmentContainerView, plus its FrameLayout
 * root. inflate creates the layout detached, adds it to the parent only when attachToParent is
 * true and delegates to bind, which looks the container up by id and throws if it is absent.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of activity_renra_ria, the station selector's host: the navigation host whose graph the
 * activity sets.
 */
public final class ActivityRenraRiaBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView renraRiaNavHost;

    public ActivityRenraRiaBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView renraRiaNavHost) {
        this.rootView = rootView;
        this.renraRiaNavHost = renraRiaNavHost;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRenraRiaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is inflated without layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRenraRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_renra_ria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ActivityRenraRiaBinding bind(@NonNull View rootView) {
        int id = 0;
        // The block holds a single lookup: a found container reaches the constructor, and a
        // missing one breaks to the throw with id still R.id.renraRiaNavHost.
        missingId: {
            id = R.id.renraRiaNavHost;
            FragmentContainerView renraRiaNavHost = ViewBindings.findChildViewById(rootView, id);
            if (renraRiaNavHost == null) {
                break missingId;
            }
            // The cast requires the given root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivityRenraRiaBinding((FrameLayout) rootView, renraRiaNavHost);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

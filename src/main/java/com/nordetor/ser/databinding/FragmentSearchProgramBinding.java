/*
 * Gives the fragment_search_program screen typed access to its title, its result list and the text
 * view for empty results, all fixed at bind time. inflate creates the tree under a FrameLayout
 * root and delegates to bind. bind resolves the three ids in order and fails on the first one
 * absent, so a layout that drops any of them cannot produce a binding.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;

/**
 * View binding of layout/fragment_search_program.xml, written by hand in the form of the generated bindings.
 */
public final class FragmentSearchProgramBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    /**
     * Public, so a caller that already holds the four views can build the binding directly and
     * skip bind's lookups.
     */
    public FragmentSearchProgramBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchProgramBinding bind(@NonNull View root) {
        // Each lookup is checked before the next, and the exception message carries the resource
        // name of the missing id, read from the root's resources, so a missing emptyView is
        // reported by its own name rather than surfacing later as a null dereference.
        TextView title = root.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.title)));
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.recyclerView)));
        }
        TextView emptyView = root.findViewById(R.id.emptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.emptyView)));
        }
        return new FragmentSearchProgramBinding((FrameLayout) root, title, recyclerView, emptyView);
    }
}

/*
 * Inflates list_item_recycler and exposes its FrameLayout root together with the
 * RelatedNewsRecyclerView below it. inflate can add the root to parent, then resolves the one
 * required child through the same labelled-block pattern the other bindings use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerRelatedNews.RelatedNewsRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of list_item_recycler: the related news list of a news detail.
 */
public final class ListItemRecyclerBinding implements ViewBinding {

    /**
     * This field is named root rather than rootView and is what getRoot returns. inflate casts the
     * inflated view to FrameLayout, so a layout with another root type fails with
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RelatedNewsRecyclerView container;

    public ListItemRecyclerBinding(@NonNull FrameLayout rootView,
            @NonNull RelatedNewsRecyclerView container) {
        this.root = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates list_item_recycler, attaching it to parent only when attachToParent is set, and
     * fails with the name of the first required view that is absent.
     */
    @NonNull
    public static ListItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and attachment, when asked for, is done by
        // hand on the next lines. parent must then be non-null, or addView throws.
        View root = inflater.inflate(R.layout.list_item_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Only one view is required here, so the block has a single break.
        missingId: {
            id = R.id.container;
            RelatedNewsRecyclerView container = (RelatedNewsRecyclerView) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }
            return new ListItemRecyclerBinding((FrameLayout) root, container);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

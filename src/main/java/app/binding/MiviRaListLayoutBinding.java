/*
 * Inflates mivira_list_layout, or binds an existing view of that layout, and resolves five
 * descendants into final fields. inflate creates the view, can add it to parent and then delegates
 * to bind, so both entry points share one lookup path. bind checks the views in a fixed order. On
 * the first miss it throws a NullPointerException that carries that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nordetor.ads.StickyAdView;
import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holder for a podcast section's list screen: the collapsing header with its image and toolbar,
 * the card grid and the sticky ad.
 */
public final class MiviRaListLayoutBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StickyAdView adView;

    public MiviRaListLayoutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView image,
            @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView,
            @NonNull StickyAdView adView) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.image = image;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.adView = adView;
    }

    /**
     * Returns CoordinatorLayout instead of View, which Java allows for an overriding method, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiviRaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. When attachToParent is true the view is added to parent by hand, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.mivira_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry these ids, but root itself must be a
     * CoordinatorLayout or the final cast fails with ClassCastException.
     */
    @NonNull
    public static MiviRaListLayoutBinding bind(@NonNull View root) {
        // Holds the id being tested. If collapsingToolbar is found but image is missing, the break
        // leaves id at R.id.image and the message names that resource.
        int id;
        missingId: {
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(root, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The ad view is required like the others, so a layout without adView fails the whole
            // bind rather than giving a partial binding.
            id = R.id.adView;
            StickyAdView adView = (StickyAdView) ViewBindings.findChildViewById(root, id);
            if (adView == null) {
                break missingId;
            }

            return new MiviRaListLayoutBinding((CoordinatorLayout) root, collapsingToolbar, image,
                    toolbar, recyclerView, adView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

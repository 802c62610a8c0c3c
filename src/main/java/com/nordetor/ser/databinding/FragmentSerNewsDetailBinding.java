/*
 * Binds fragment_ser_news_detail, the article detail screen: a detail list, close and save
 * buttons, a no-content message, a loading overlay and a sticky ad over a FrameLayout root, plus
 * an optional background view. inflate delegates to bind, which reuses a single id variable for
 * each lookup and for its error message, so the two always agree. Six of the seven child views are
 * mandatory. viewBackground alone may be absent, in which case its field is null and callers must
 * check it.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ads.StickyAdView;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerNewsDetail.NewsDetailRecyclerView;

/**
 * View binding of layout/fragment_ser_news_detail.xml, written by hand in the form of the generated bindings.
 */
public final class FragmentSerNewsDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NewsDetailRecyclerView detailRecycler;

    /**
     * Nullable because bind stores whatever the lookup returns without checking it, so a layout
     * variant may omit this view.
     */
    @Nullable
    public final View viewBackground;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final TextView noContent;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final StickyAdView stickyAdView;

    public FragmentSerNewsDetailBinding(@NonNull FrameLayout rootView, @NonNull NewsDetailRecyclerView detailRecycler, @Nullable View viewBackground, @NonNull ImageView btnClose, @NonNull ImageView btnSave, @NonNull TextView noContent, @NonNull FrameLayout loadingLayout, @NonNull StickyAdView stickyAdView) {
        this.rootView = rootView;
        this.detailRecycler = detailRecycler;
        this.viewBackground = viewBackground;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.noContent = noContent;
        this.loadingLayout = loadingLayout;
        this.stickyAdView = stickyAdView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSerNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSerNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand keeps the return value as the
        // inflated root, which bind needs; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ser_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSerNewsDetailBinding bind(@NonNull View root) {
        // id is set before each lookup and read again in the throw, so the message names the view
        // just looked up; after id = R.id.btnSave, a missing save button reports btnSave's
        // resource name.
        int id = R.id.detailRecycler;
        NewsDetailRecyclerView detailRecycler = root.findViewById(id);
        if (detailRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // No null check: if viewBackground is missing, the field stays null and binding continues
        // with btnClose.
        View viewBackground = root.findViewById(R.id.viewBackground);
        id = R.id.btnClose;
        ImageView btnClose = root.findViewById(id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.btnSave;
        ImageView btnSave = root.findViewById(id);
        if (btnSave == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.noContent;
        TextView noContent = root.findViewById(id);
        if (noContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.loadingLayout;
        FrameLayout loadingLayout = root.findViewById(id);
        if (loadingLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.stickyAdView;
        StickyAdView stickyAdView = root.findViewById(id);
        if (stickyAdView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Reached only after all six mandatory lookups succeed; the root cast requires a
        // FrameLayout.
        return new FragmentSerNewsDetailBinding((FrameLayout) root, detailRecycler, viewBackground, btnClose, btnSave, noContent, loadingLayout, stickyAdView);
    }
}

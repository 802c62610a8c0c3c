/*
 * Binds one day page of the grill: a GrillRecyclerView and an included error layout inside a
 * FrameLayout root. bind finds both ids, then hands the included view to
 * GrillErrorLayoutBinding.bind. The page therefore exposes that layout's text and refresh button
 * through a nested binding rather than a bare view.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerGrill.GrillRecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/grill_viewpager_fragment_layout.xml (one day page of the grill), written
 * by hand in the form of the generated bindings; errorInclude binds the included error view.
 */
public final class GrillViewpagerFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final GrillRecyclerView grillRecyclerView;

    @NonNull
    public final GrillErrorLayoutBinding errorInclude;

    private GrillViewpagerFragmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull GrillRecyclerView grillRecyclerView, @NonNull GrillErrorLayoutBinding errorInclude) {
        this.rootView = rootView;
        this.grillRecyclerView = grillRecyclerView;
        this.errorInclude = errorInclude;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrillViewpagerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GrillViewpagerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same inflate pattern as the other bindings: parent supplies layout params and addView
        // attaches afterwards, so a non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.grill_viewpager_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrillViewpagerFragmentLayoutBinding bind(@NonNull View root) {
        int id;
        missingId: {
            id = R.id.grill_recycler_view;
            GrillRecyclerView grillRecyclerView = (GrillRecyclerView) ViewBindings.findChildViewById(root, id);
            if (grillRecyclerView == null) {
                break missingId;
            }

            id = R.id.error_include;
            // The include is found by its own id as a plain View, because only its children are
            // given types, by the nested bind below.
            View errorInclude = ViewBindings.findChildViewById(root, id);
            if (errorInclude == null) {
                break missingId;
            }
            // This call is outside the labeled block's null checks. If the included layout lacks
            // error_text or btn_refresh, the nested bind throws its own exception naming that id,
            // and this method's missingId path is not used.
            GrillErrorLayoutBinding errorIncludeBinding = GrillErrorLayoutBinding.bind(errorInclude);

            // Root must be a FrameLayout for the cast to succeed.
            return new GrillViewpagerFragmentLayoutBinding((FrameLayout) root, grillRecyclerView, errorIncludeBinding);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

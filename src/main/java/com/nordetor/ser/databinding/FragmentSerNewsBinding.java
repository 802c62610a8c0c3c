/*
 * Binds fragment_ser_news, the news home screen, exposing its top bar, the station, section and
 * cover lists, an error container and a sticky ad view as final fields. inflate produces the tree
 * and passes its root to bind, which resolves six ids one after another under a LinearLayout root.
 * Any absent id stops binding with a NullPointerException naming that id. The object holds nothing
 * beyond these references, so it stays usable as long as the inflated views do.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ads.StickyAdView;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerHomeNewsSections.HomeNewsSectionRecyclerView;
import com.nordetor.ser.presentation.components.recyclerHomeNewsStations.HomeNewsStationRecyclerView;
import com.nordetor.ser.presentation.components.recyclerNewsCovers.NewsCoversRecyclerView;
import com.nordetor.ser.presentation.components.topBar.TopBar;

/**
 * View binding of layout/fragment_ser_news.xml, written by hand in the form of the generated bindings.
 */
public final class FragmentSerNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final HomeNewsStationRecyclerView stationsRecycler;

    @NonNull
    public final HomeNewsSectionRecyclerView sectionsRecycler;

    @NonNull
    public final FrameLayout errorLayout;

    /**
     * No child of errorLayout is bound here; it is kept only as a FrameLayout container.
     */
    @NonNull
    public final NewsCoversRecyclerView coversRecycler;

    @NonNull
    public final StickyAdView adView;

    /**
     * Stores references only; it does no lookup or validation, which bind performs before calling
     * it.
     */
    public FragmentSerNewsBinding(@NonNull LinearLayout rootView, @NonNull TopBar topBar, @NonNull HomeNewsStationRecyclerView stationsRecycler, @NonNull HomeNewsSectionRecyclerView sectionsRecycler, @NonNull FrameLayout errorLayout, @NonNull NewsCoversRecyclerView coversRecycler, @NonNull StickyAdView adView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.stationsRecycler = stationsRecycler;
        this.sectionsRecycler = sectionsRecycler;
        this.errorLayout = errorLayout;
        this.coversRecycler = coversRecycler;
        this.adView = adView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSerNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSerNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout parameters; attachment happens afterwards
        // through addView, so the value passed to bind is the inflated LinearLayout and not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_ser_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSerNewsBinding bind(@NonNull View root) {
        // Lookups use findViewById on the root, which also matches the root's own id and any depth
        // below it; they run in field order, so with both topBar and adView missing the message
        // names topBar.
        TopBar topBar = root.findViewById(R.id.topBar);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.topBar)));
        }
        HomeNewsStationRecyclerView stationsRecycler = root.findViewById(R.id.stationsRecycler);
        if (stationsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.stationsRecycler)));
        }
        HomeNewsSectionRecyclerView sectionsRecycler = root.findViewById(R.id.sectionsRecycler);
        if (sectionsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.sectionsRecycler)));
        }
        FrameLayout errorLayout = root.findViewById(R.id.errorLayout);
        if (errorLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.errorLayout)));
        }
        NewsCoversRecyclerView coversRecycler = root.findViewById(R.id.coversRecycler);
        if (coversRecycler == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.coversRecycler)));
        }
        StickyAdView adView = root.findViewById(R.id.adView);
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.adView)));
        }
        // The cast requires the layout's top element to be a LinearLayout; any other root type
        // throws a ClassCastException here, after every child was found.
        return new FragmentSerNewsBinding((LinearLayout) root, topBar, stationsRecycler, sectionsRecycler, errorLayout, coversRecycler, adView);
    }
}

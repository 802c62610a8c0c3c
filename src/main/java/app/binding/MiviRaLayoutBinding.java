/*
 * Groups views that have already been found for one screen into final fields behind the
 * ViewBinding interface. There is no inflate or bind method, so whoever builds it must look up the
 * views and pass them in. getRoot returns the FrameLayout passed as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ads.StickyAdView;

/**
 * Holder for the programs (MiviRa) screen: its header layout, top bar, list and sticky ad
 * container, all found by the caller.
 */
public final class MiviRaLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final View topBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StickyAdView adView;

    /**
     * Each field is assigned as passed, with no lookup and no null check.
     */
    public MiviRaLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull View topBar, @NonNull RecyclerView recyclerView,
            @NonNull StickyAdView adView) {
        this.rootView = rootView;
        this.layout = layout;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.adView = adView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

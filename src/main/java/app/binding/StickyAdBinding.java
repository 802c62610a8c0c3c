package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for a screen's sticky ad: the view that holds the ad (container), found by the caller.
 * Closing the ad hides the container; showing it makes it visible again.
 */
public final class StickyAdBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View container;

    public StickyAdBinding(@NonNull View rootView, @NonNull View container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

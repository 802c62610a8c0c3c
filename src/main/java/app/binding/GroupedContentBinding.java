package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for a root, an inner container and one content view, all supplied by the caller.
 */
public final class GroupedContentBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View contentView;

    public GroupedContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewGroup container, @NonNull View contentView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.container = container;
        this.contentView = contentView;
    }

    /** The search suggestion row's names for its text and its tappable container. */
    public View getLabel() { return contentView; }

    public ViewGroup getItemContainer() { return container; }

    @Override
    @NonNull
    public final View getRoot() {
        // Any variant yields rootView.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}

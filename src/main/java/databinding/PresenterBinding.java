/*
 * Bundles a presenter row's root, avatar and name so that a list's view holder can keep them
 * together. It has no inflate or bind step: whoever creates it finds the three views and passes
 * them in.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for a presenter row: the presenter's avatar and name, found by the caller.
 */
public final class PresenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView presenterImage;

    @NonNull
    public final TextView presenterName;

    /**
     * The NonNull annotations document but do not enforce non-null arguments; the fields keep
     * exactly what is passed.
     */
    public PresenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView presenterImage, @NonNull TextView presenterName) {
        this.rootView = rootView;
        this.presenterImage = presenterImage;
        this.presenterName = presenterName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

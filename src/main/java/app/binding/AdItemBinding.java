/*
 * Binds an ad row. The two-argument inflate loads the layout, looks up the one required ad view
 * and wraps both in a binding, throwing if that view is absent. The three-argument inflate
 * delegates to it and only afterwards, if asked and given a parent, adds the root to that parent,
 * so inflation itself never attaches the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ads.RobapaginasAdView;

import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * An ad row: its ad view (most callers still cast it to its own type, which it already has).
 */
public final class AdItemBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RobapaginasAdView adContainer;

    public AdItemBinding(@NonNull ConstraintLayout rootView, @NonNull RobapaginasAdView adContainer, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /** The three-argument form the list adapters call. */
    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation is done unattached. Attachment happens here and is skipped when parent is
        // null, so attachToParent true with a null parent returns an unattached binding instead of
        // failing.
        AdItemBinding binding = inflate(inflater, parent);
        if (attachToParent && parent != null) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.ad_item, parent, false);
        int id;
        // Each look-up stores its id before searching, so breaking out leaves id naming the view
        // that was not found, and the exception below reports that view's resource name.
        missingId: {
            id = R.id.adContainer;
            RobapaginasAdView adContainer = (RobapaginasAdView) ViewBindings.findChildViewById(root, id);
            if (adContainer == null) {
                break missingId;
            }

            // Rows built by inflate are variant 1. The public constructor lets other callers pass
            // their own value.
            return new AdItemBinding((ConstraintLayout) root, adContainer, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

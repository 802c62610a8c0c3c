/*
 * Wraps the fragment_unsubscribe layout: a FrameLayout root, a back button, a loading FrameLayout
 * with a ProgressBar, and a content LinearLayout with five text views. inflate leaves the lookups
 * to bind, which can also be called directly on a view inflated elsewhere. bind searches ten ids
 * in declaration order and stops at the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of fragment_unsubscribe, the delete-account screen: back button, the user's initial,
 * the loading layout and the content with the subtitle and the links to the other subscriptions.
 */
public final class FragmentUnsubscribeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * Bound separately from progress, so a caller can handle the container and the ProgressBar
     * independently.
     */
    @NonNull
    public final FrameLayout layoutLoading;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvLetterProfile;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvProductsNordetor;

    @NonNull
    public final TextView tvCommercialCommunications;

    @NonNull
    public final TextView tvMyPerfil;

    @NonNull
    public final TextView tvNewsLetterProfile;

    public FragmentUnsubscribeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull FrameLayout layoutLoading, @NonNull ProgressBar progress, @NonNull LinearLayout layoutContent, @NonNull TextView tvLetterProfile, @NonNull TextView tvSubtitle, @NonNull TextView tvProductsNordetor, @NonNull TextView tvCommercialCommunications, @NonNull TextView tvMyPerfil, @NonNull TextView tvNewsLetterProfile) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutLoading = layoutLoading;
        this.progress = progress;
        this.layoutContent = layoutContent;
        this.tvLetterProfile = tvLetterProfile;
        this.tvSubtitle = tvSubtitle;
        this.tvProductsNordetor = tvProductsNordetor;
        this.tvCommercialCommunications = tvCommercialCommunications;
        this.tvMyPerfil = tvMyPerfil;
        this.tvNewsLetterProfile = tvNewsLetterProfile;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent, when given, only provides layout params; the add below is separate and needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_unsubscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups happen after the add, so when attachToParent is true a failed bind leaves the
        // root already in parent.
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentUnsubscribeBinding bind(@NonNull View rootView) {
        // Overwritten by the first step before any break can run, so the error path never sees
        // this 0.
        int id = 0;
        // Ten lookups in fixed order; the first null breaks out with id holding that view's id. A
        // layout missing both tvSubtitle and tvMyPerfil reports only R.id.tvSubtitle, the earlier
        // of the two, and the lookups after it do not run.
        missingId: {
            id = R.id.btnBack;
            // The generic findChildViewById takes its type from the assignment, so a view of
            // another class under this id throws ClassCastException instead of breaking out.
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.layoutLoading;
            FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.tvLetterProfile;
            TextView tvLetterProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvLetterProfile == null) {
                break missingId;
            }
            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tvProductsNordetor;
            TextView tvProductsNordetor = ViewBindings.findChildViewById(rootView, id);
            if (tvProductsNordetor == null) {
                break missingId;
            }
            id = R.id.tvCommercialCommunications;
            TextView tvCommercialCommunications = ViewBindings.findChildViewById(rootView, id);
            if (tvCommercialCommunications == null) {
                break missingId;
            }
            id = R.id.tvMyPerfil;
            TextView tvMyPerfil = ViewBindings.findChildViewById(rootView, id);
            if (tvMyPerfil == null) {
                break missingId;
            }
            id = R.id.tvNewsLetterProfile;
            TextView tvNewsLetterProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsLetterProfile == null) {
                break missingId;
            }
            // Reached only when all ten views are found; the cast needs rootView itself to be a
            // FrameLayout, so bind on a view of another type fails even when every child exists.
            return new FragmentUnsubscribeBinding((FrameLayout) rootView, btnBack, layoutLoading, progress, layoutContent, tvLetterProfile, tvSubtitle, tvProductsNordetor, tvCommercialCommunications, tvMyPerfil, tvNewsLetterProfile);
        }
        // getResourceName gives the full resource name of the failing id, which the message
        // appends.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

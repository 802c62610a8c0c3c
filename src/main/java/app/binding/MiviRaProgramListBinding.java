/*
 * Inflates or binds mivira_program_list_layout and resolves four required descendants into final
 * fields. inflate only creates the view and can attach it, then hands it to bind. bind performs
 * the ordered lookups and throws a NullPointerException with the resource name of the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ads.StickyAdView;
import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holder for the programs list screen: its close button, title, program grid and sticky ad.
 */
public final class MiviRaProgramListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A view with this id that is not an AppCompatImageView makes the cast in bind throw
     * ClassCastException rather than the missing-id error.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StickyAdView adView;

    public MiviRaProgramListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeButton, @NonNull TextView titleText,
            @NonNull RecyclerView recyclerView, @NonNull StickyAdView adView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.adView = adView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiviRaProgramListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only shapes the layout params. Adding the view to parent happens below and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mivira_program_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root must be a ConstraintLayout for the final cast, and the four lookups search below it.
     */
    @NonNull
    public static MiviRaProgramListBinding bind(@NonNull View root) {
        // Reassigned before each lookup so the failure path can report which lookup missed. For
        // example, if titleText is absent, the message names R.id.titleText, and recyclerView and
        // adView are never searched.
        int id;
        missingId: {
            id = R.id.closeButton;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.adView;
            StickyAdView adView = (StickyAdView) ViewBindings.findChildViewById(root, id);
            if (adView == null) {
                break missingId;
            }

            return new MiviRaProgramListBinding((ConstraintLayout) root, closeButton, titleText,
                    recyclerView, adView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

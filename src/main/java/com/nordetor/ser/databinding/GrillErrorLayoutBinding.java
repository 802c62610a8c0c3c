/*
 * Binds grill_error_layout, an error message with a refresh button under a LinearLayout root.
 * GrillViewpagerFragmentLayoutBinding also uses it to bind the copy included in each day page.
 * bind looks up the two children with ViewBindings and sends any failure to a single throw.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/grill_error_layout.xml, written by hand in the form of the generated bindings.
 */
public final class GrillErrorLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Button btnRefresh;

    /**
     * Private, so instances come only from bind or the inflate overloads, and both validate the
     * views first.
     */
    private GrillErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText, @NonNull Button btnRefresh) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.btnRefresh = btnRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrillErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GrillErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grill_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrillErrorLayoutBinding bind(@NonNull View root) {
        int id;
        // The labeled block lets each failed lookup break to one throw; id is updated before every
        // lookup, so it still holds the failing one, e.g. a missing btn_refresh leaves id =
        // R.id.btn_refresh.
        missingId: {
            id = R.id.error_text;
            TextView errorText = (TextView) ViewBindings.findChildViewById(root, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            Button btnRefresh = (Button) ViewBindings.findChildViewById(root, id);
            if (btnRefresh == null) {
                break missingId;
            }

            return new GrillErrorLayoutBinding((LinearLayout) root, errorText, btnRefresh);
        }
        // Reached only through a break; a successful bind returns from inside the block.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

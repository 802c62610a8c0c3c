/*
 * Binds grill_fragment_layout, the grill screen, which holds a subtitle, a reload button, a
 * next-item text, a tab row of days, a ViewPager2 of day pages and an error reload button, all
 * under a LinearLayout root. inflate creates the tree, and bind resolves the six ids in a fixed
 * order with ViewBindings.findChildViewById, breaking out of a labeled block on the first one
 * missing. Nothing here links the tab row to the pager.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.nordetor.ser.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/grill_fragment_layout.xml, written by hand in the form of the generated bindings.
 */
public final class GrillFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final ImageButton ibScreenReload;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TabLayout tlDays;

    @NonNull
    public final ViewPager2 vpGrill;

    @NonNull
    public final Button btnErrorReload;

    /**
     * Private: an instance can only come from bind, which ensures every field is non-null.
     */
    private GrillFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubtitle, @NonNull ImageButton ibScreenReload, @NonNull TextView tvNext, @NonNull TabLayout tlDays, @NonNull ViewPager2 vpGrill, @NonNull Button btnErrorReload) {
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
        this.ibScreenReload = ibScreenReload;
        this.tvNext = tvNext;
        this.tlDays = tlDays;
        this.vpGrill = vpGrill;
        this.btnErrorReload = btnErrorReload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrillFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GrillFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters; the explicit addView keeps the returned view
        // as the inflated root, and it needs a non-null parent when attaching.
        View root = inflater.inflate(R.layout.grill_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrillFragmentLayoutBinding bind(@NonNull View root) {
        // Each step assigns id before searching, so after a break it identifies the missing view;
        // with tv_next absent, the throw reports tv_next even though tv_subtitle and
        // ib_screen_reload were found.
        int id;
        missingId: {
            id = R.id.tv_subtitle;
            // findChildViewById searches the root's children rather than the root itself, and the
            // cast relies on the layout declaring this id on a TextView.
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.ib_screen_reload;
            ImageButton ibScreenReload = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (ibScreenReload == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tl_days;
            TabLayout tlDays = (TabLayout) ViewBindings.findChildViewById(root, id);
            if (tlDays == null) {
                break missingId;
            }

            id = R.id.vp_grill;
            ViewPager2 vpGrill = (ViewPager2) ViewBindings.findChildViewById(root, id);
            if (vpGrill == null) {
                break missingId;
            }

            id = R.id.btn_error_reload;
            Button btnErrorReload = (Button) ViewBindings.findChildViewById(root, id);
            if (btnErrorReload == null) {
                break missingId;
            }

            return new GrillFragmentLayoutBinding((LinearLayout) root, tvSubtitle, ibScreenReload, tvNext, tlDays, vpGrill, btnErrorReload);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

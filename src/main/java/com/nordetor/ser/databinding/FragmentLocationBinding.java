/*
 * Binds fragment_location: a LinearLayout root holding a close image, a platform Switch and an
 * AppCompatButton. inflate optionally attaches the inflated root and passes it to bind. bind looks
 * up the three children in order and throws naming the first missing id.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.Switch;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of fragment_location, the location-permission step of the station selector: close
 * button, the permission switch and the "not now" button.
 */
public final class FragmentLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewCloseCircle;

    /**
     * This is android.widget.Switch, not the AppCompat SwitchCompat used in alert_multiview. A
     * SwitchCompat under this id would fail the cast on assignment, since it does not extend
     * Switch.
     */
    @NonNull
    public final Switch locationPermissionSwitch;

    @NonNull
    public final AppCompatButton btnSecond;

    public FragmentLocationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageViewCloseCircle, @NonNull Switch locationPermissionSwitch, @NonNull AppCompatButton btnSecond) {
        this.rootView = rootView;
        this.imageViewCloseCircle = imageViewCloseCircle;
        this.locationPermissionSwitch = locationPermissionSwitch;
        this.btnSecond = btnSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters. addView attaches on request and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentLocationBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the code after the labeled block can name the one that
        // was not found.
        int id = 0;
        missingId: {
            id = R.id.imageViewCloseCircle;
            AppCompatImageView imageViewCloseCircle = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCloseCircle == null) {
                break missingId;
            }
            id = R.id.locationPermissionSwitch;
            Switch locationPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (locationPermissionSwitch == null) {
                break missingId;
            }
            id = R.id.btnSecond;
            AppCompatButton btnSecond = ViewBindings.findChildViewById(rootView, id);
            if (btnSecond == null) {
                break missingId;
            }
            return new FragmentLocationBinding((LinearLayout) rootView, imageViewCloseCircle, locationPermissionSwitch, btnSecond);
        }
        // Example: with the close image and switch present but no btnSecond, two lookups pass and
        // the third breaks with id equal to R.id.btnSecond. Its resource name ends the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

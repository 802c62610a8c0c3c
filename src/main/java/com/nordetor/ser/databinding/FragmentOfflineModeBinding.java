/*
 * Binds fragment_offline_mode: a LinearLayout root with a message TextView and an AppCompatButton.
 * Both inflate paths reach bind, which finds the two children in order and throws naming the first
 * one missing.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of fragment_offline_mode (OfflineModeFragment): the no-connection message and the button
 * to the downloaded audios.
 */
public final class FragmentOfflineModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView message;

    /**
     * The only button in this layout. The class exposes it but attaches no listener of its own.
     */
    @NonNull
    public final AppCompatButton button;

    public FragmentOfflineModeBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
            @NonNull AppCompatButton button) {
        this.rootView = rootView;
        this.message = message;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOfflineModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the returned root is not in any view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOfflineModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters only. addView below attaches on request and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_offline_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentOfflineModeBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so a break leaves it naming the missing view.
        int id = 0;
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FragmentOfflineModeBinding((LinearLayout) rootView, message, button);
        }
        // Example: a layout with message but no button breaks at the second lookup, and the
        // exception names the resource of R.id.button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

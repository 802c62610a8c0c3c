/*
 * Holds the views of the alternative home layout, a title, a play button and a progress bar, for a
 * screen that shows one stream. Unlike the other bindings here it has no bind method: inflate
 * creates the layout and builds the instance straight from findViewById calls on the new root.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;

/**
 * Binding of activity_alternative_home: the stream's title, its play/pause button and the loader
 * shown while the stream connects.
 */
public final class ActivityAlternativeHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final ProgressBar loaderPb;

    public ActivityAlternativeHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv,
            @NonNull ImageView playIv, @NonNull ProgressBar loaderPb) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.playIv = playIv;
        this.loaderPb = loaderPb;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlternativeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlternativeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so that root is the layout's own LinearLayout, then attaches it by
        // hand when asked; the cast below needs that root type.
        View root = inflater.inflate(R.layout.activity_alternative_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each field gets whatever findViewById returns for its id under the inflated root.
        return new ActivityAlternativeHomeBinding((LinearLayout) root, root.findViewById(R.id.titleTv),
                root.findViewById(R.id.playIv), root.findViewById(R.id.loaderPb));
    }
}

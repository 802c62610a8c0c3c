/*
 * Wraps the video player activity's layout, whose only bound view is its root FrameLayout. Both
 * inflate forms end in bind, which does no id lookups and only casts the given view.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;

/**
 * Binding of video_player_activity: the host of the player's navigation graph (a NavHostFragment
 * container that the activity reaches through its fragment manager).
 */
public final class VideoPlayerActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public VideoPlayerActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach, so bind receives the FrameLayout root itself. With
        // attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.video_player_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerActivityBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout fails here with ClassCastException; nothing else is
        // checked.
        return new VideoPlayerActivityBinding((FrameLayout) rootView);
    }
}

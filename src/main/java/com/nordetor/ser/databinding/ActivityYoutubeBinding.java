/*
 * Turns the activity_youtube layout into a typed holder of its root FrameLayout and its
 * YoutubePlayerView. Both inflate overloads end in bind, which either returns a full binding or
 * throws an exception naming the missing id.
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
import androidx.viewbinding.ViewBindings;
import views.YoutubePlayerView;

/**
 * View binding of layout/activity_youtube.xml, written by hand in the form of the generated bindings.
 */
public final class ActivityYoutubeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final YoutubePlayerView playerView;

    private ActivityYoutubeBinding(@NonNull FrameLayout rootView, @NonNull YoutubePlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent's layout parameters apply, and the next
        // step does the add. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_youtube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYoutubeBinding bind(@NonNull View root) {
        int id;
        // A failed lookup breaks out of this block with id still set to the missing view's id.
        missingId: {
            id = R.id.player_view;
            YoutubePlayerView playerView = (YoutubePlayerView) ViewBindings.findChildViewById(root, id);
            if (playerView == null) {
                break missingId;
            }

            return new ActivityYoutubeBinding((FrameLayout) root, playerView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the cover_layout views under a LinearLayout root: a content FrameLayout, the cover image,
 * three icon ImageViews, and the title, author and date texts. Unlike the label-based lookups in
 * the other bindings, bind checks each view with root.findViewById and throws at once with that
 * view's resource name, in field order. A binding exists only when all eight child views are
 * found.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;

/**
 * View binding of layout/cover_layout.xml, written by hand in the form of the generated bindings.
 */
public final class CoverLayoutBinding implements ViewBinding {
    /**
     * Held as LinearLayout. bind casts its root argument, so a root of another type fails with
     * ClassCastException after all lookups have passed.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView audioIcon;

    @NonNull
    public final ImageView playingIcon;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView date;

    /**
     * Stores the nine views as given and does no lookup or check of its own.
     */
    public CoverLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLayout, @NonNull ImageView coverImage, @NonNull ImageView audioIcon, @NonNull ImageView playingIcon, @NonNull ImageView videoIcon, @NonNull TextView title, @NonNull TextView author, @NonNull TextView date) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.audioIcon = audioIcon;
        this.playingIcon = playingIcon;
        this.videoIcon = videoIcon;
        this.title = title;
        this.author = author;
        this.date = date;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with a null parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the parent only lends layout parameters. addView below
        // attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.cover_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoverLayoutBinding bind(@NonNull View root) {
        // root.findViewById also matches the root itself, unlike the
        // ViewBindings.findChildViewById used in the other bindings. The checks run in field
        // order, and the first missing view stops the bind.
        FrameLayout contentLayout = root.findViewById(R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.contentLayout)));
        }
        ImageView coverImage = root.findViewById(R.id.coverImage);
        if (coverImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.coverImage)));
        }
        ImageView audioIcon = root.findViewById(R.id.audioIcon);
        if (audioIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.audioIcon)));
        }
        ImageView playingIcon = root.findViewById(R.id.playingIcon);
        if (playingIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.playingIcon)));
        }
        ImageView videoIcon = root.findViewById(R.id.videoIcon);
        if (videoIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.videoIcon)));
        }
        // Example: with every icon present but no title view, the first five checks pass and this
        // one throws naming the title id. author and date are then never looked up.
        TextView title = root.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.title)));
        }
        TextView author = root.findViewById(R.id.author);
        if (author == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.author)));
        }
        TextView date = root.findViewById(R.id.date);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.date)));
        }
        // The cast runs last, so a missing view is reported before any mismatch in the root's
        // type.
        return new CoverLayoutBinding((LinearLayout) root, contentLayout, coverImage, audioIcon, playingIcon, videoIcon, title, author, date);
    }
}

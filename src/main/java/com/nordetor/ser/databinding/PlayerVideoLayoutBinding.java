/*
 * Gives typed access to every view of one inflated player_video_layout: the video player and its
 * container, an information row, and a row of playback controls with start and finish time texts
 * around a seek bar. inflate builds the tree and hands it to bind. bind finds the fifteen child
 * views in a fixed order and passes them, with the root, to the private constructor only when none
 * is missing. The two LinearLayout groups are bound alongside the views they contain, so both a
 * group and each of its children are reachable through the binding.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;
import com.nordetor.videoplayers.views.AdvancedVideoPlayer;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/player_video_layout.xml, written by hand in the form of the generated bindings.
 */
public final class PlayerVideoLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout playerContainer;

    /**
     * Its class comes from a separate video player package; bind's cast requires the view under
     * video_player to be that class or a subclass of it.
     */
    @NonNull
    public final AdvancedVideoPlayer videoPlayer;

    @NonNull
    public final LinearLayout infoGroup;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView share;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout controls;

    @NonNull
    public final ImageView previous;

    @NonNull
    public final ImageView playPause;

    @NonNull
    public final ImageView next;

    @NonNull
    public final TextView timeStart;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView timeFinish;

    /**
     * Private, so every binding comes from bind, and every argument has passed bind's null check.
     */
    private PlayerVideoLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerContainer, @NonNull AdvancedVideoPlayer videoPlayer, @NonNull LinearLayout infoGroup, @NonNull ImageView back, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView share, @NonNull ImageView close, @NonNull LinearLayout controls, @NonNull ImageView previous, @NonNull ImageView playPause, @NonNull ImageView next, @NonNull TextView timeStart, @NonNull SeekBar seekbar, @NonNull TextView timeFinish) {
        this.rootView = rootView;
        this.playerContainer = playerContainer;
        this.videoPlayer = videoPlayer;
        this.infoGroup = infoGroup;
        this.back = back;
        this.title = title;
        this.subtitle = subtitle;
        this.share = share;
        this.close = close;
        this.controls = controls;
        this.previous = previous;
        this.playPause = playPause;
        this.next = next;
        this.timeStart = timeStart;
        this.seekbar = seekbar;
        this.timeFinish = timeFinish;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout parameters are not resolved against a
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so the binding wraps the
        // layout's own root. A true attachToParent requires a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.player_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerVideoLayoutBinding bind(@NonNull View root) {
        // Tracks the id of the current lookup, so the code after the block knows which view was
        // not found.
        int id;
        // Any null lookup breaks out of this block. Example: if title is missing, the container,
        // player, info group and back are found first, then id is left at title and the exception
        // names it.
        missingId: {
            id = R.id.player_container;
            FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.video_player;
            // A view of a different class under video_player makes this cast throw
            // ClassCastException instead of reaching the missing-view error.
            AdvancedVideoPlayer videoPlayer = (AdvancedVideoPlayer) ViewBindings.findChildViewById(root, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.info_group;
            LinearLayout infoGroup = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (infoGroup == null) {
                break missingId;
            }

            id = R.id.back;
            // The lookups below follow the order of the constructor's parameters, so each local
            // lines up with its field.
            ImageView back = (ImageView) ViewBindings.findChildViewById(root, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = (ImageView) ViewBindings.findChildViewById(root, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(root, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.controls;
            LinearLayout controls = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.previous;
            ImageView previous = (ImageView) ViewBindings.findChildViewById(root, id);
            if (previous == null) {
                break missingId;
            }

            id = R.id.play_pause;
            ImageView playPause = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playPause == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = (ImageView) ViewBindings.findChildViewById(root, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.time_start;
            TextView timeStart = (TextView) ViewBindings.findChildViewById(root, id);
            if (timeStart == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(root, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.time_finish;
            TextView timeFinish = (TextView) ViewBindings.findChildViewById(root, id);
            if (timeFinish == null) {
                break missingId;
            }

            // The root must be a FrameLayout; otherwise this cast throws after all fifteen
            // children were found.
            return new PlayerVideoLayoutBinding((FrameLayout) root, playerContainer, videoPlayer, infoGroup, back, title, subtitle, share, close, controls, previous, playPause, next, timeStart, seekbar, timeFinish);
        }
        // Resolves the integer id to its resource name, so the message says which view the layout
        // lacks.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps one inflated minimized-player layout in an object whose final fields hold typed references
 * to its texts, control images, loading bar and seek bar, so callers can use them without
 * searching the tree again. Both inflate methods end in bind, and callers can also call bind
 * directly on a view they already have. bind looks up the nine child views in a fixed order and
 * passes them, with the root, to the private constructor only if every lookup succeeds. The fields
 * are set once, so a binding stays tied to the one view tree it was built from.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/minimized_player_layout.xml, written by hand in the form of the generated bindings.
 */
public final class MinimizedPlayerLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same view object that was passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView playerNameTv;

    @NonNull
    public final TextView presenterNameTv;

    @NonNull
    public final ImageView playerPrevious;

    @NonNull
    public final ImageView playerPlayPause;

    @NonNull
    public final ImageView playerPause;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final ImageView playerNext;

    @NonNull
    public final ImageView playerSecondaryAction;

    @NonNull
    public final SeekBar playerSeekbar;

    /**
     * Private, so bind is the only way to build a binding, and each argument it receives has
     * already been checked against null.
     */
    private MinimizedPlayerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playerNameTv, @NonNull TextView presenterNameTv, @NonNull ImageView playerPrevious, @NonNull ImageView playerPlayPause, @NonNull ImageView playerPause, @NonNull ProgressBar pbLoading, @NonNull ImageView playerNext, @NonNull ImageView playerSecondaryAction, @NonNull SeekBar playerSeekbar) {
        this.rootView = rootView;
        this.playerNameTv = playerNameTv;
        this.presenterNameTv = presenterNameTv;
        this.playerPrevious = playerPrevious;
        this.playerPlayPause = playerPlayPause;
        this.playerPause = playerPause;
        this.pbLoading = pbLoading;
        this.playerNext = playerNext;
        this.playerSecondaryAction = playerSecondaryAction;
        this.playerSeekbar = playerSeekbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MinimizedPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters from the root's XML attributes are not resolved
        // against any container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinimizedPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so the returned binding wraps the
        // layout's own top view rather than the parent; parent is still passed so the root gets
        // layout parameters suited to it.
        View root = inflater.inflate(R.layout.minimized_player_layout, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinimizedPlayerLayoutBinding bind(@NonNull View root) {
        // Holds the id of the lookup currently being tried, so after a break it names the view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block, and only a full pass reaches the
        // return inside it. Example: if player_pause is absent, the first four lookups succeed, id
        // stays at player_pause, and the throw below names it.
        missingId: {
            id = R.id.player_name_tv;
            // findChildViewById searches the root's descendants. If a view of the wrong class sits
            // under this id, the cast throws ClassCastException instead of the missing-view error.
            TextView playerNameTv = (TextView) ViewBindings.findChildViewById(root, id);
            if (playerNameTv == null) {
                break missingId;
            }

            id = R.id.presenter_name_tv;
            TextView presenterNameTv = (TextView) ViewBindings.findChildViewById(root, id);
            if (presenterNameTv == null) {
                break missingId;
            }

            id = R.id.player_previous;
            ImageView playerPrevious = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerPrevious == null) {
                break missingId;
            }

            id = R.id.player_play_pause;
            ImageView playerPlayPause = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerPlayPause == null) {
                break missingId;
            }

            id = R.id.player_pause;
            ImageView playerPause = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerPause == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.player_next;
            ImageView playerNext = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerNext == null) {
                break missingId;
            }

            id = R.id.player_secondary_action;
            ImageView playerSecondaryAction = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerSecondaryAction == null) {
                break missingId;
            }

            id = R.id.player_seekbar;
            SeekBar playerSeekbar = (SeekBar) ViewBindings.findChildViewById(root, id);
            if (playerSeekbar == null) {
                break missingId;
            }

            // This cast requires the layout's top view to be a ConstraintLayout, even when every
            // child was found.
            return new MinimizedPlayerLayoutBinding((ConstraintLayout) root, playerNameTv, presenterNameTv, playerPrevious, playerPlayPause, playerPause, pbLoading, playerNext, playerSecondaryAction, playerSeekbar);
        }
        // getResourceName turns the numeric id into its full resource name, so the error message
        // shows a readable name instead of an integer.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

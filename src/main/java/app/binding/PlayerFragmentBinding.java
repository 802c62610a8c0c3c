/*
 * Gathers the root and sixteen child views of player_fragment into final fields. The constructor
 * is private, so instances come only from the static methods: inflate creates the layout and hands
 * it to bind. bind looks each view up in a fixed order and either returns a complete binding or
 * throws. Callers therefore never hold a binding with a view missing.
 */
package app.binding;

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
 * View binding of layout/player_fragment.xml (the maximized player), written by hand in the form of
 * the generated bindings.
 */
public final class PlayerFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView playerCollapse;

    @NonNull
    public final ImageView playerShare;

    @NonNull
    public final ImageView playerCover;

    @NonNull
    public final TextView playerTitle;

    @NonNull
    public final TextView playerArtist;

    @NonNull
    public final SeekBar playerSeekbar;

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
    public final TextView playerSpeed;

    @NonNull
    public final ImageView playerAlarm;

    @NonNull
    public final ImageView playerCar;

    @NonNull
    public final ImageView playerRewind;

    @NonNull
    public final ImageView playerVideo;

    /**
     * Private so that every instance comes from bind, which has already checked all sixteen
     * lookups; each field is set once here.
     */
    private PlayerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playerCollapse,
            @NonNull ImageView playerShare, @NonNull ImageView playerCover, @NonNull TextView playerTitle,
            @NonNull TextView playerArtist, @NonNull SeekBar playerSeekbar, @NonNull ImageView playerPrevious,
            @NonNull ImageView playerPlayPause, @NonNull ImageView playerPause, @NonNull ProgressBar pbLoading,
            @NonNull ImageView playerNext, @NonNull TextView playerSpeed, @NonNull ImageView playerAlarm,
            @NonNull ImageView playerCar, @NonNull ImageView playerRewind, @NonNull ImageView playerVideo) {
        this.rootView = rootView;
        this.playerCollapse = playerCollapse;
        this.playerShare = playerShare;
        this.playerCover = playerCover;
        this.playerTitle = playerTitle;
        this.playerArtist = playerArtist;
        this.playerSeekbar = playerSeekbar;
        this.playerPrevious = playerPrevious;
        this.playerPlayPause = playerPlayPause;
        this.playerPause = playerPause;
        this.pbLoading = pbLoading;
        this.playerNext = playerNext;
        this.playerSpeed = playerSpeed;
        this.playerAlarm = playerAlarm;
        this.playerCar = playerCar;
        this.playerRewind = playerRewind;
        this.playerVideo = playerVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns ConstraintLayout rather than View, narrowing the interface's return type so
        // callers can use layout methods without a cast.
        return rootView;
    }

    @NonNull
    public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, for callers that place the root
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached, using parent only for layout params, then adds the view by
        // hand so that root is the player layout and not the parent. With attachToParent true and
        // a null parent, addView throws.
        View root = inflater.inflate(R.layout.player_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerFragmentBinding bind(@NonNull View root) {
        // Holds the id of the lookup in progress, so that after a break it names the view that was
        // not found.
        int id;
        // Lookups run in field order and the first null leaves the block, so only the first
        // missing id is reported even when several are absent. For example, with player_pause and
        // player_car both missing, only player_pause is named.
        missingId: {
            id = R.id.player_collapse;
            ImageView playerCollapse = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerCollapse == null) {
                break missingId;
            }

            id = R.id.player_share;
            ImageView playerShare = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerShare == null) {
                break missingId;
            }

            id = R.id.player_cover;
            ImageView playerCover = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerCover == null) {
                break missingId;
            }

            id = R.id.player_title;
            TextView playerTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (playerTitle == null) {
                break missingId;
            }

            id = R.id.player_artist;
            TextView playerArtist = (TextView) ViewBindings.findChildViewById(root, id);
            if (playerArtist == null) {
                break missingId;
            }

            id = R.id.player_seekbar;
            // The cast is checked, so a view with this id that is not a SeekBar fails with a
            // ClassCastException rather than with the missing-view error.
            SeekBar playerSeekbar = (SeekBar) ViewBindings.findChildViewById(root, id);
            if (playerSeekbar == null) {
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
            // pb_loading is looked up like the controls and is just as required; a layout without
            // it cannot be bound.
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.player_next;
            ImageView playerNext = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerNext == null) {
                break missingId;
            }

            id = R.id.player_speed;
            TextView playerSpeed = (TextView) ViewBindings.findChildViewById(root, id);
            if (playerSpeed == null) {
                break missingId;
            }

            id = R.id.player_alarm;
            ImageView playerAlarm = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerAlarm == null) {
                break missingId;
            }

            id = R.id.player_car;
            ImageView playerCar = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerCar == null) {
                break missingId;
            }

            id = R.id.player_rewind;
            ImageView playerRewind = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerRewind == null) {
                break missingId;
            }

            id = R.id.player_video;
            ImageView playerVideo = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playerVideo == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. Casting root assumes the
            // layout's root element is a ConstraintLayout.
            return new PlayerFragmentBinding((ConstraintLayout) root, playerCollapse, playerShare, playerCover,
                    playerTitle, playerArtist, playerSeekbar, playerPrevious, playerPlayPause, playerPause,
                    pbLoading, playerNext, playerSpeed, playerAlarm, playerCar, playerRewind, playerVideo);
        }
        // getResourceName gives the full name of the missing id for the message; it throws if the
        // resources do not know the id.
        String missingId = root.getResources().getResourceName(id);
        // The NullPointerException is thrown here directly as an error carrying the name, not from
        // a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or binds my_playlist_audio_item, a ConstraintLayout row with an image, three texts, a
 * seek bar, a time text, two image buttons and a ButtonPlay. Both inflate overloads route to bind.
 * bind performs nine lookups in order and throws a NullPointerException naming the first id it
 * cannot find. Several layout ids differ from the names of the fields they fill, and one SeekBar
 * is stored under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;

/**
 * Binding of my_playlist_audio_item: image, publicationDate, programName, audioName, seekBar, timeText, toggleButton, moreButton, playButton.
 */
public final class MyPlaylistAudioItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the layout id audioImage, so the error for a missing image names audioImage, not
     * image.
     */
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView publicationDate;

    @NonNull
    public final TextView programName;

    @NonNull
    public final TextView audioName;

    /**
     * Found under the layout id audioSeekBar, not seekBar.
     */
    @NonNull
    public final SeekBar seekBar;

    /** seekBar under the name the playlist's progress callback reads. */
    @NonNull
    public final SeekBar audioSeekBar;

    /**
     * Filled from the layout id audioTimeText.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatImageView toggleButton;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final ButtonPlay playButton;

    /**
     * Takes nine views besides the root. audioSeekBar has no parameter of its own and is copied
     * from seekBar.
     */
    public MyPlaylistAudioItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull TextView publicationDate, @NonNull TextView programName, @NonNull TextView audioName, @NonNull SeekBar seekBar, @NonNull TextView timeText, @NonNull AppCompatImageView toggleButton, @NonNull AppCompatImageView moreButton, @NonNull ButtonPlay playButton) {
        this.rootView = rootView;
        this.image = image;
        this.publicationDate = publicationDate;
        this.programName = programName;
        this.audioName = audioName;
        this.seekBar = seekBar;
        // A second reference to the same SeekBar, not a separate view, so both fields always hold
        // one instance and a change made through either one shows in the other.
        this.audioSeekBar = seekBar;
        this.timeText = timeText;
        this.toggleButton = toggleButton;
        this.moreButton = moreButton;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPlaylistAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed only for layout params. The row joins parent only through the
     * attachToParent branch, which needs a non-null parent.
     */
    @NonNull
    public static MyPlaylistAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_playlist_audio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static MyPlaylistAudioItemBinding bind(@NonNull View rootView) {
        // Stays zero only until the first assignment below. Every break comes after id is set, so
        // the failure path always resolves a real layout id.
        int id = 0;
        missingId: {
            id = R.id.audioImage;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.publicationDate;
            TextView publicationDate = ViewBindings.findChildViewById(rootView, id);
            if (publicationDate == null) {
                break missingId;
            }
            id = R.id.programName;
            TextView programName = ViewBindings.findChildViewById(rootView, id);
            if (programName == null) {
                break missingId;
            }
            id = R.id.audioName;
            TextView audioName = ViewBindings.findChildViewById(rootView, id);
            if (audioName == null) {
                break missingId;
            }
            // If this lookup misses, timeText and the three buttons after it are never searched,
            // and the message names audioSeekBar.
            id = R.id.audioSeekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.audioTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.toggleButton;
            AppCompatImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }
            id = R.id.moreButton;
            AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.playButton;
            ButtonPlay playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout. This cast is the only check on the root's type
            // and runs only after all nine children are found.
            return new MyPlaylistAudioItemBinding((ConstraintLayout) rootView, image, publicationDate, programName, audioName, seekBar, timeText, toggleButton, moreButton, playButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

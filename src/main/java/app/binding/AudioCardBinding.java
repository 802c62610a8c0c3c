/*
 * Holds the views of a home carousel audio card, all handed in by the caller. Nothing here
 * inflates or looks up views, so each field is exactly what the constructor received.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;

/**
 * Views of an audio card of the home carousels; the root is the card itself.
 */
public final class AudioCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final View spacerView;

    @NonNull
    public final AppCompatImageButton button;

    /**
     * The custom ButtonPlay, kept separate from the plain image button above.
     */
    @NonNull
    public final ButtonPlay playButton;

    @NonNull
    public final TextView audioTitleView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final TextView programTitleView;

    public AudioCardBinding(@NonNull CardView rootView, @NonNull SeekBar seekBar,
            @NonNull View spacerView, @NonNull AppCompatImageButton button,
            @NonNull ButtonPlay playButton, @NonNull TextView audioTitleView,
            @NonNull ShapeableImageView imageView, @NonNull TextView durationView,
            @NonNull TextView programTitleView) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.spacerView = spacerView;
        this.button = button;
        this.playButton = playButton;
        this.audioTitleView = audioTitleView;
        this.imageView = imageView;
        this.durationView = durationView;
        this.programTitleView = programTitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The duration text and the progress bar under the names the card's progress observer reads. */
    public TextView getTime() { return durationView; }

    public SeekBar getProgressBar() { return seekBar; }
}

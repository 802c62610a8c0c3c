/*
 * Binds a playable content row: a play button, an image, a title, a subtitle and a duration.
 * inflate loads the layout and checks six ids in a fixed order. It throws a NullPointerException
 * naming the first one missing, and otherwise builds the binding from the views it found. There is
 * no attaching overload, so the root comes back without a parent. The inflated root fills both
 * rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;

import androidx.viewbinding.ViewBindings;

public final class PlayButtonItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ButtonPlay playButton;

    /**
     * Holds the same object as rootView when built by inflate.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public PlayButtonItemBinding(ConstraintLayout rootView, ButtonPlay playButton,
            ConstraintLayout contentLayout, AppCompatImageView imageView, TextView titleText,
            TextView subtitleText, TextView durationText) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent is used only for layout parameters and
        // gets no child added.
        View root = inflater.inflate(R.layout.play_button_item, parent, false);
        int id;
        // Required ids, in order: playButton, imageView, leftView, titleText, subtitleText,
        // durationText. id always holds the one being searched, so a break leaves it naming the
        // missing view.
        missingId: {
            id = R.id.playButton;
            ButtonPlay playButton = (ButtonPlay) ViewBindings.findChildViewById(root, id);
            if (playButton == null) {
                break missingId;
            }

            // The cast runs only after the play button is found, so a missing playButton is
            // reported before a wrong root type would throw.
            ConstraintLayout content_layout = (ConstraintLayout) root;

            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.leftView;
            AppCompatImageView leftView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = (TextView) ViewBindings.findChildViewById(root, id);
            if (durationText == null) {
                break missingId;
            }

            // content_layout is passed twice, as rootView and as contentLayout.
            return new PlayButtonItemBinding(content_layout, playButton,
                    content_layout, imageView, titleText, subtitleText, durationText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

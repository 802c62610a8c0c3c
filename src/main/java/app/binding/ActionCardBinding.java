/*
 * Holds the views of an action card so callers reach them without look-ups. Two constructors cover
 * layouts whose card and text slots are different widget types, so those fields are typed as plain
 * View and must be cast by the caller. The variant field records which constructor built the
 * binding: the first takes it from the caller, the second fixes it at 2. Every branch of getRoot
 * returns the same root view, whatever the variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.presentation.components.EditTextView;

public final class ActionCardBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View cardView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final View titleText;

    @NonNull
    public final View subtitleText;

    public ActionCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageView imageView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Builds the variant-2 shape, where the card slot is a button and both text slots are
     * EditTextView widgets.
     */
    public ActionCardBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatButton cardView,
                              @NonNull EditTextView titleText,
                              @NonNull EditTextView subtitleText,
                              @NonNull AppCompatImageView imageView) {
        this.variant = 2;
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
    }
}

/*
 * Holds a player card's views for three layout shapes, each built by its own constructor that
 * fixes the variant. The constructor with a ButtonPlay container and an image button gives variant
 * 1, ConstraintLayout containers give 0, and FrameLayout ones give 2. Slots that change widget
 * type between shapes are typed as ViewGroup or View. getRoot casts the root back according to
 * variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;

public final class PlayerCardBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final ViewGroup playContainer;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * An AppCompatImageButton in variant 1, an AppCompatImageView in variant 0 and a TextView in
     * variant 2.
     */
    @NonNull
    public final View buttonView;

    /**
     * Variant 1. A ButtonPlay fills the playContainer slot, which is typed as ViewGroup.
     */
    public PlayerCardBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonPlay playContainer,
            @NonNull AppCompatImageButton buttonView, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.variant = 1;
        this.rootView = rootView;
        this.playContainer = playContainer;
        this.buttonView = buttonView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Variants 0 and 1 are cast to ConstraintLayout and all other values to FrameLayout,
        // matching the root types each constructor accepts.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }

    /**
     * Variant 0. Parameter order differs from the variant-1 constructor: imageView comes before
     * buttonView here.
     */
    public PlayerCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout playContainer,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView buttonView,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.variant = 0;
        this.rootView = rootView;
        this.playContainer = playContainer;
        this.imageView = imageView;
        this.buttonView = buttonView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 2. The button view is the last parameter here, after both texts.
     */
    public PlayerCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playContainer,
            @NonNull AppCompatImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView buttonView) {
        this.variant = 2;
        this.rootView = rootView;
        this.playContainer = playContainer;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonView = buttonView;
    }
}

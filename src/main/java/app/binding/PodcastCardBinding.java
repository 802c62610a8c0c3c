/*
 * Holds the root, card, placeholder image, main image and two text views of a podcast card in
 * final fields. The constructor stores them unchecked, and getRoot returns the root layout as a
 * View.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a podcast card of the podcasts cover carousels (podcast_card). Built by
 * PodcastCardAdapter, which looks the children up itself.
 */
public final class PodcastCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView placeholderImage;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView presenterText;

    @NonNull
    public final TextView subtitleText;

    public PodcastCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageView placeholderImage, @NonNull AppCompatImageView imageView,
            @NonNull TextView presenterText, @NonNull TextView subtitleText) {
        // Nothing here checks the arguments, so the @NonNull marks depend on the caller having
        // found every child. A null stored here surfaces only when that field is used.
        this.rootView = rootView;
        this.cardView = cardView;
        this.placeholderImage = placeholderImage;
        this.imageView = imageView;
        this.presenterText = presenterText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

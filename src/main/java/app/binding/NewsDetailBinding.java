/*
 * Holds the eight views of a related-news row in final fields so the adapter can reach each one
 * without looking it up again. The constructor stores the views as passed and checks nothing, and
 * getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one related-news row. Has no inflate: NewsDetailAdapter looks the views up and
 * passes the root layout both as root and as the container that takes the row click.
 */
public final class NewsDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView videoIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView actionButton;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;

    public NewsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView videoIcon,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView image,
            @NonNull AppCompatImageView actionButton, @NonNull TextView authorText,
            @NonNull TextView dateText, @NonNull TextView titleText) {
        // The @NonNull marks are annotations only, so a null passed in is stored as is. A view the
        // adapter failed to find therefore shows up later, as a NullPointerException at its first
        // use.
        this.root = rootView;
        this.videoIcon = videoIcon;
        this.container = container;
        this.image = image;
        this.actionButton = actionButton;
        this.authorText = authorText;
        this.dateText = dateText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

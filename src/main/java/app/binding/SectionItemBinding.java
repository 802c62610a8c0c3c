package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a saved-section row: the clickable card, its options icon and its two texts. Built by
 * SectionListAdapter, which looks the children up itself.
 */
public final class SectionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final AppCompatImageView optionsIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public SectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout card,
            @NonNull AppCompatImageView optionsIcon, @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.card = card;
        this.optionsIcon = optionsIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

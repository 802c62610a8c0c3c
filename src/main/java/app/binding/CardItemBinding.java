/*
 * Holds the views of a card item, with an image, a title and an overlay slot. Two constructors fit
 * two layouts: one puts a TextView in the overlay slot and marks variant 1, the other puts an
 * AppCompatImageView there and marks variant 0. That is why overlayView is typed as plain View.
 * inflate builds the variant-1 shape from its layout, and the three-argument form adds attaching
 * to a parent on top of that. getRoot returns the same root for every variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

public final class CardItemBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    public final ConstraintLayout root;

    public final TextView titleText;

    public final CardView cardView;

    public final AppCompatImageView imageView;

    /**
     * A TextView for variant 1 or an AppCompatImageView for variant 0. Check variant before
     * casting.
     */
    public final View overlayView;

    public CardItemBinding(ConstraintLayout rootView, CardView cardView, AppCompatImageView imageView,
            TextView titleText, TextView overlayView) {
        this.variant = 1;
        this.root = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done only after the binding is fully built, and never when parent is null.
        CardItemBinding binding = inflate(inflater, parent);
        if (attachToParent && parent != null) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.card_item, parent, false);
        // The cast comes before any look-up, so a layout whose root is not a ConstraintLayout
        // fails with a ClassCastException before any missing id can be reported.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id;
        // The ids are checked in order: cardView, imageView2, titleText2, detailText. The first
        // one not found ends the block with id still set to it, and the exception below names it.
        missingId: {
            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleText2;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = (TextView) ViewBindings.findChildViewById(root, id);
            if (detailText == null) {
                break missingId;
            }

            // detailText becomes the overlayView of the variant-1 shape. The TextView-overlay
            // constructor sets variant to 1 itself.
            return new CardItemBinding(rootLayout, cardView, imageView, titleText, detailText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant-0 shape. Note that the parameter order differs from the other constructor: titleText
     * comes before cardView, and the overlay is an image view.
     */
    public CardItemBinding(ConstraintLayout rootView, TextView titleText, CardView cardView,
            AppCompatImageView imageView, AppCompatImageView overlayView) {
        this.variant = 0;
        this.root = rootView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.imageView = imageView;
        this.overlayView = overlayView;
    }
}

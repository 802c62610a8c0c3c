package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of constraint_item: an image block of a news detail with its caption (variant 1). The
 * same class binds a one-text row (variant 0, the maximum download storage list), built by its
 * adapter; each variant leaves the other's views null.
 */
public final class ConstraintItemBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    public final AppCompatTextView text;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView caption;

    public ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull TextView caption) {
        this.variant = 1;
        this.root = rootView;
        this.image = image;
        this.caption = caption;
        this.text = null;
    }

    /**
     * Variant constructor of the one-text row: the root is passed twice (as root and as the row's
     * container) as its adapter builds it.
     */
    public ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView text, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.text = text;
        this.image = null;
        this.caption = null;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates constraint_item, attaching it to parent only when attachToParent is set, and fails
     * with the name of the first required view that is absent.
     */
    @NonNull
    public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
            if (caption == null) {
                break missingId;
            }
            return new ConstraintItemBinding((ConstraintLayout) root, image, caption);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

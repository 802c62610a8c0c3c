/*
 * Binds the two_text_image layout. inflate inflates it unattached, requires icon, secondLabel and
 * titleLabel, and builds the binding with variant 1. If one of them is not found, it throws a
 * NullPointerException naming the first such id. The two labels are found as TextView but stored
 * in plain View fields, so callers must cast them back to set text.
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

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TwoTextImageBinding implements ViewBinding {
    // Selects the layout variant this binding was created for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final View secondLabel;

    @NonNull
    public final View firstLabel;

    public TwoTextImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull View secondLabel, @NonNull View firstLabel, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.secondLabel = secondLabel;
        this.firstLabel = firstLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Both branches return rootView, so the variant 1 set by inflate changes nothing here.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static TwoTextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned root is not yet in parent.
        View root = inflater.inflate(R.layout.two_text_image, parent, false);
        int id;
        // A null lookup breaks to the error path below, and id then names the view that was
        // absent.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = (TextView) ViewBindings.findChildViewById(root, id);
            if (secondLabel == null) {
                break missingId;
            }

            // The view with id titleLabel is stored as firstLabel, the constructor's fourth
            // argument.
            id = R.id.titleLabel;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // secondLabel is the third argument and title the fourth. Both parameters are plain
            // View, so swapping them would still compile.
            return new TwoTextImageBinding((ConstraintLayout) root, icon, secondLabel, title, 1);
        }
        // Reached only through a break; the message carries the full resource name of the absent
        // id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

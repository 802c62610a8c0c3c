/*
 * Wraps an already inflated view whose root is a ConstraintLayout. bind first checks that the
 * layout holds a title image and a title text, throwing a NullPointerException naming whichever is
 * missing. It then keeps only the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

public final class RootOnlyBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public RootOnlyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RootOnlyBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root of the wrong type throws a ClassCastException before
        // either id is checked.
        ConstraintLayout root = (ConstraintLayout) rootView;

        int id;
        // Checked in order: moreTitleImage, then moreTitleText. The first one not found is named
        // in the exception.
        missingId: {
            id = R.id.moreTitleImage;
            AppCompatImageView moreTitleImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreTitleImage == null) {
                break missingId;
            }

            id = R.id.moreTitleText;
            AppCompatTextView moreTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (moreTitleText == null) {
                break missingId;
            }

            // Both views must be found before the binding is built, though only the root is
            // stored.
            return new RootOnlyBinding(root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the general_dialog layout with its close and logo images, title and message text, and a
 * positive and a negative button. Both inflate overloads end in bind, which finds the six views in
 * the order declared, stops at the first one absent and otherwise builds the binding around a
 * LinearLayout root. This class sets no text or listeners; the buttons are returned exactly as
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of general_dialog (GeneralDialog): close button, logo, title, message and the positive
 * and negative buttons.
 */
public final class GeneralDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatButton negativeButton;

    public GeneralDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatImageView logo, @NonNull TextView title, @NonNull TextView message,
            @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.logo = logo;
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GeneralDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: nothing is attached, and the root's layout params are not built from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneralDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so parent only shapes the layout
        // params; the add is the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.general_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any add, so a bind failure leaves the root already inside parent.
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static GeneralDialogBinding bind(@NonNull View rootView) {
        // The 0 is replaced by R.id.closeButton before the first possible break.
        int id = 0;
        // For a layout lacking positiveButton, the four lookups before it succeed, id becomes
        // R.id.positiveButton, the break skips negativeButton, and the exception names
        // positiveButton.
        missingId: {
            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.logo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.positiveButton;
            AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.negativeButton;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }
            // The cast means bind accepts only a LinearLayout as rootView; the type of each found
            // view was fixed by its assignment above.
            return new GeneralDialogBinding((LinearLayout) rootView, closeButton, logo, title, message,
                    positiveButton, negativeButton);
        }
        // Converts the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

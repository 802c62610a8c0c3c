/*
 * Holds the container, message text and close button found after inflating custom_message_top. The
 * only way to get an instance is the static inflate, since the constructor is private. The lookups
 * run over all of parent's children, so the result depends on which views parent already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for custom_message_top, a merge layout: inflate adds its views to parent, and getRoot
 * returns parent.
 */
public final class CustomMessageTopBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout coordinatorRoot;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final AppCompatImageView closeButton;

    private CustomMessageTopBinding(@NonNull View rootView, @NonNull ConstraintLayout coordinatorRoot,
            @NonNull TextView messageText, @NonNull AppCompatImageView closeButton) {
        this.rootView = rootView;
        this.coordinatorRoot = coordinatorRoot;
        this.messageText = messageText;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomMessageTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to a non-null parent at once, so there is no attach
        // flag and parent must not be null.
        inflater.inflate(R.layout.custom_message_top, parent);
        View root = parent;
        int id;
        // findChildViewById searches parent's children in order and returns the first match. If
        // parent already holds a view with one of these ids, for example after inflating into the
        // same parent twice, the earlier view is the one bound.
        missingId: {
            id = R.id.coordinatorRoot;
            ConstraintLayout coordinatorRoot = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (coordinatorRoot == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(root, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (closeButton == null) {
                break missingId;
            }

            return new CustomMessageTopBinding(root, coordinatorRoot, messageText, closeButton);
        }
        // Reached after a break: id still holds the id that was not found, and getResourceName
        // turns it into its full name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

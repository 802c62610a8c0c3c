/*
 * Maps the top bar's root to its start button, logo and end button. bind searches the given root
 * for each id in turn. At the first one that is absent, it throws with that id's resource name
 * instead of returning a partly filled holder.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for top_bar. Has no inflate: TopBar inflates the layout itself and binds its root.
 */
public final class TopBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView startButton;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final AppCompatImageView endButton;

    public TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView startButton,
            @NonNull AppCompatImageView logo, @NonNull AppCompatImageView endButton) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.logo = logo;
        this.endButton = endButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBarBinding bind(@NonNull View root) {
        // id is set before every lookup, so the code after the labelled block can report which
        // view was missing.
        int id;
        missingId: {
            id = R.id.startButton;
            AppCompatImageView startButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.endButton;
            AppCompatImageView endButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (endButton == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so a root of any other type throws
            // ClassCastException even when all three children exist.
            return new TopBarBinding((ConstraintLayout) root, startButton, logo, endButton);
        }
        // Reached only through a break, and getResourceName turns the numeric id into a readable
        // name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a content card row that shows an image, a title, a subtitle and a duration. The
 * two-argument inflate loads the layout and checks six child ids in a fixed order, then builds the
 * binding from those views. It throws a NullPointerException naming the first id it cannot find.
 * The three-argument form wraps it and attaches the root to the parent only after the binding is
 * complete. The root view is stored in two fields, root and contentLayout.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

public final class ContentCardBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * The same object as root when built by inflate.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public ContentCardBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            AppCompatImageView imageView, TextView titleText, TextView subtitleText,
            TextView durationText) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** The three-argument form the list adapters call. */
    @NonNull
    public static ContentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // If parent is null, attachToParent is ignored and the binding comes back unattached.
        ContentCardBinding binding = inflate(inflater, parent);
        if (attachToParent && parent != null) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    @NonNull
    public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflates without attaching, so the returned root has no parent yet and the caller or the
        // three-argument form decides where it goes.
        View root = inflater.inflate(R.layout.content_card, parent, false);
        int id;
        missingId: {
            // The layout must hold every id checked in this block: actionImageView, imageView,
            // leftView, titleText, subtitleText and durationText. The first one missing stops the
            // search, leaving id set to it for the error message.
            id = R.id.actionImageView;
            AppCompatImageView actionImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (actionImageView == null) {
                break missingId;
            }

            // This cast sits after the first look-up, so a missing actionImageView is reported
            // before a root of the wrong type would throw a ClassCastException.
            ConstraintLayout content_layout = (ConstraintLayout) root;

            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.leftView;
            AppCompatImageView leftView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = (TextView) ViewBindings.findChildViewById(root, id);
            if (durationText == null) {
                break missingId;
            }

            // The inflated root is passed as both root and contentLayout.
            return new ContentCardBinding(content_layout, content_layout, imageView, titleText,
                    subtitleText, durationText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

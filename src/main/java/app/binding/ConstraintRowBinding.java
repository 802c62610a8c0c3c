/*
 * Wraps the inflated constraint_row layout and keeps typed references to its image and five text
 * views, so callers fill the header through fields instead of repeated lookups. inflate inflates
 * the layout, attaches it if asked, finds each child by id in a fixed order and hands them to the
 * constructor. getRoot returns the layout's top view for adding to a hierarchy.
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

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of constraint_row: the image header of a news detail, with image, title, subtitle,
 * caption, author and date.
 */
public final class ConstraintRowBinding implements ViewBinding {

    /**
     * The inflated top view itself, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView date;

    public ConstraintRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView caption, @NonNull TextView author, @NonNull TextView date) {
        this.root = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.author = author;
        this.date = date;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates constraint_row, attaching it to parent only when attachToParent is set, and fails
     * with the name of the first required view that is absent.
     */
    @NonNull
    public static ConstraintRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from parent, while the actual add is left to the next step.
        View root = inflater.inflate(R.layout.constraint_row, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException. The add runs before the lookups, so the root stays in parent even
        // when a later lookup fails.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // id is set before each search and a null breaks out of the labelled block, so id then
        // holds the id that failed. With image and title found but subtitle absent, id ends as
        // R.id.subtitle, and caption, author and date are never searched.
        missingId: {
            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
            if (caption == null) {
                break missingId;
            }
            id = R.id.author;
            TextView author = (TextView) ViewBindings.findChildViewById(root, id);
            if (author == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = (TextView) ViewBindings.findChildViewById(root, id);
            if (date == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed; the cast fails unless the layout's top
            // element is a ConstraintLayout.
            return new ConstraintRowBinding((ConstraintLayout) root, image, title, subtitle, caption, author, date);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

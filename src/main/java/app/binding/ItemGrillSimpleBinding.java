/*
 * Inflates the item_grill_simple row and keeps its six child views in final fields, so callers can
 * fill the row without repeating lookups. inflate runs the lookups in a fixed order inside a
 * labelled block. The first lookup that misses breaks out of the block, and the shared id variable
 * then names that view in the thrown NullPointerException. Every field is set once in the
 * constructor and never changes.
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
 * Binding for item_grill_simple, the schedule row of programmes still to come. The layout root
 * must be a ConstraintLayout.
 */
public final class ItemGrillSimpleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView presenterText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final View topLine;

    public ItemGrillSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull TextView hourText, @NonNull TextView presenterText,
            @NonNull TextView descriptionText, @NonNull View bottomLine, @NonNull View topLine) {
        this.rootView = rootView;
        this.icon = icon;
        this.hourText = hourText;
        this.presenterText = presenterText;
        this.descriptionText = descriptionText;
        this.bottomLine = bottomLine;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Passing parent lets the inflater build layout params that suit that parent even though the
     * row is not attached; with a null parent the row gets no such params.
     */
    @NonNull
    public static ItemGrillSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Not attached to parent. The caller adds getRoot() itself.
        View root = inflater.inflate(R.layout.item_grill_simple, parent, false);
        // Reassigned just before each lookup. For example, a layout lacking descriptionText, with
        // icon, hourText and presenterText present, leaves id at R.id.descriptionText when the
        // block breaks.
        int id;
        missingId: {
            // The lookups run in declaration order and stop at the first miss, so the error
            // reports only one missing id even if several are absent.
            id = R.id.icon;
            // An explicit cast follows the lookup, so a view with this id but of another class
            // fails with ClassCastException rather than with the missing-id error.
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.hourText;
            TextView hourText = (TextView) ViewBindings.findChildViewById(root, id);
            if (hourText == null) {
                break missingId;
            }

            id = R.id.presenterText;
            TextView presenterText = (TextView) ViewBindings.findChildViewById(root, id);
            if (presenterText == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(root, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.bottomLine;
            View bottomLine = ViewBindings.findChildViewById(root, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(root, id);
            if (topLine == null) {
                break missingId;
            }

            return new ItemGrillSimpleBinding((ConstraintLayout) root, icon, hourText, presenterText,
                    descriptionText, bottomLine, topLine);
        }
        // Reached only after a break. id still holds the first ID that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

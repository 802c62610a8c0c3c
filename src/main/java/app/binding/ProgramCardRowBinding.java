/*
 * Binds a row laid out in program_card_row, whose root is a ConstraintLayout with two image views
 * around a title. inflate builds the tree, adds it to the parent on request and passes it to bind.
 * bind looks each child up by id in a fixed order, and either returns a filled binding or throws
 * naming the first id it could not find.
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
 * Holder for a program row of the saved content: the program image (headerView), its title
 * (labelText) and the options button (bodyView).
 */
public final class ProgramCardRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView headerView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatImageView bodyView;

    public ProgramCardRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView headerView, @NonNull TextView labelText,
            @NonNull AppCompatImageView bodyView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.labelText = labelText;
        this.bodyView = bodyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is asked not to attach because with attachment it would return the parent
     * instead of the layout's own root, and bind needs that root; the parent still supplies layout
     * parameters.
     */
    @NonNull
    public static ProgramCardRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.program_card_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgramCardRowBinding bind(@NonNull View root) {
        int id;
        // Each break below comes right after an assignment to id, so after the block id names the
        // view that was absent; the block is left normally only through the return.
        missingId: {
            id = R.id.headerView;
            AppCompatImageView headerView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.bodyView;
            AppCompatImageView bodyView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (bodyView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout,
            // before any missing-view message.
            return new ProgramCardRowBinding((ConstraintLayout) root, headerView, labelText, bodyView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

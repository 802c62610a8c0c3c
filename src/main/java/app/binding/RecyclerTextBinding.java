/*
 * Binds the recycler_text layout. inflate inflates it unattached, requires containerList,
 * recyclerList and textEmpty in that order, and builds the binding with variant 0. If one of them
 * is not found, it throws a NullPointerException naming the first such id. The stored variant is
 * read only by getRoot, whose branches all return the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
    // Selects the layout variant this binding was created for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as View although inflate finds it as a ConstraintLayout, so callers must cast it to
     * use layout-specific methods.
     */
    @NonNull
    public final View container;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView textNoData;

    public RecyclerTextBinding(@NonNull ConstraintLayout rootView, @NonNull View container,
            @NonNull RecyclerView recycler, @NonNull TextView textNoData, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.container = container;
        this.recycler = recycler;
        this.textNoData = textNoData;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Every branch returns rootView, so variant does not affect the result.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated unattached; the caller adds the root to a container.
        View root = inflater.inflate(R.layout.recycler_text, parent, false);
        int id;
        // Each null lookup breaks to the error path. id names the view being searched at that
        // moment.
        missingId: {
            id = R.id.containerList;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.recyclerList;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.textEmpty;
            TextView textNoData = (TextView) ViewBindings.findChildViewById(root, id);
            if (textNoData == null) {
                break missingId;
            }

            // Bindings made by inflate always get variant 0.
            return new RecyclerTextBinding((ConstraintLayout) root, container, recycler, textNoData, 0);
        }
        // Runs only after a break, naming the id that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

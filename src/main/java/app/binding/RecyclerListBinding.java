/*
 * Binds the recycler_list layout, which holds a RecyclerView, a TextView and a divider view.
 * inflate inflates the layout unattached and looks up the three children in order. It then either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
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

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View divider;

    public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText, @NonNull View divider) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root, which is the inflated layout for bindings made by inflate.
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        int id;
        // A null lookup breaks out of this block to the error path. The return inside runs only
        // when all three views are found.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.textNoData;
            TextView textNoData = (TextView) ViewBindings.findChildViewById(root, id);
            if (textNoData == null) {
                break missingId;
            }

            // viewDivider is taken as a plain View, so no cast can fail on this lookup.
            id = R.id.viewDivider;
            View viewLine = ViewBindings.findChildViewById(root, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so recycler_list must have one as its top
            // element.
            return new RecyclerListBinding((ConstraintLayout) root, recycler, textNoData, viewLine);
        }
        // id still holds the id whose lookup failed, and getResourceName expands it for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

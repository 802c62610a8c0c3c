/*
 * Binds program_list_layout, a ConstraintLayout root holding an image, a title, a RecyclerView and
 * one more view, exposing them as final fields. Both inflate overloads end in bind, which finds
 * each child by id in the order written and either returns a binding or throws naming the first id
 * it lacks. The order of lookups decides which id is named when several are absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of program_list_layout: imageView, titleText, recyclerView, contentLayout.
 */
public final class ProgramListLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the view bound from emptyContentLayout; it is typed as plain View, so any view type
     * with that id is accepted.
     */
    @NonNull
    public final View contentLayout;

    public ProgramListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull View contentLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the new tree gets no layout parameters from a parent and is not added
     * anywhere.
     */
    @NonNull
    public static ProgramListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgramListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing true to the inflater would make it return the parent rather than this layout's
        // root, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.program_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ProgramListLayoutBinding bind(@NonNull View rootView) {
        // The starting 0 never reaches the throw, since every break is preceded by an assignment
        // to id.
        int id = 0;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The lookup uses emptyContentLayout while the field is named contentLayout.
            id = R.id.emptyContentLayout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            return new ProgramListLayoutBinding((ConstraintLayout) rootView, imageView, titleText, recyclerView, contentLayout);
        }
        // If only titleText is absent, imageView is found, id is set to R.id.titleText and the
        // break lands here, so the message ends with the full resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

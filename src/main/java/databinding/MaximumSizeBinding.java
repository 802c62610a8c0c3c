/*
 * Holds typed references to the views of the maximum_size layout, so callers reach the list, save
 * button and close icon without repeated lookups. The static inflate method inflates the layout,
 * finds the three required children in a fixed order and passes them with the root to the
 * constructor. Callers then read the public fields and show getRoot. There is no separate bind
 * step, so a view inflated by other means can only be wrapped through the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of maximum_size: the maximum download storage dialog with its list of choices, the save
 * button and the close icon.
 */
public final class MaximumSizeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ImageView closeButton;

    /**
     * Stores the views as given, with no lookup and no null check, so a direct caller must pass
     * the real views of one inflated layout.
     */
    public MaximumSizeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
            @NonNull Button saveButton, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.list = list;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates maximum_size, attaching it to parent only when attachToParent is set, and fails with
     * the name of the first required view that is absent.
     */
    @NonNull
    public static MaximumSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root rather than the
        // parent, and adding it by hand afterwards keeps that reference. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.maximum_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the id of the last view tried, so after a break it names the missing
        // one. For example, if list is found but saveButton is not, the message carries
        // saveButton's resource name.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.saveButton;
            Button saveButton = (Button) ViewBindings.findChildViewById(root, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, id);
            if (closeButton == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new MaximumSizeBinding((ConstraintLayout) root, list, saveButton, closeButton);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

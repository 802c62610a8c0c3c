/*
 * Binds a single-label row. inflate loads the layout, requires one label view and marks the result
 * variant 1. The public constructor lets other code wrap an existing root with a variant of its
 * choosing. The label is exposed both as labelText and as list, which are the same reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

public final class LabelItemBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View labelText;

    /** The same view under the name the station-alerts row reads it by. */
    @NonNull
    public final View list;

    public LabelItemBinding(@NonNull ConstraintLayout rootView, @NonNull View labelText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.labelText = labelText;
        // Both fields hold the same view.
        this.list = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated unattached, and no overload here attaches it, so the caller adds the root to a
        // parent if needed.
        View root = inflater.inflate(R.layout.label_item, parent, false);
        int id;
        missingId: {
            id = R.id.labelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break missingId;
            }

            // Throws a ClassCastException if the layout root is not a ConstraintLayout.
            return new LabelItemBinding((ConstraintLayout) root, labelText, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

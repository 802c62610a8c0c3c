/*
 * Binds a list with a title. inflate loads the layout, requires a recycler and a title text, and
 * wraps them with the ConstraintLayout root. A NullPointerException names the first id it cannot
 * find.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

public final class RecyclerWithTitleBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public RecyclerWithTitleBinding(ConstraintLayout rootView, RecyclerView recyclerView,
            TextView titleText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerWithTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated without attaching, and no overload here attaches it.
        View root = inflater.inflate(R.layout.recycler_with_title, parent, false);
        int id;
        // recyclerView2 is checked before titleText3. When both are missing, only recyclerView2 is
        // named in the error.
        missingId: {
            id = R.id.recyclerView2;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleText3;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
            return new RecyclerWithTitleBinding((ConstraintLayout) root, recyclerView, titleText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

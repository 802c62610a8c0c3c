/*
 * Binds a row with a switch, a title and a list beneath it. inflate loads the layout, requires a
 * SwitchCompat, a TextView and a RecyclerView by id, and builds a variant-0 binding from them. The
 * public constructor takes any views and any variant, which is why the three child fields are
 * typed as plain View. getRoot returns the same root for every variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

public final class SwitchListBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A SwitchCompat when built by inflate. Other constructors may supply any View, so check
     * before casting.
     */
    @NonNull
    public final View switchControl;

    @NonNull
    public final View titleText;

    @NonNull
    public final View recyclerView;

    public SwitchListBinding(@NonNull ConstraintLayout rootView, @NonNull View switchControl,
            @NonNull View titleText, @NonNull View recyclerView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.switchControl = switchControl;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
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
    public static SwitchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated unattached, and no overload here attaches it to the parent.
        View root = inflater.inflate(R.layout.switch_list, parent, false);
        int id;
        missingId: {
            // Ids are checked in the order switchControl2, name2, recyclerView. A break leaves id
            // naming the first one not found.
            id = R.id.switchControl2;
            SwitchCompat switchControl = (SwitchCompat) ViewBindings.findChildViewById(root, id);
            if (switchControl == null) {
                break missingId;
            }

            // The view with id name2 is bound as titleText.
            id = R.id.name2;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Inflated rows are always variant 0 here, unlike most other inflate methods, which
            // use 1.
            return new SwitchListBinding((ConstraintLayout) root, switchControl, titleText,
                    recyclerView, 0);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

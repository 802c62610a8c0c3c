/*
 * Wraps the size_warning layout's root and its three required child views so callers reach them as
 * typed fields. Both inflate overloads build the view tree unattached and add it to parent only on
 * request. They then hand the root to bind, which checks each child in turn before it builds the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of size_warning (SizeWarningFragment): title, the message with the downloaded size and
 * the accept button.
 */
public final class SizeWarningBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvContentMessage;

    @NonNull
    public final AppCompatButton btAccept;

    public SizeWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOk,
            @NonNull TextView tvContentMessage, @NonNull AppCompatButton btAccept) {
        this.rootView = rootView;
        this.tvOk = tvOk;
        this.tvContentMessage = tvContentMessage;
        this.btAccept = btAccept;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SizeWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is unattached and gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SizeWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for
        // that parent, while the attach step is left to the check below.
        View root = inflater.inflate(R.layout.size_warning, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static SizeWarningBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching, so after a break the id names the view
        // that was not found.
        int id = 0;
        missingId: {
            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }
            id = R.id.tvContentMessage;
            TextView tvContentMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvContentMessage == null) {
                break missingId;
            }
            id = R.id.btAccept;
            AppCompatButton btAccept = ViewBindings.findChildViewById(rootView, id);
            if (btAccept == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast fails even when all three children
            // exist.
            return new SizeWarningBinding((LinearLayout) rootView, tvOk, tvContentMessage, btAccept);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

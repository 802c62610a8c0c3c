/*
 * Builds the binding for the bottom sheet dialog layout. The one-argument inflate delegates to the
 * three-argument one, which inflates the tree and hands it to bind. bind checks the two views and
 * builds the binding.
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
 * Binding of bottom_sheet_dialog (BottomSheetDialogFragment): the message and its accept button.
 */
public final class BottomSheetDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final AppCompatButton buttonAccept;

    public BottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView textMessage,
            @NonNull AppCompatButton buttonAccept) {
        this.rootView = rootView;
        this.textMessage = textMessage;
        this.buttonAccept = buttonAccept;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for layout params. Attaching is left to the addView below,
        // which requires a non-null parent when attachToParent is set.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static BottomSheetDialogBinding bind(@NonNull View rootView) {
        // The 0 is overwritten before any use. After a break, id names the lookup that failed.
        int id = 0;
        missingId: {
            id = R.id.textMessage;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }
            id = R.id.buttonAccept;
            AppCompatButton buttonAccept = ViewBindings.findChildViewById(rootView, id);
            if (buttonAccept == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new BottomSheetDialogBinding((LinearLayout) rootView, textMessage, buttonAccept);
        }
        // For example, if buttonAccept is absent, id is R.id.buttonAccept and the exception names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the views of the alarm dialog layout. inflate builds the view tree, and bind finds the
 * close image, the two buttons and the number picker and hands them to the constructor as final
 * fields. Callers reach the views through these fields and the whole tree through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;

/**
 * View binding of layout/alarm_dialog.xml, written by hand in the form of the generated bindings.
 */
public final class AlarmDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button button;

    @NonNull
    public final NumberPicker picker;

    /**
     * Stores the views as passed. Within this class, bind is the only caller, and it passes them
     * only after checking that each one is present.
     */
    public AlarmDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage, @NonNull Button secondButton, @NonNull Button button, @NonNull NumberPicker picker) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.secondButton = secondButton;
        this.button = button;
        this.picker = picker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container and the
        // root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build the root's
        // layout params for that parent. Attaching, if asked for, is done by the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.alarm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmDialogBinding bind(@NonNull View root) {
        ImageView closeImage = root.findViewById(R.id.closeImage);
        // The lookups are checked in turn, and the first one missing throws with its resource
        // name. A layout without closeImage fails here before any other view is looked up.
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.closeImage)));
        }
        Button secondButton = root.findViewById(R.id.secondButton);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.secondButton)));
        }
        Button button = root.findViewById(R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.button)));
        }
        NumberPicker picker = root.findViewById(R.id.picker);
        if (picker == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.picker)));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new AlarmDialogBinding((LinearLayout) root, closeImage, secondButton, button, picker);
    }
}

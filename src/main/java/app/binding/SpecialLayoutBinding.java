package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of special_layout: a clickable container holding a title text. Used for the special
 * item of the news detail and for each row of the terms list.
 */
public final class SpecialLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    public SpecialLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView titleText) {
        this.root = rootView;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates special_layout, attaching it to parent only when attachToParent is set, and fails
     * with the name of the first required view that is absent.
     */
    @NonNull
    public static SpecialLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.special_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            return new SpecialLayoutBinding((FrameLayout) root, container, titleText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

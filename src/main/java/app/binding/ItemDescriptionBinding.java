package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordetor.ser.R;

/**
 * Shared by two layouts, told apart by variant: 0 is the item description dialog (closeButton and
 * title, built by the dialog itself), 1 is a row of the consent list (checkBox and textView,
 * built by inflate). The views of the other layout stay null.
 */
public final class ItemDescriptionBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final View root;

    public final AppCompatImageView closeButton;

    public final TextView title;

    public final CheckBox checkBox;

    public final TextView textView;

    public ItemDescriptionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView closeButton, @NonNull TextView title) {
        this.variant = 0;
        this.root = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.checkBox = null;
        this.textView = null;
    }

    public ItemDescriptionBinding(@NonNull View rootView, @NonNull CheckBox checkBox,
            @NonNull TextView textView) {
        this.variant = 1;
        this.root = rootView;
        this.closeButton = null;
        this.title = null;
        this.checkBox = checkBox;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates the consent row (variant 1).
     */
    @NonNull
    public static ItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(root, id);
        if (checkBox != null) {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(root, id);
            if (textView != null) {
                return new ItemDescriptionBinding(root, checkBox, textView);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds register_rs_data_complete_layout, a LinearLayout root with two image views, a title, a
 * custom text field, an inner LinearLayout, a checkbox, a notice text and two buttons. The
 * one-argument inflate delegates to the three-argument one, which inflates without attaching, adds
 * the root to the parent if asked, and calls bind. bind fetches the nine children by id in a fixed
 * order; it returns a binding only when all are found and otherwise throws naming the first
 * missing id. Callers reach the views through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.EditTextView;

/**
 * Binding of register_rs_data_complete_layout, the complete-data screen after a social login:
 * close icon and back image, title, the birthday field (or the known birthday's layout), the
 * terms checkbox with its legal notice, and the two buttons.
 */
public final class RegisterRsDataCompleteLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditTextView textField;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView textLegalNotice;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    public RegisterRsDataCompleteLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView image, @NonNull TextView title, @NonNull EditTextView textField, @NonNull LinearLayout layout, @NonNull CheckBox checkBox, @NonNull TextView textLegalNotice, @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
        this.title = title;
        this.textField = textField;
        this.layout = layout;
        this.checkBox = checkBox;
        this.textLegalNotice = textLegalNotice;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * Declared to return View, so callers wanting the LinearLayout use the rootView field instead.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterRsDataCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterRsDataCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachment would return the parent, not this layout's root, so the root
        // is added by hand afterwards.
        View root = inflater.inflate(R.layout.register_rs_data_complete_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static RegisterRsDataCompleteLayoutBinding bind(@NonNull View rootView) {
        // The initial 0 is overwritten before each possible break, so it never appears in the
        // error.
        int id = 0;
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.textField;
            // EditTextView is the app's own component; a child with this id of another type fails
            // with ClassCastException here.
            EditTextView textField = ViewBindings.findChildViewById(rootView, id);
            if (textField == null) {
                break missingId;
            }
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.textLegalNotice;
            TextView textLegalNotice = ViewBindings.findChildViewById(rootView, id);
            if (textLegalNotice == null) {
                break missingId;
            }
            id = R.id.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            // The root cast requires the layout root to be a LinearLayout.
            return new RegisterRsDataCompleteLayoutBinding((LinearLayout) rootView, icon, image, title, textField, layout, checkBox, textLegalNotice, firstButton, secondButton);
        }
        // For example, if the first eight children are found but secondButton is absent, id holds
        // R.id.secondButton and the message ends with its full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

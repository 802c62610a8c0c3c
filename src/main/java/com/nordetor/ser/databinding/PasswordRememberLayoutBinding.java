/*
 * Gives typed access to the root, close image, e-mail field and submit button of one inflated
 * password_remember_layout, so screen code does not have to search the tree again. Both inflate
 * methods route through bind, which checks the three child views in order and builds the binding
 * only when all of them are present.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.EditTextView;

/**
 * Binding of password_remember_layout, the forgotten-password screen: close button, the e-mail
 * field and the send button.
 */
public final class PasswordRememberLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final EditTextView emailField;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * The constructor is public, so a binding can also be built without bind; in that case nothing
     * here checks the arguments against null.
     */
    public PasswordRememberLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull EditTextView emailField, @NonNull AppCompatButton submitButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.emailField = emailField;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordRememberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from XML are not applied against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordRememberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and then calling addView keeps the returned root equal to the
        // layout's own top view. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.password_remember_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static PasswordRememberLayoutBinding bind(@NonNull View rootView) {
        // The starting 0 is always overwritten before any break can happen, so the thrown message
        // always names a real layout id.
        int id = 0;
        missingId: {
            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.emailField;
            EditTextView emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }
            id = R.id.submitButton;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new PasswordRememberLayoutBinding((LinearLayout) rootView, closeButton, emailField, submitButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

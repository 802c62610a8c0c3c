/*
 * Binds edit_profile_layout into thirteen final view fields under a LinearLayout root. These are a
 * close image, the initials text, a profile container with four EditTextView fields, an action
 * text and logout button, and a complete-profile container with its EditTextView and save button.
 * inflate inflates detached, optionally attaches, then calls bind. bind looks up the twelve child
 * views in declaration order and returns only once all of them are found. One shared id variable
 * carries the failed lookup to the single throw after the labeled block.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding of edit_profile_layout: the profile (initials, e-mail, nickname, country and birthday
 * fields, the delete-account link and log out) and the complete-profile form (birthday picker and
 * save), with the close button.
 */
public final class EditProfileLayoutBinding implements ViewBinding {
    /**
     * Root of the layout as a LinearLayout. getRoot returns it typed as View, and bind casts the
     * passed root to this type after the lookups.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView initialsText;

    /**
     * profileContainer and completeProfileContainer are separate LinearLayouts. This binding only
     * holds them and sets no visibility on either.
     */
    @NonNull
    public final LinearLayout profileContainer;

    /**
     * The EditTextView fields are cast from the generic lookup result. A view of another class
     * under the id throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final EditTextView emailField;

    @NonNull
    public final EditTextView nicknameField;

    @NonNull
    public final EditTextView countryField;

    @NonNull
    public final EditTextView birthdayField;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final AppCompatButton logoutButton;

    @NonNull
    public final LinearLayout completeProfileContainer;

    @NonNull
    public final EditTextView birthdayPickerField;

    @NonNull
    public final AppCompatButton saveButton;

    /**
     * Stores each view as given, so callers that build a binding this way skip every lookup and
     * check in bind.
     */
    public EditProfileLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull TextView initialsText, @NonNull LinearLayout profileContainer, @NonNull EditTextView emailField, @NonNull EditTextView nicknameField, @NonNull EditTextView countryField, @NonNull EditTextView birthdayField, @NonNull TextView actionText, @NonNull AppCompatButton logoutButton, @NonNull LinearLayout completeProfileContainer, @NonNull EditTextView birthdayPickerField, @NonNull AppCompatButton saveButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.initialsText = initialsText;
        this.profileContainer = profileContainer;
        this.emailField = emailField;
        this.nicknameField = nicknameField;
        this.countryField = countryField;
        this.birthdayField = birthdayField;
        this.actionText = actionText;
        this.logoutButton = logoutButton;
        this.completeProfileContainer = completeProfileContainer;
        this.birthdayPickerField = birthdayPickerField;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditProfileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, is passed only for layout parameters. The addView below does the
        // attaching, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.edit_profile_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static EditProfileLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it holds the id that was not
        // found.
        int id = 0;
        missingId: {
            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.initialsText;
            TextView initialsText = ViewBindings.findChildViewById(rootView, id);
            if (initialsText == null) {
                break missingId;
            }
            id = R.id.profileContainer;
            LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileContainer == null) {
                break missingId;
            }
            id = R.id.emailField;
            EditTextView emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }
            id = R.id.nicknameField;
            EditTextView nicknameField = ViewBindings.findChildViewById(rootView, id);
            if (nicknameField == null) {
                break missingId;
            }
            id = R.id.countryField;
            EditTextView countryField = ViewBindings.findChildViewById(rootView, id);
            if (countryField == null) {
                break missingId;
            }
            id = R.id.birthdayField;
            EditTextView birthdayField = ViewBindings.findChildViewById(rootView, id);
            if (birthdayField == null) {
                break missingId;
            }
            id = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.logoutButton;
            AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }
            id = R.id.completeProfileContainer;
            LinearLayout completeProfileContainer = ViewBindings.findChildViewById(rootView, id);
            if (completeProfileContainer == null) {
                break missingId;
            }
            id = R.id.birthdayPickerField;
            EditTextView birthdayPickerField = ViewBindings.findChildViewById(rootView, id);
            if (birthdayPickerField == null) {
                break missingId;
            }
            id = R.id.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all twelve lookups returned non-null. The cast of the root to
            // LinearLayout is the last check.
            return new EditProfileLayoutBinding((LinearLayout) rootView, closeButton, initialsText, profileContainer, emailField, nicknameField, countryField, birthdayField, actionText, logoutButton, completeProfileContainer, birthdayPickerField, saveButton);
        }
        // Example: if countryField exists but birthdayField does not, the lookups succeed through
        // countryField and the next one breaks with id equal to R.id.birthdayField. The exception
        // names that resource, and the later five views are never searched.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

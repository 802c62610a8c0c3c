/*
 * Binds login_layout, checking ten views below a LinearLayout root and keeping them as final
 * fields for the login screen's code to wire up. inflate builds the tree and calls bind, which
 * walks the ids in a labeled block and breaks to a single throw on the first one missing. The
 * Facebook button is the one view not stored by a concrete type. bind wraps that view in a small
 * ViewBinding whose getRoot returns it, so callers reach the button only through getRoot.
 */
package com.nordetor.ser.databinding;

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
 * Binding of login_layout, the e-mail/password login screen: the two fields, the session, forgot-
 * password, register and social buttons, keep-session checkbox, privacy link and close.
 */
public final class LoginLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView loginClose;

    @NonNull
    public final EditTextView lasEmgField;

    @NonNull
    public final EditTextView lasPassword;

    @NonNull
    public final CheckBox grillKeepSessionCheckbox;

    @NonNull
    public final AppCompatButton grillSession;

    @NonNull
    public final TextView grillForgot;

    @NonNull
    public final AppCompatButton grillButtonGeneric;

    @NonNull
    public final AppCompatButton grillButtonGoogle;

    /**
     * Typed as ViewBinding rather than as a widget; its getRoot yields the view found under
     * grillButtonFacebook, whatever its class.
     */
    @NonNull
    public final ViewBinding grillButtonFacebook;

    @NonNull
    public final TextView privacyTextView;

    public LoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView loginClose, @NonNull EditTextView lasEmgField, @NonNull EditTextView lasPassword, @NonNull CheckBox grillKeepSessionCheckbox, @NonNull AppCompatButton grillSession, @NonNull TextView grillForgot, @NonNull AppCompatButton grillButtonGeneric, @NonNull AppCompatButton grillButtonGoogle, @NonNull ViewBinding grillButtonFacebook, @NonNull TextView privacyTextView) {
        this.rootView = rootView;
        this.loginClose = loginClose;
        this.lasEmgField = lasEmgField;
        this.lasPassword = lasPassword;
        this.grillKeepSessionCheckbox = grillKeepSessionCheckbox;
        this.grillSession = grillSession;
        this.grillForgot = grillForgot;
        this.grillButtonGeneric = grillButtonGeneric;
        this.grillButtonGoogle = grillButtonGoogle;
        this.grillButtonFacebook = grillButtonFacebook;
        this.privacyTextView = privacyTextView;
    }

    /**
     * Declared to return View rather than LinearLayout, so callers using this method get only a
     * View; the rootView field keeps the LinearLayout type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and attaching by hand keeps the returned view as the inflated root,
        // which bind casts to LinearLayout; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.login_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static LoginLayoutBinding bind(@NonNull View rootView) {
        // The initial 0 is overwritten as the block's first step, before any break can happen, so
        // the throw never sees it.
        int id = 0;
        missingId: {
            id = R.id.loginClose;
            // Each lookup is checked before the next, so this order decides which id the message
            // names when several are missing; with both grillForgot and privacyTextView absent, id
            // holds R.id.grillForgot at the break.
            AppCompatImageView loginClose = ViewBindings.findChildViewById(rootView, id);
            if (loginClose == null) {
                break missingId;
            }
            id = R.id.lasEmgField;
            EditTextView lasEmgField = ViewBindings.findChildViewById(rootView, id);
            if (lasEmgField == null) {
                break missingId;
            }
            id = R.id.lasPassword;
            EditTextView lasPassword = ViewBindings.findChildViewById(rootView, id);
            if (lasPassword == null) {
                break missingId;
            }
            id = R.id.grillKeepSessionCheckbox;
            CheckBox grillKeepSessionCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (grillKeepSessionCheckbox == null) {
                break missingId;
            }
            id = R.id.grillSession;
            AppCompatButton grillSession = ViewBindings.findChildViewById(rootView, id);
            if (grillSession == null) {
                break missingId;
            }
            id = R.id.grillForgot;
            TextView grillForgot = ViewBindings.findChildViewById(rootView, id);
            if (grillForgot == null) {
                break missingId;
            }
            id = R.id.grillButtonGeneric;
            AppCompatButton grillButtonGeneric = ViewBindings.findChildViewById(rootView, id);
            if (grillButtonGeneric == null) {
                break missingId;
            }
            id = R.id.grillButtonGoogle;
            AppCompatButton grillButtonGoogle = ViewBindings.findChildViewById(rootView, id);
            if (grillButtonGoogle == null) {
                break missingId;
            }
            id = R.id.grillButtonFacebook;
            // Fetched as a plain View because it is stored only inside the wrapper below and is
            // never cast to a widget type.
            View grillButtonFacebookView = ViewBindings.findChildViewById(rootView, id);
            if (grillButtonFacebookView == null) {
                break missingId;
            }
            // ViewBinding has a single abstract method, getRoot, so a lambda can implement it; the
            // lambda captures the effectively final local, and every getRoot call returns that
            // same view.
            ViewBinding grillButtonFacebook = () -> grillButtonFacebookView;
            id = R.id.privacyTextView;
            TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
            if (privacyTextView == null) {
                break missingId;
            }
            return new LoginLayoutBinding((LinearLayout) rootView, loginClose, lasEmgField, lasPassword, grillKeepSessionCheckbox, grillSession, grillForgot, grillButtonGeneric, grillButtonGoogle, grillButtonFacebook, privacyTextView);
        }
        // Reached only through a break; the root's resources turn the numeric id into its resource
        // name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

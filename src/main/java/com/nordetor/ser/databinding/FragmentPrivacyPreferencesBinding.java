/*
 * Binds fragment_privacy_preferences into seven final fields: the LinearLayout root, a close
 * image, a RecyclerView, a policy TextView and three AppCompatButtons. inflate inflates detached,
 * optionally attaches, then defers to bind, which finds the six children in a fixed order. A
 * binding is built only when every lookup succeeds. Otherwise a NullPointerException names the
 * first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of fragment_privacy_preferences: close image, the list of privacy options, the policy
 * text with its link, and the three buttons (accept, the second, back).
 */
public final class FragmentPrivacyPreferencesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView closeImage;

    /**
     * The binding sets no adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView preferencesRecycler;

    @NonNull
    public final TextView policyText;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatButton thirdButton;

    /**
     * Stores the views exactly as passed. No lookup or type check runs on this path.
     */
    public FragmentPrivacyPreferencesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeImage, @NonNull RecyclerView preferencesRecycler, @NonNull TextView policyText, @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton, @NonNull AppCompatButton thirdButton) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.preferencesRecycler = preferencesRecycler;
        this.policyText = policyText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivacyPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivacyPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching happens in the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_privacy_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentPrivacyPreferencesBinding bind(@NonNull View rootView) {
        // Each assignment to id comes before its lookup, so the break leaves id on the view that
        // was not found.
        int id = 0;
        missingId: {
            id = R.id.closeImage;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.preferencesRecycler;
            RecyclerView preferencesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (preferencesRecycler == null) {
                break missingId;
            }
            id = R.id.policyText;
            TextView policyText = ViewBindings.findChildViewById(rootView, id);
            if (policyText == null) {
                break missingId;
            }
            // The three buttons are looked up last, so a layout missing both policyText and a
            // button reports only policyText.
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
            id = R.id.thirdButton;
            AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }
            // The cast of rootView to LinearLayout comes after every lookup, so a missing child is
            // reported before a wrong root type.
            return new FragmentPrivacyPreferencesBinding((LinearLayout) rootView, closeImage, preferencesRecycler, policyText, firstButton, secondButton, thirdButton);
        }
        // Example: if thirdButton is absent, five lookups pass and id is R.id.thirdButton at the
        // break. getResourceName turns it into the name in the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

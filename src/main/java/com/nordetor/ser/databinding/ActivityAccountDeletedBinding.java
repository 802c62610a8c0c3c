/*
 * Holds typed references to the views of the account-deleted layout, so its screen can switch
 * between loading, content and error without looking views up again. inflate builds the layout and
 * hands the root to bind, which finds each child by id and fails fast when one is absent. The
 * constructor stores what bind found, and getRoot returns the outermost FrameLayout.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of activity_account_deleted: the loading layout, and the scroll view with the content
 * (user initial, description) or the error layout, and the close button.
 */
public final class ActivityAccountDeletedBinding implements ViewBinding {
    /**
     * The layout's outermost view; bind casts the view it is given to FrameLayout, so a root of
     * another type throws ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView initialText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    public ActivityAccountDeletedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingLayout, @NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull TextView initialText, @NonNull TextView descriptionText, @NonNull LinearLayout errorLayout, @NonNull AppCompatImageView closeButton) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.initialText = initialText;
        this.descriptionText = descriptionText;
        this.errorLayout = errorLayout;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountDeletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached (attachToRoot false) so the call returns the layout's own root
        // rather than the parent; the parent still supplies layout params, and attaching is done
        // by hand below when asked.
        View root = inflater.inflate(R.layout.activity_account_deleted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ActivityAccountDeletedBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break it names the missing view; the 0 start is
        // overwritten before any lookup.
        int id = 0;
        // Each failed lookup breaks out of this labelled block and skips the constructor; the
        // return runs only when all seven views are found.
        missingId: {
            id = R.id.loadingLayout;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.initialText;
            TextView initialText = ViewBindings.findChildViewById(rootView, id);
            if (initialText == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.errorLayout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            return new ActivityAccountDeletedBinding((FrameLayout) rootView, loadingLayout, scrollView, contentLayout, initialText, descriptionText, errorLayout, closeButton);
        }
        // Example: with closeButton absent, id is R.id.closeButton here, and getResourceName gives
        // its full package:type/entry name, which goes into the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

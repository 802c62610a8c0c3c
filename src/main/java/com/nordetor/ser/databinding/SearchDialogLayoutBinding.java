/*
 * Turns the search dialog layout into typed view references. Either inflate creates the views, or
 * bind takes an existing root; bind then looks up each child by id and hands them all to the
 * constructor. The one-argument inflate forwards with no parent, and every path ends in bind, so a
 * returned binding always holds non-null views. The same EditText is exposed twice, as searchField
 * and searchEditText.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;

/**
 * View binding of layout/search_dialog_layout.xml, written by hand in the form of the generated bindings.
 */
public final class SearchDialogLayoutBinding implements ViewBinding {
    /**
     * The layout's root, the same object getRoot returns. bind casts the root view to
     * LinearLayout, so a layout whose root is another type fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelDialogSearch;

    @NonNull
    public final ImageView clearTextField;

    @NonNull
    public final ImageView buttonSearch;

    @NonNull
    public final EditText searchField;

    /** searchField under the name the search field's action listeners read. */
    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final RecyclerView bottomList;

    /**
     * Takes the views already found. searchField fills both searchField and searchEditText, so
     * both fields refer to one EditText and edits through either reach the same view.
     */
    public SearchDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelDialogSearch, @NonNull ImageView clearTextField, @NonNull ImageView buttonSearch, @NonNull EditText searchField, @NonNull FrameLayout bottomContainer, @NonNull RecyclerView bottomList) {
        this.rootView = rootView;
        this.cancelDialogSearch = cancelDialogSearch;
        this.clearTextField = clearTextField;
        this.buttonSearch = buttonSearch;
        this.searchField = searchField;
        this.searchEditText = searchField;
        this.bottomContainer = bottomContainer;
        this.bottomList = bottomList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's own root rather than the parent,
        // which is what bind needs; passing the parent still lets it build the root's layout
        // params. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.search_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchDialogLayoutBinding bind(@NonNull View root) {
        // Each lookup searches root and its whole subtree. The first id not found stops bind with
        // a NullPointerException whose message carries that id's resource name, so later views are
        // never looked up.
        TextView cancelDialogSearch = root.findViewById(R.id.cancelDialogSearch);
        if (cancelDialogSearch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.cancelDialogSearch)));
        }
        ImageView clearTextField = root.findViewById(R.id.clearTextField);
        if (clearTextField == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.clearTextField)));
        }
        ImageView buttonSearch = root.findViewById(R.id.buttonSearch);
        if (buttonSearch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.buttonSearch)));
        }
        EditText searchField = root.findViewById(R.id.searchField);
        if (searchField == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.searchField)));
        }
        FrameLayout bottomContainer = root.findViewById(R.id.bottomContainer);
        if (bottomContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.bottomContainer)));
        }
        RecyclerView bottomList = root.findViewById(R.id.bottomList);
        if (bottomList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.bottomList)));
        }
        return new SearchDialogLayoutBinding((LinearLayout) root, cancelDialogSearch, clearTextField, buttonSearch, searchField, bottomContainer, bottomList);
    }
}

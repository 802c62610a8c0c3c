/*
 * Gives typed access to the search screen's views: the search icon, the close button, the text
 * field, the TabLayout and the ViewPager2. Both inflate forms end in bind, which finds the five
 * children by id in a fixed order and fails on the first one that is absent. A built binding
 * therefore never holds a null view.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.nordetor.ser.R;

/**
 * View binding of layout/search_fragment_layout.xml, written by hand in the form of the generated bindings.
 */
public final class SearchFragmentLayoutBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ViewPager2 pager;

    public SearchFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchIcon, @NonNull ImageView closeButton, @NonNull EditText searchField, @NonNull TabLayout tab, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.closeButton = closeButton;
        this.searchField = searchField;
        this.tab = tab;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attaching, giving a detached root without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the returned view as the layout root instead of the parent. The
        // separate addView does the attaching and needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.search_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFragmentLayoutBinding bind(@NonNull View root) {
        // Lookups run in the order searchIcon, closeButton, searchField, tab, pager. A missing one
        // throws NullPointerException naming its resource id; for example, an absent pager is
        // reported only after the four earlier views were found.
        ImageView searchIcon = root.findViewById(R.id.searchIcon);
        if (searchIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.searchIcon)));
        }
        ImageView closeButton = root.findViewById(R.id.closeButton);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.closeButton)));
        }
        EditText searchField = root.findViewById(R.id.searchField);
        if (searchField == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.searchField)));
        }
        TabLayout tab = root.findViewById(R.id.tab);
        if (tab == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.tab)));
        }
        ViewPager2 pager = root.findViewById(R.id.pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.pager)));
        }
        // The cast runs after all lookups succeed, so a missing child is reported before a wrong
        // root type.
        return new SearchFragmentLayoutBinding((LinearLayout) root, searchIcon, closeButton, searchField, tab, pager);
    }
}

/*
 * Binds fragment_renra_ria into eight final fields: a LinearLayout root, four AppCompatButtons, a
 * TextView and two RecyclerViews. The single inflate overload inflates detached, adds the root to
 * the parent if asked and passes it to bind, which looks up the seven children in order. A missing
 * child aborts with a NullPointerException naming its id, so callers never receive a partly filled
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of fragment_renra_ria, the station selector: back, the favourite station, the location
 * button and the stations near, the search button and every station, and the next button.
 */
public final class FragmentRenraRiaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton selectorBack;

    /**
     * A plain TextView, unlike its neighbours, which are AppCompatButtons. Any view class that
     * extends TextView, buttons included, would still pass this cast.
     */
    @NonNull
    public final TextView selectorFavourite;

    @NonNull
    public final AppCompatButton selectorLocation;

    /**
     * selectorLocationStations and selectorAllStations are two distinct RecyclerViews. The binding
     * holds them but sets no adapter on either.
     */
    @NonNull
    public final RecyclerView selectorLocationStations;

    @NonNull
    public final AppCompatButton selectorSearch;

    @NonNull
    public final RecyclerView selectorAllStations;

    @NonNull
    public final AppCompatButton selectorNext;

    /**
     * Public, so a binding can be built from existing views, bypassing the checks in bind.
     */
    public FragmentRenraRiaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton selectorBack,
            @NonNull TextView selectorFavourite, @NonNull AppCompatButton selectorLocation,
            @NonNull RecyclerView selectorLocationStations, @NonNull AppCompatButton selectorSearch,
            @NonNull RecyclerView selectorAllStations, @NonNull AppCompatButton selectorNext) {
        this.rootView = rootView;
        this.selectorBack = selectorBack;
        this.selectorFavourite = selectorFavourite;
        this.selectorLocation = selectorLocation;
        this.selectorLocationStations = selectorLocationStations;
        this.selectorSearch = selectorSearch;
        this.selectorAllStations = selectorAllStations;
        this.selectorNext = selectorNext;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRenraRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // There is no parentless overload here, so callers pass null and false themselves to get a
        // detached root. With attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_renra_ria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentRenraRiaBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only after a break, where it names the
        // missing view.
        int id = 0;
        missingId: {
            id = R.id.selectorBack;
            AppCompatButton selectorBack = ViewBindings.findChildViewById(rootView, id);
            if (selectorBack == null) {
                break missingId;
            }
            id = R.id.selectorFavourite;
            TextView selectorFavourite = ViewBindings.findChildViewById(rootView, id);
            if (selectorFavourite == null) {
                break missingId;
            }
            id = R.id.selectorLocation;
            AppCompatButton selectorLocation = ViewBindings.findChildViewById(rootView, id);
            if (selectorLocation == null) {
                break missingId;
            }
            // The lookups follow the field order. That order only decides which missing id is
            // reported when several are absent.
            id = R.id.selectorLocationStations;
            RecyclerView selectorLocationStations = ViewBindings.findChildViewById(rootView, id);
            if (selectorLocationStations == null) {
                break missingId;
            }
            id = R.id.selectorSearch;
            AppCompatButton selectorSearch = ViewBindings.findChildViewById(rootView, id);
            if (selectorSearch == null) {
                break missingId;
            }
            id = R.id.selectorAllStations;
            RecyclerView selectorAllStations = ViewBindings.findChildViewById(rootView, id);
            if (selectorAllStations == null) {
                break missingId;
            }
            id = R.id.selectorNext;
            AppCompatButton selectorNext = ViewBindings.findChildViewById(rootView, id);
            if (selectorNext == null) {
                break missingId;
            }
            return new FragmentRenraRiaBinding((LinearLayout) rootView, selectorBack, selectorFavourite,
                    selectorLocation, selectorLocationStations, selectorSearch, selectorAllStations, selectorNext);
        }
        // Example: with all views present except selectorNext, six lookups pass and the seventh
        // breaks with id equal to R.id.selectorNext. The message then ends with its resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

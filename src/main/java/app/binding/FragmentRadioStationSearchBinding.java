/*
 * Wraps the station search screen's layout: a top bar, a search field, the station RecyclerView
 * and a ConstraintLayout for the no-results state. The one-argument inflate delegates to the
 * three-argument one, which inflates and then delegates to bind. bind does all the lookups, so it
 * also serves for a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.topBar.TopBar;

/**
 * Binding of fragment_radio_station_search, the station search screen: top bar, search field, the
 * station list and the no-results view.
 */
public final class FragmentRadioStationSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TopBar toolbar;

    @NonNull
    public final EditText searchStationEditText;

    @NonNull
    public final RecyclerView rvStations;

    @NonNull
    public final ConstraintLayout clNoResults;

    public FragmentRadioStationSearchBinding(@NonNull LinearLayout rootView, @NonNull TopBar toolbar, @NonNull EditText searchStationEditText, @NonNull RecyclerView rvStations, @NonNull ConstraintLayout clNoResults) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchStationEditText = searchStationEditText;
        this.rvStations = rvStations;
        this.clNoResults = clNoResults;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRadioStationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params for the root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRadioStationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_radio_station_search, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true; a null parent then throws a
            // NullPointerException here, before any lookup.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentRadioStationSearchBinding bind(@NonNull View rootView) {
        // The 0 is overwritten before the first possible break, so the error path always sees a
        // real id.
        int id = 0;
        missingId: {
            id = R.id.toolbar;
            // findChildViewById is generic, so the assignment picks the type; a view of another
            // class under this id throws ClassCastException here rather than breaking out.
            TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.searchStationEditText;
            EditText searchStationEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchStationEditText == null) {
                break missingId;
            }
            id = R.id.rvStations;
            RecyclerView rvStations = ViewBindings.findChildViewById(rootView, id);
            if (rvStations == null) {
                break missingId;
            }
            id = R.id.clNoResults;
            ConstraintLayout clNoResults = ViewBindings.findChildViewById(rootView, id);
            if (clNoResults == null) {
                break missingId;
            }
            // The cast requires the view passed to bind to be a LinearLayout; bind on any other
            // view fails here even if all four children are present.
            return new FragmentRadioStationSearchBinding((LinearLayout) rootView, toolbar, searchStationEditText, rvStations, clNoResults);
        }
        // For example, a layout lacking rvStations breaks at the third step, and the message
        // carries the full resource name of R.id.rvStations.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.presentation.components.recyclerSerTellsYouTab.SerTellsYouTabRecyclerView;

/**
 * Binding of the "tells you" tabs row of the home cover: the root and the tab list. The home
 * adapter looks the views up and builds it; variant tells which layout built it.
 */
public final class TellYouTabBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SerTellsYouTabRecyclerView tabs;

    /** The same tab list under the name the tabs row's holder reads. */
    @NonNull
    public final SerTellsYouTabRecyclerView tabsView;

    public TellYouTabBinding(@NonNull ConstraintLayout rootView, @NonNull SerTellsYouTabRecyclerView tabs,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.tabs = tabs;
        this.tabsView = tabs;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

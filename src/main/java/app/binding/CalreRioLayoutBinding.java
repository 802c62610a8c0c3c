package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ads.StickyAdView;
import com.nordetor.ser.presentation.components.topBar.TopBar;
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView;

/**
 * Binding of calre_rio_layout (the home cover): top bar, the cover list inside its pull-to-refresh
 * and the sticky ad. CalreRioBindingInflater inflates the layout and builds it.
 */
public final class CalreRioLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final CalreRioRecyclerView calreRioRecycler;

    @NonNull
    public final StickyAdView stickyAd;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public CalreRioLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TopBar topBar,
            @NonNull CalreRioRecyclerView calreRioRecycler, @NonNull StickyAdView stickyAd,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.calreRioRecycler = calreRioRecycler;
        this.stickyAd = stickyAd;
        this.swipeRefresh = swipeRefresh;
    }

    /** The cover list under the name the showcase tour's handler (CallbackDispatcher kind 15) reads. */
    @NonNull
    public final CalreRioRecyclerView getRecyclerView() {
        return calreRioRecycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

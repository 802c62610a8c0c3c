package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.presentation.components.recyclerHomeMostReadNews.HomeMostReadNewsRecyclerView;

/**
 * Holder for a root layout and its news list, both supplied by the caller. getRoot always returns
 * the root as given.
 */
public final class MostReadNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeMostReadNewsRecyclerView newsRecycler;

    public MostReadNewsBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeMostReadNewsRecyclerView newsRecycler) {
        this.rootView = rootView;
        this.newsRecycler = newsRecycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

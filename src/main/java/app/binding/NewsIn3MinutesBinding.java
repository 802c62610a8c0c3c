package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the "news in 3 minutes" row of the home cover: the carousel and the view shown with
 * it. The cover adapter looks the views up itself and builds this binding (variant 0).
 */
public final class NewsIn3MinutesBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView carouselView;

    @NonNull
    public final View cvEmpty;

    public NewsIn3MinutesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView carouselView,
            @NonNull View cvEmpty, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.carouselView = carouselView;
        this.cvEmpty = cvEmpty;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

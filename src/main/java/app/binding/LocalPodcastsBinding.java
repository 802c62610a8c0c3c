package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the local podcasts section of the home cover: the container of the podcast cards,
 * the container of the favourite station, the section title, the card list and the station name.
 * The home adapter looks the views up and builds it.
 */
public final class LocalPodcastsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout cardsContainer;

    @NonNull
    public final ConstraintLayout stationContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView cardsList;

    @NonNull
    public final TextView stationName;

    public LocalPodcastsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cardsContainer,
            @NonNull ConstraintLayout stationContainer, @NonNull TextView title,
            @NonNull RecyclerView cardsList, @NonNull TextView stationName) {
        this.root = rootView;
        this.cardsContainer = cardsContainer;
        this.stationContainer = stationContainer;
        this.title = title;
        this.cardsList = cardsList;
        this.stationName = stationName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

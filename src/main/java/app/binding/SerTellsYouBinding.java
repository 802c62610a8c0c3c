package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a tells-you section of the home cover: the text shown when the section has no
 * audio, the horizontal list of audio cards and the section title. The home adapter looks the
 * views up and builds it.
 */
public final class SerTellsYouBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView emptyView;

    @NonNull
    public final RecyclerView rvSerTellsYou;

    @NonNull
    public final TextView tvSerTellsYou;

    public SerTellsYouBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView emptyView,
            @NonNull RecyclerView rvSerTellsYou, @NonNull TextView tvSerTellsYou) {
        this.root = rootView;
        this.emptyView = emptyView;
        this.rvSerTellsYou = rvSerTellsYou;
        this.tvSerTellsYou = tvSerTellsYou;
    }

    /** The list of audio cards, under the name the cover list reads. */
    @NonNull
    public final RecyclerView getCardRecycler() {
        return rvSerTellsYou;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

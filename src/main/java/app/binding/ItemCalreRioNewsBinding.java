package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;
import com.nordetor.ser.presentation.components.recyclerStationNews.StationNewsRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * One binding class for two layouts, told apart by variant: 1 is the news row of the home cover
 * (title and the horizontal list of news, item_calre_rio_news), 2 is a news-in-3-minutes row
 * (play button, date and title). The views a variant lacks are null.
 */
public final class ItemCalreRioNewsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /** Variant 2: the play button of the row (also read as buttonPlay). */
    public final ButtonPlay ivPlay;

    /** Variant 2: the date text. */
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /** Variant 1: the horizontal list of news. */
    public final StationNewsRecyclerView rvNews;

    public final int variant;

    public ItemCalreRioNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonPlay ivPlay,
            @NonNull TextView tvDate, @NonNull TextView tvTitle, int variant) {
        this.root = rootView;
        this.ivPlay = ivPlay;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.rvNews = null;
        this.variant = variant;
    }

    public ItemCalreRioNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
            @NonNull StationNewsRecyclerView rvNews) {
        this.root = rootView;
        this.ivPlay = null;
        this.tvDate = null;
        this.tvTitle = tvTitle;
        this.rvNews = rvNews;
        this.variant = 1;
    }

    /** The play button under the name the player state handler reads. */
    public final ButtonPlay getButtonPlay() {
        return ivPlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemCalreRioNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflates item_calre_rio_news (variant 1), attaching it to parent only when attachToParent is
     * set, and fails with the name of the first required view that is absent.
     */
    @NonNull
    public static ItemCalreRioNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_calre_rio_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.rvNews;
            StationNewsRecyclerView rvNews = (StationNewsRecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvNews == null) {
                break missingId;
            }
            return new ItemCalreRioNewsBinding((ConstraintLayout) root, tvTitle, rvNews);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

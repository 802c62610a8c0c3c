/*
 * Wraps podcast_list_layout, whose root is a LinearLayout, holding its header button and title, an
 * error area with its text, the podcast list and a second error text. Both inflate overloads
 * funnel into bind. bind finds the six children in order and either returns the full binding or
 * throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of podcast_list_layout: podcastButton, tvTitlePodcast, clErrorLoader, tvError, rvPodcastsList, errorList.
 */
public final class PodcastListLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView podcastButton;

    @NonNull
    public final TextView tvTitlePodcast;

    /**
     * bind takes this view from findChildViewById with no explicit cast, so the view with this id
     * must be a LinearLayout or the assignment throws a ClassCastException.
     */
    @NonNull
    public final LinearLayout clErrorLoader;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final RecyclerView rvPodcastsList;

    @NonNull
    public final TextView errorList;

    public PodcastListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView podcastButton, @NonNull TextView tvTitlePodcast, @NonNull LinearLayout clErrorLoader, @NonNull TextView tvError, @NonNull RecyclerView rvPodcastsList, @NonNull TextView errorList) {
        this.rootView = rootView;
        this.podcastButton = podcastButton;
        this.tvTitlePodcast = tvTitlePodcast;
        this.clErrorLoader = clErrorLoader;
        this.tvError = tvError;
        this.rvPodcastsList = rvPodcastsList;
        this.errorList = errorList;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PodcastListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PodcastListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached with parent for layout params, then attaches by hand so that root is
        // the list layout itself. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.podcast_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static PodcastListLayoutBinding bind(@NonNull View rootView) {
        // The 0 is never used for a lookup; each break follows an assignment, so id names the view
        // that failed.
        int id = 0;
        missingId: {
            id = R.id.podcastButton;
            ImageView podcastButton = ViewBindings.findChildViewById(rootView, id);
            if (podcastButton == null) {
                break missingId;
            }
            id = R.id.tvTitlePodcast;
            TextView tvTitlePodcast = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePodcast == null) {
                break missingId;
            }
            id = R.id.clErrorLoader;
            // findChildViewById is generic, so the target type is inferred from the variable. A
            // wrong view type shows up as a ClassCastException on this line rather than as the
            // missing-view message.
            LinearLayout clErrorLoader = ViewBindings.findChildViewById(rootView, id);
            if (clErrorLoader == null) {
                break missingId;
            }
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.rvPodcastsList;
            RecyclerView rvPodcastsList = ViewBindings.findChildViewById(rootView, id);
            if (rvPodcastsList == null) {
                break missingId;
            }
            id = R.id.errorList;
            TextView errorList = ViewBindings.findChildViewById(rootView, id);
            if (errorList == null) {
                break missingId;
            }
            // The root cast assumes the inflated layout's root is a LinearLayout, which matches
            // the field and the narrowed return type of getRoot.
            return new PodcastListLayoutBinding((LinearLayout) rootView, podcastButton, tvTitlePodcast, clErrorLoader, tvError, rvPodcastsList, errorList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

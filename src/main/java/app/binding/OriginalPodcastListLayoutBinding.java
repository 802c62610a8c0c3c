/*
 * Turns original_podcast_list_layout into one object holding its close button, title, list and
 * empty view. Both inflate overloads end in bind, the only place where views are looked up, and
 * the one-argument form inflates detached with no parent. bind can also wrap a view inflated
 * elsewhere, as long as its root is a ConstraintLayout that holds all four ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of original_podcast_list_layout: closeButton, titleText, recyclerView, emptyLayout.
 */
public final class OriginalPodcastListLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View emptyLayout;

    public OriginalPodcastListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull View emptyLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OriginalPodcastListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and attachToParent
        // false means the view is added nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OriginalPodcastListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned view as the
        // layout root itself. Attaching during inflate would return the parent instead.
        View root = inflater.inflate(R.layout.original_podcast_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static OriginalPodcastListLayoutBinding bind(@NonNull View rootView) {
        // id starts at 0 only so that it has a value. Every path to the error code passes through
        // one of the assignments below, so getResourceName never sees 0.
        int id = 0;
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.emptyLayout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            return new OriginalPodcastListLayoutBinding((ConstraintLayout) rootView, closeButton, titleText, recyclerView, emptyLayout);
        }
        // getResourceName turns the id into its full resource name, with package, type and entry,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

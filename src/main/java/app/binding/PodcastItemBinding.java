/*
 * Binds podcast_item to its image, title and options icon. inflate creates the layout and passes
 * it to bind, which finds the three children by id and wraps them, throwing if one is absent. bind
 * can also be used on its own with a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of podcast_item: image, title, button.
 */
public final class PodcastItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView button;

    public PodcastItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull TextView title, @NonNull AppCompatImageView button) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.button = button;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PodcastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PodcastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the view by hand, so the result is the item root even when it
        // is attached. attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.podcast_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static PodcastItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // The field names differ from the ids: image is podcastImage, title is podcastTitle
            // and button is optionsIcon. Renaming an id in the layout means changing it here, not
            // the field.
            id = R.id.podcastImage;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.podcastTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.optionsIcon;
            AppCompatImageView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Reached only when all three views were found; the cast needs the layout root to be a
            // ConstraintLayout.
            return new PodcastItemBinding((ConstraintLayout) rootView, image, title, button);
        }
        // For example, with optionsIcon absent, id still holds R.id.optionsIcon and the message
        // ends with that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

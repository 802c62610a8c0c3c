/*
 * Inflates the video header layout and collects its title, subtitle, author and date texts, the
 * image and the play button into one holder. inflate creates the tree unattached, adds it to
 * parent if asked, then looks up the six children in a fixed order inside a labelled block. The
 * first missing child ends the block and the method throws with that view's resource name. The
 * holder is built only when all six are found.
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

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for video_header_layout, the header of a news item that carries a video: texts, the
 * video's image and its play button. The layout root must be a ConstraintLayout.
 */
public final class VideoHeaderLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView date;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView playButton;

    public VideoHeaderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView author, @NonNull TextView date,
            @NonNull AppCompatImageView image, @NonNull AppCompatImageView playButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.author = author;
        this.date = date;
        this.image = image;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * There is no separate bind here, so lookup and failure handling happen inside this method,
     * after any attach to parent.
     */
    @NonNull
    public static VideoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than parent,
        // and parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.video_header_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here before any lookup runs. If a
            // lookup fails later, the new view stays attached to parent.
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.author;
            TextView author = (TextView) ViewBindings.findChildViewById(root, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = (TextView) ViewBindings.findChildViewById(root, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.playButton;
            AppCompatImageView playButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (playButton == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed, and the cast requires the layout root to
            // be a ConstraintLayout.
            return new VideoHeaderLayoutBinding((ConstraintLayout) root, title, subtitle, author, date,
                    image, playButton);
        }
        // Reached only after a break. id still holds the first ID that was not found.
        String missingId = root.getResources().getResourceName(id);
        // For example, a layout with no playButton child fails here with that id's name, after the
        // other five lookups have succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

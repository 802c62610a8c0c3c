/*
 * Inflates news_video_item and wraps its root together with the image, play button and caption
 * found inside it, so a caller gets every view at once or an exception. inflate always inflates
 * without attaching, then adds the view itself when asked to. The constructor only stores the
 * views.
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
 * Binding of news_video_item: a video block of a news detail, its image with a play button and
 * its caption.
 */
public final class NewsVideoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final TextView caption;

    public NewsVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
            @NonNull AppCompatImageView playButton, @NonNull TextView caption) {
        this.root = rootView;
        this.image = image;
        this.playButton = playButton;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates news_video_item, attaching it to parent only when attachToParent is set, and fails
     * with the name of the first required view that is absent.
     */
    @NonNull
    public static NewsVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the layout params come from parent while leaving
        // attachment to the next step. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.news_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the id that failed. For example, if playButton is absent, id is R.id.playButton
        // and the message names it.
        missingId: {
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
            id = R.id.caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
            if (caption == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new NewsVideoBinding((ConstraintLayout) root, image, playButton, caption);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

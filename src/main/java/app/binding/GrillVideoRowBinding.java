/*
 * Binds layout grill_video_row. inflate creates the view tree, then bind looks up each of the
 * sixteen required child views by id and passes them with the root to the private constructor,
 * which exposes them as public final fields. bind is the only path to an instance, so every field
 * is non-null once built. If any id is absent, bind throws a NullPointerException naming the first
 * missing resource in lookup order rather than returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/grill_video_row.xml, written by hand in the form of the generated bindings.
 */
public final class GrillVideoRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View topLine;

    @NonNull
    public final View highlight;

    @NonNull
    public final LinearLayout contentArea;

    @NonNull
    public final TextView hour;

    @NonNull
    public final TextView presenter;

    @NonNull
    public final TextView description;

    @NonNull
    public final FrameLayout pendingContainer;

    @NonNull
    public final ImageView liveButton;

    @NonNull
    public final View liveIndicator;

    @NonNull
    public final TextView liveHour;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final TextView hourBadge;

    @NonNull
    public final ImageView videoButton;

    @NonNull
    public final FrameLayout noVideoContainer;

    @NonNull
    public final TextView finishedHour;

    @NonNull
    public final View bottomLine;

    /**
     * Private, so only bind can call it, and only after every lookup has succeeded.
     */
    private GrillVideoRowBinding(@NonNull ConstraintLayout rootView, @NonNull View topLine, @NonNull View highlight, @NonNull LinearLayout contentArea, @NonNull TextView hour, @NonNull TextView presenter, @NonNull TextView description, @NonNull FrameLayout pendingContainer, @NonNull ImageView liveButton, @NonNull View liveIndicator, @NonNull TextView liveHour, @NonNull FrameLayout videoContainer, @NonNull TextView hourBadge, @NonNull ImageView videoButton, @NonNull FrameLayout noVideoContainer, @NonNull TextView finishedHour, @NonNull View bottomLine) {
        this.rootView = rootView;
        this.topLine = topLine;
        this.highlight = highlight;
        this.contentArea = contentArea;
        this.hour = hour;
        this.presenter = presenter;
        this.description = description;
        this.pendingContainer = pendingContainer;
        this.liveButton = liveButton;
        this.liveIndicator = liveIndicator;
        this.liveHour = liveHour;
        this.videoContainer = videoContainer;
        this.hourBadge = hourBadge;
        this.videoButton = videoButton;
        this.noVideoContainer = noVideoContainer;
        this.finishedHour = finishedHour;
        this.bottomLine = bottomLine;
    }

    /**
     * Returns the root as its ConstraintLayout type, which bind enforced with a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout_ attributes on the XML root are
     * not turned into layout params.
     */
    @NonNull
    public static GrillVideoRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GrillVideoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // instead of parent; the root is then added by hand when asked. The parent is still used
        // to build the root's layout params. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.grill_video_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static GrillVideoRowBinding bind(@NonNull View root) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // Each step sets id before its lookup and breaks out on null, skipping the rest. For
        // example, if both the hour and finished-hour views are missing, the break happens at
        // grill_video_hour and that name is reported.
        missingId: {
            id = R.id.grill_video_top_line;
            // findChildViewById searches the views under root, not root itself. The cast to the
            // declared type throws ClassCastException if the layout uses an incompatible view
            // class under that id.
            View topLine = (View) ViewBindings.findChildViewById(root, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.grill_video_highlight;
            View highlight = (View) ViewBindings.findChildViewById(root, id);
            if (highlight == null) {
                break missingId;
            }

            id = R.id.grill_video_content_area;
            LinearLayout contentArea = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (contentArea == null) {
                break missingId;
            }

            id = R.id.grill_video_hour;
            TextView hour = (TextView) ViewBindings.findChildViewById(root, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.grill_video_presenter;
            TextView presenter = (TextView) ViewBindings.findChildViewById(root, id);
            if (presenter == null) {
                break missingId;
            }

            id = R.id.grill_video_description;
            TextView description = (TextView) ViewBindings.findChildViewById(root, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.grill_video_pending_container;
            FrameLayout pendingContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (pendingContainer == null) {
                break missingId;
            }

            id = R.id.grill_video_live_button;
            ImageView liveButton = (ImageView) ViewBindings.findChildViewById(root, id);
            if (liveButton == null) {
                break missingId;
            }

            id = R.id.grill_video_live_indicator;
            View liveIndicator = (View) ViewBindings.findChildViewById(root, id);
            if (liveIndicator == null) {
                break missingId;
            }

            id = R.id.grill_video_live_hour;
            TextView liveHour = (TextView) ViewBindings.findChildViewById(root, id);
            if (liveHour == null) {
                break missingId;
            }

            id = R.id.grill_video_video_container;
            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.grill_video_hour_badge;
            TextView hourBadge = (TextView) ViewBindings.findChildViewById(root, id);
            if (hourBadge == null) {
                break missingId;
            }

            id = R.id.grill_video_video_button;
            ImageView videoButton = (ImageView) ViewBindings.findChildViewById(root, id);
            if (videoButton == null) {
                break missingId;
            }

            id = R.id.grill_video_no_video_container;
            FrameLayout noVideoContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (noVideoContainer == null) {
                break missingId;
            }

            id = R.id.grill_video_finished_hour;
            TextView finishedHour = (TextView) ViewBindings.findChildViewById(root, id);
            if (finishedHour == null) {
                break missingId;
            }

            id = R.id.grill_video_bottom_line;
            View bottomLine = (View) ViewBindings.findChildViewById(root, id);
            if (bottomLine == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. Casting root to ConstraintLayout
            // throws ClassCastException if the layout's root is another type.
            return new GrillVideoRowBinding((ConstraintLayout) root, topLine, highlight, contentArea, hour, presenter, description, pendingContainer, liveButton, liveIndicator, liveHour, videoContainer, hourBadge, videoButton, noVideoContainer, finishedHour, bottomLine);
        }
        // getResourceName turns the saved id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException for an id it cannot resolve.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

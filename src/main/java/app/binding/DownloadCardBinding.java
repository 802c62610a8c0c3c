/*
 * Exposes the views of the download_card layout as public final fields, so callers reach each row
 * widget without doing their own lookups. The static inflate method inflates the layout unattached
 * and searches for each required child id in a fixed order. If every view is found, it passes them
 * to the constructor. The first id it cannot find stops the search and is reported in a
 * NullPointerException. Two more icons are not passed in at all: the constructor searches the root
 * for them with findViewById, so inflate never checks them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.progress_bar_download.ProgressBarDownload;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DownloadCardBinding implements ViewBinding {
    /**
     * Root of the inflated layout. getRoot hands it out, and the constructor searches it for the
     * two icons that are not passed in.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatImageView favoriteIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView deleteIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBarDownload downloadProgress;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    /** The row's download and downloaded marks, one shown at a time by its download observer. */
    @NonNull
    public final AppCompatImageView downloadIcon;

    /**
     * Like downloadIcon, this is filled by searching rootView in the constructor rather than from
     * an argument, so its value depends only on what the root contains.
     */
    @NonNull
    public final AppCompatImageView completedIcon;

    public DownloadCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView favoriteIcon,
            @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView deleteIcon,
            @NonNull AppCompatImageView menuIcon, @NonNull ProgressBar progressBar,
            @NonNull ProgressBarDownload downloadProgress, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView durationText) {
        // Each passed view is stored as given. When inflate is the caller, every one of these
        // arguments has already been checked to be non-null.
        this.rootView = rootView;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.favoriteIcon = favoriteIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.menuIcon = menuIcon;
        this.progressBar = progressBar;
        this.downloadProgress = downloadProgress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        // Android's findViewById searches rootView and its descendants, and returns null when none
        // has this id.
        this.downloadIcon = rootView.findViewById(R.id.downloadIcon);
        this.completedIcon = rootView.findViewById(R.id.completedIcon);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root passed to the constructor. For a binding built by inflate, that is the
        // inflated layout itself.
        return rootView;
    }

    @NonNull
    public static DownloadCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters for the root. Adding
        // the returned root to a container is left to the caller.
        View root = inflater.inflate(R.layout.download_card, parent, false);
        // Before each search, id is set to the id being looked up. After a break it therefore
        // names the view that was not found.
        int id;
        // Labelled block: any failed lookup breaks out to the error path below, while success
        // returns from inside. The code after the block therefore runs only when a view was not
        // found.
        missingId: {
            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
            if (cardView == null) {
                break missingId;
            }

            // The container view must exist, but the binding does not keep it.
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The view with id ivImage becomes favoriteIcon; ivClose and ivMore, below, become
            // deleteIcon and menuIcon.
            id = R.id.ivImage;
            AppCompatImageView favoriteIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.iconShare;
            AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView deleteIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.ivMore;
            AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarDownload;
            ProgressBarDownload progressDownload = (ProgressBarDownload) ViewBindings.findChildViewById(root, id);
            if (progressDownload == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = (TextView) ViewBindings.findChildViewById(root, id);
            if (durationText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so download_card must have a ConstraintLayout
            // as its top element or this throws ClassCastException. The argument order must match
            // the constructor, because many parameters share a type and a swap would still
            // compile.
            return new DownloadCardBinding((ConstraintLayout) root, cardView, thumbnail, favoriteIcon, shareIcon,
                    deleteIcon, menuIcon, progressBar, progressDownload, titleText, subtitleText, durationText);
        }
        // getResourceName turns the numeric id into its full package:type/name text for the
        // exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Exposes the views of the download_progress layout as public final fields. inflate inflates the
 * layout without attaching it and checks the required child ids one by one. It then either builds
 * the binding from the found views or throws a NullPointerException naming the first id it did not
 * find. The containerDownload layout and the cover_image card only have to exist and are not kept.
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

public final class DownloadProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final ProgressBarDownload downloadProgress;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    /**
     * Typed as plain View, so any widget type with id viewDivider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * When called from inflate, each argument was found non-null. Other callers must supply views
     * themselves.
     */
    public DownloadProgressBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView coverImage,
            @NonNull AppCompatImageView playIcon, @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatImageView closeIcon, @NonNull ProgressBarDownload downloadProgress,
            @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView durationText, @NonNull View divider) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.closeIcon = closeIcon;
        this.downloadProgress = downloadProgress;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root, which inflate sets to the inflated layout.
        return rootView;
    }

    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated unattached; parent, if given, only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.download_progress, parent, false);
        int id;
        // Any lookup that returns null breaks to the error path after this block. The return
        // inside the block is reached only when all of them succeed.
        missingId: {
            // containerDownload is required but not stored.
            id = R.id.containerDownload;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            // cover_image is cast to CardView and only checked for presence. The image inside it,
            // ivCover, is what the binding keeps as coverImage.
            id = R.id.cover_image;
            CardView coverImage = (CardView) ViewBindings.findChildViewById(root, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.ivCover;
            AppCompatImageView iVCover = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iVCover == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            AppCompatImageView iVPlay = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iVPlay == null) {
                break missingId;
            }

            id = R.id.iconShare;
            AppCompatImageView share = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView iVClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iVClose == null) {
                break missingId;
            }

            // progressDownload holds the custom download bar and progressLoading, below, the stock
            // ProgressBar. They are passed to the constructor in that order.
            id = R.id.progressDownload;
            ProgressBarDownload progressDownload = (ProgressBarDownload) ViewBindings.findChildViewById(root, id);
            if (progressDownload == null) {
                break missingId;
            }

            id = R.id.progressLoading;
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView duration = (TextView) ViewBindings.findChildViewById(root, id);
            if (duration == null) {
                break missingId;
            }

            // Looked up as a plain View with no cast, so its widget type in the layout can change
            // without breaking this method.
            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(root, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameters. Several of them share a
            // type, so a swap would compile and put a view in the wrong field.
            return new DownloadProgressBinding((ConstraintLayout) root, iVCover, iVPlay, share, iVClose,
                    progressDownload, progressBar2, title, subtitle, duration, viewDivider);
        }
        // Reached only through a break, with id still holding the id whose lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for progress_bar_download (variant 0). Has no inflate: ProgressBarDownload looks the
 * views up itself and passes them in. The same class binds a home carousel video card (variant 1,
 * built by CalreRioVideoAdapter: title and video-title marks, date text, thumbnail); each variant
 * leaves the other's views null.
 */
public final class ProgressBarDownloadBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    public final View title;

    public final View videoTitle;

    public final TextView date;

    public final ShapeableImageView thumbnail;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final ProgressBar pbDownload;

    @NonNull
    public final TextView tvSizeDownload;

    public ProgressBarDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDownload,
            @NonNull AppCompatImageView ivCancel, @NonNull ProgressBar pbDownload,
            @NonNull TextView tvSizeDownload) {
        this.variant = 0;
        this.rootView = rootView;
        this.ivDownload = ivDownload;
        this.ivCancel = ivCancel;
        this.pbDownload = pbDownload;
        this.tvSizeDownload = tvSizeDownload;
        this.title = null;
        this.videoTitle = null;
        this.date = null;
        this.thumbnail = null;
    }

    /**
     * Video card variant: the views are stored by position as title, video title, date and
     * thumbnail.
     */
    public ProgressBarDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView title,
            @NonNull ImageView videoTitle, @NonNull TextView date, @NonNull ShapeableImageView thumbnail) {
        this.variant = 1;
        this.rootView = rootView;
        this.title = title;
        this.videoTitle = videoTitle;
        this.date = date;
        this.thumbnail = thumbnail;
        this.ivDownload = null;
        this.ivCancel = null;
        this.pbDownload = null;
        this.tvSizeDownload = null;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

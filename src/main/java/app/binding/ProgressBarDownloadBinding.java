package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for progress_bar_download. Has no inflate: ProgressBarDownload looks the views up itself
 * and passes them in.
 */
public final class ProgressBarDownloadBinding implements ViewBinding {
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
        this.rootView = rootView;
        this.ivDownload = ivDownload;
        this.ivCancel = ivCancel;
        this.pbDownload = pbDownload;
        this.tvSizeDownload = tvSizeDownload;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

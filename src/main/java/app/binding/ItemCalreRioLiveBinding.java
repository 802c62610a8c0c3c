package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;

/**
 * Binding of the main live row of the home cover: the play button, the video and header texts,
 * the bottom cover, the programme image, the low-delay icon, a progress bar and the presenter and
 * programme names. The home adapter looks the views up and builds it.
 */
public final class ItemCalreRioLiveBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ButtonPlay buttonPlay;

    @NonNull
    public final TextView btVideoEnable;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final View bottomCover;

    @NonNull
    public final ShapeableImageView ivProgram;

    @NonNull
    public final ImageView ivLowDelay;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvPresenterName;

    @NonNull
    public final TextView tvProgramName;

    public ItemCalreRioLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonPlay buttonPlay, @NonNull TextView btVideoEnable, @NonNull TextView tvHeader, @NonNull View bottomCover, @NonNull ShapeableImageView ivProgram, @NonNull ImageView ivLowDelay, @NonNull ProgressBar progressBar, @NonNull TextView tvPresenterName, @NonNull TextView tvProgramName) {
        this.root = rootView;
        this.buttonPlay = buttonPlay;
        this.btVideoEnable = btVideoEnable;
        this.tvHeader = tvHeader;
        this.bottomCover = bottomCover;
        this.ivProgram = ivProgram;
        this.ivLowDelay = ivLowDelay;
        this.progressBar = progressBar;
        this.tvPresenterName = tvPresenterName;
        this.tvProgramName = tvProgramName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the play button: the pause view (play icons), the play view (pause icons) and the
 * loader, stacked in one ConstraintLayout.
 */
public final class ButtonPlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView pause;

    @NonNull
    public final AppCompatImageView play;

    @NonNull
    public final ProgressBar loader;

    public ButtonPlayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView pause,
            @NonNull AppCompatImageView play, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.pause = pause;
        this.play = play;
        this.loader = loader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

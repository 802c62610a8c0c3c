package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;

/**
 * Binding of an alternative live emission row of the home cover (a card): play button,
 * programme image, presenter and programme names and the video button. The home adapter looks
 * the views up and builds it.
 */
public final class ItemCalreRioAlternativeBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final ButtonPlay buttonPlay;

    @NonNull
    public final AppCompatImageView ivProgram;

    @NonNull
    public final TextView tvPresenterName;

    @NonNull
    public final TextView tvProgramName;

    @NonNull
    public final AppCompatTextView btVideo;

    public ItemCalreRioAlternativeBinding(@NonNull CardView rootView, @NonNull ButtonPlay buttonPlay, @NonNull AppCompatImageView ivProgram, @NonNull TextView tvPresenterName, @NonNull TextView tvProgramName, @NonNull AppCompatTextView btVideo) {
        this.root = rootView;
        this.buttonPlay = buttonPlay;
        this.ivProgram = ivProgram;
        this.tvPresenterName = tvPresenterName;
        this.tvProgramName = tvProgramName;
        this.btVideo = btVideo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

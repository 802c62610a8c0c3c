package cardbindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of a local podcast card of the home cover: title, image, the follow action and the
 * description. PagedCardAdapter looks the views up and builds it.
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatImageView action;

    @NonNull
    public final TextView description;

    public CardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull ShapeableImageView image, @NonNull AppCompatImageView action,
            @NonNull TextView description) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
        this.action = action;
        this.description = description;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

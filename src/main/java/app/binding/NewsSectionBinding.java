package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one news section tab. Has no inflate: NewsSectionAdapter looks the views up and
 * passes the root layout both as root and as the container that takes the click.
 */
public final class NewsSectionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView selectedTitle;

    public NewsSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull TextView selectedTitle) {
        this.root = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.selectedTitle = selectedTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

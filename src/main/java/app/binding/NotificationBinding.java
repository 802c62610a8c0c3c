package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of notification: one alert topic row of the alerts screen, its name and the check icon
 * that switches it. The adapter looks the views up itself and builds this binding.
 */
public final class NotificationBinding implements ViewBinding {

    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView toggle;

    @NonNull
    public final TextView name;

    public NotificationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView toggle,
            @NonNull TextView name, int variant) {
        this.root = rootView;
        this.toggle = toggle;
        this.name = name;
        this.variant = variant;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

/*
 * A plain holder of a schedule row's views: the constructor stores a ConstraintLayout root, an
 * icon, three text views and two plain View lines, and there is no inflate or bind to find them.
 * Whoever calls the constructor must supply every view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a pending schedule row. Has no inflate: GrillAdapter looks the views up itself and
 * builds it.
 */
public final class GrillBaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView presenterText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Typed only as View, so any view class fits, and no subclass method is assumed.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final View topLine;

    public GrillBaseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull TextView hourText, @NonNull TextView presenterText,
            @NonNull TextView descriptionText, @NonNull View bottomLine, @NonNull View topLine) {
        this.rootView = rootView;
        this.icon = icon;
        this.hourText = hourText;
        this.presenterText = presenterText;
        this.descriptionText = descriptionText;
        this.bottomLine = bottomLine;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

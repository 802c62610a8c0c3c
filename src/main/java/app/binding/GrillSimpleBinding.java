/*
 * Holds a schedule row's views, including two extra ConstraintLayouts and a third line View. The
 * constructor stores ten views as given, and the class has no way to find them itself.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a grill row of a programme on air (layout grill_item_direct), found by GrillAdapter; rootView and mainLayout are the same root view.
 */
public final class GrillSimpleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView presenterText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final View topLine;

    @NonNull
    public final View extraLine;

    /**
     * Takes ten views in a fixed argument order. Three of them share the type View, and two
     * besides the root are ConstraintLayouts, so swapped arguments still compile.
     */
    public GrillSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon, @NonNull TextView hourText, @NonNull TextView presenterText, @NonNull TextView descriptionText, @NonNull View bottomLine, @NonNull View topLine, @NonNull View extraLine) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.container = container;
        this.icon = icon;
        this.hourText = hourText;
        this.presenterText = presenterText;
        this.descriptionText = descriptionText;
        this.bottomLine = bottomLine;
        this.topLine = topLine;
        this.extraLine = extraLine;
    }

    /**
     * Narrows the return type to ConstraintLayout, which Java allows for an override, so callers
     * get the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

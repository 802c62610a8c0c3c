/*
 * Carries the views of a finished grill row in public final fields filled by the public
 * constructor. The caller looks the views up and passes them, and getRoot hands back the root
 * layout. Compared with GrillStatusBinding it has no actionIcon, no progressBar and no aliasing
 * getters, so code written against the status row's getter names cannot take this binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a finished grill row on the alternative signal (layout grill_item_finished_alternative), found by GrillAdapter.
 */
public final class GrillVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    @NonNull
    public final ConstraintLayout fourthContainer;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView itemActionIcon;

    @NonNull
    public final TextView firstExtraText;

    @NonNull
    public final TextView secondExtraText;

    @NonNull
    public final TextView thirdExtraText;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView secondHourText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView secondDescriptionText;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final View topLine;

    @NonNull
    public final View extraLine;

    /**
     * Assigns each argument to the field of the same name with no checks. After the root come four
     * ConstraintLayout, two AppCompatImageView, seven TextView and three View parameters, so
     * swapping two of the same type still compiles and binds the wrong view.
     */
    public GrillVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout firstContainer, @NonNull ConstraintLayout secondContainer, @NonNull ConstraintLayout thirdContainer, @NonNull ConstraintLayout fourthContainer, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView itemActionIcon, @NonNull TextView firstExtraText, @NonNull TextView secondExtraText, @NonNull TextView thirdExtraText, @NonNull TextView hourText, @NonNull TextView secondHourText, @NonNull TextView descriptionText, @NonNull TextView secondDescriptionText, @NonNull View bottomLine, @NonNull View topLine, @NonNull View extraLine) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.icon = icon;
        this.itemActionIcon = itemActionIcon;
        this.firstExtraText = firstExtraText;
        this.secondExtraText = secondExtraText;
        this.thirdExtraText = thirdExtraText;
        this.hourText = hourText;
        this.secondHourText = secondHourText;
        this.descriptionText = descriptionText;
        this.secondDescriptionText = secondDescriptionText;
        this.bottomLine = bottomLine;
        this.topLine = topLine;
        this.extraLine = extraLine;
    }

    /**
     * Returns the rootView argument; the four containers are separate fields and are not reached
     * through the root here.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds the views of one grill row in final fields set once by the public constructor, and exposes
 * them under a second set of getter names. There is no inflate or bind here. Whoever builds it
 * must look the views up and pass each one, and the getters only return those same references.
 * Several getters share one field, so a change made through one name shows through the other.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a grill row of a programme on air on the alternative signal (layout grill_item_direct_alternative), found by GrillAdapter.
 */
public final class GrillStatusBinding implements ViewBinding {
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
    public final AppCompatImageView actionIcon;

    @NonNull
    public final AppCompatImageView itemActionIcon;

    @NonNull
    public final ProgressBar progressBar;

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

    public GrillStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout firstContainer, @NonNull ConstraintLayout secondContainer, @NonNull ConstraintLayout thirdContainer, @NonNull ConstraintLayout fourthContainer, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView actionIcon, @NonNull AppCompatImageView itemActionIcon, @NonNull ProgressBar progressBar, @NonNull TextView firstExtraText, @NonNull TextView secondExtraText, @NonNull TextView thirdExtraText, @NonNull TextView hourText, @NonNull TextView secondHourText, @NonNull TextView descriptionText, @NonNull TextView secondDescriptionText, @NonNull View bottomLine, @NonNull View topLine, @NonNull View extraLine) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.icon = icon;
        this.actionIcon = actionIcon;
        this.itemActionIcon = itemActionIcon;
        this.progressBar = progressBar;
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

    // The names GrillStatusViewHolder and AudioStateHandler read, on the views the adapter hands in.
    @NonNull public ConstraintLayout getAudioContainer() { return firstContainer; }
    @NonNull public ConstraintLayout getNoAudioContainer() { return secondContainer; }
    @NonNull public ConstraintLayout getPendingContainer() { return thirdContainer; }
    @NonNull public ConstraintLayout getContentArea() { return fourthContainer; }
    /**
     * getPlayIcon and getAudioButton both return icon. Setting its image or visibility through
     * either name changes the one view, so callers that treat them as separate buttons see each
     * other's changes.
     */
    @NonNull public AppCompatImageView getPlayIcon() { return icon; }
    @NonNull public AppCompatImageView getAudioButton() { return icon; }
    /**
     * getPauseIcon maps to actionIcon, a field this binding has and GrillVideoBinding lacks, along
     * with progressBar.
     */
    @NonNull public AppCompatImageView getPauseIcon() { return actionIcon; }
    @NonNull public AppCompatImageView getPlaylistButton() { return itemActionIcon; }
    @NonNull public ProgressBar getLoadingIcon() { return progressBar; }
    @NonNull public TextView getPresenter() { return firstExtraText; }
    @NonNull public TextView getHighlight() { return secondExtraText; }
    @NonNull public TextView getFinishedHour() { return thirdExtraText; }
    /**
     * getHour and getLiveHour are the same hourText view, so whichever text is written last is the
     * one shown.
     */
    @NonNull public TextView getHour() { return hourText; }
    @NonNull public TextView getLiveHour() { return hourText; }
    @NonNull public TextView getHourBadge() { return secondHourText; }
    @NonNull public TextView getDescription() { return descriptionText; }
    @NonNull public TextView getLiveButton() { return secondDescriptionText; }
    /**
     * getLiveIndicator is extraLine. topLine and bottomLine get no getter and are reached only
     * through their public fields.
     */
    @NonNull public View getLiveIndicator() { return extraLine; }

    /**
     * Returns rootView, the ConstraintLayout passed first to the constructor.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

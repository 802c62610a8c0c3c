/*
 * A compound view that inflates a layout holding a pause image, a play image and a progress
 * loader, and shows one of them according to player state. updateState looks for the state's item
 * id in items, or in currentItem alone when items is empty. On a match with a different id it
 * switches currentItem and tells itemCallback, then sets the child visibilities and the state
 * field. A tap reaches onPlayButtonClick, which calls clickCallback.onPlay with the item list or
 * onPause depending on isAlternativeEmission. applyStyle sizes all three children and picks their
 * drawables from a colour resource.
 */
package com.nordetor.ser.presentation.components.buttonPlay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordetor.serdata.entities.live.LiveDataEntity;
import com.nordetor.dorravo.entities.state.DorraVoStateEntity;
import com.nordetor.dorravo.entities.state.SERStateEntity;
import com.nordetor.ser.R;

import java.util.Iterator;
import java.util.List;

import strings.StringUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import bindings.ButtonPlayBinding;

import callbacks.ClickCallback;
import callbacks.ItemCallback;

import dimensions.DimensionUtils;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;

import livedata.LiveDataIds;

import logging.AppLogger;

import listeners.OnPlayClickListener;

import text.StringBuilderFactory;

public final class ButtonPlay extends ConstraintLayout {
    /**
     * Holds the three child views; it is assigned only after all three are found, so a successful
     * constructor never leaves it unset.
     */
    public final ButtonPlayBinding binding;
    public ItemCallback itemCallback;
    public ClickCallback clickCallback;
    /**
     * Starts empty; getItemList then falls back to a one-element list of currentItem.
     */
    public List<LiveDataEntity> items = CollectionsKt.emptyList();
    public LiveDataEntity currentItem;
    /**
     * Stays Pause until the first updateState call chooses another value.
     */
    public ButtonState state = ButtonState.Pause;

    public enum ButtonState {
        Play,
        Pause,
        Loading
    }

    public ButtonPlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // this view's single child.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.button_play, this, false);
        addView(inflate);
        // missingId always holds the id being looked up, so the exception names the first child
        // that is absent; for example, if ivPlay is missing, it names R.id.ivPlay.
        int missingId = R.id.ivPause;
        AppCompatImageView pauseImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivPause);
        if (pauseImage != null) {
            missingId = R.id.ivPlay;
            AppCompatImageView playImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivPlay);
            if (playImage != null) {
                missingId = R.id.playLoader;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.playLoader);
                if (progressBar != null) {
                    this.binding = new ButtonPlayBinding((ConstraintLayout) inflate, pauseImage, playImage, progressBar);
                    // The click listener is registered only after binding exists, since handling a
                    // tap depends on this view's state.
                    setOnClickListener(new OnPlayClickListener(this));
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Shows an image on the play icon (a playlist row's download state, NetworkStatusLambda kind 5). */
    public void setImageResource(int resId) {
        binding.play.setImageResource(resId);
    }

    /**
     * Does nothing when currentItem is null; otherwise it calls onPlay when isAlternativeEmission
     * is true and onPause when it is false. The state field is not consulted.
     */
    public static void onPlayButtonClick(ButtonPlay buttonPlay, View view) {
        Intrinsics.checkNotNullParameter(buttonPlay, "this$0");
        LiveDataEntity liveDataEntity = buttonPlay.currentItem;
        if (liveDataEntity != null) {
            if (buttonPlay.isAlternativeEmission()) {
                ClickCallback clickCallback = buttonPlay.clickCallback;
                if (clickCallback == null) {
                    return;
                }
                // getItemList guarantees the callback gets at least the current item, even when
                // items is empty.
                clickCallback.onPlay(liveDataEntity, buttonPlay.getItemList());
                return;
            }
            ClickCallback clickCallback = buttonPlay.clickCallback;
            if (clickCallback != null) {
                clickCallback.onPause(liveDataEntity);
            }
        }
    }

    /**
     * Requires items to be non-empty or currentItem to be set; with both missing, checkNotNull
     * throws, and updateState would throw the same way.
     */
    private final List<LiveDataEntity> getItemList() {
        List<LiveDataEntity> list = this.items;
        if (list.isEmpty()) {
            LiveDataEntity liveDataEntity = this.currentItem;
            Intrinsics.checkNotNull(liveDataEntity);
            return CollectionsKt.listOf(liveDataEntity);
        }
        return list;
    }

    // True unless the emission is "alternativa" and lacks its audio URL, end date or start date.
    public final boolean isAlternativeEmission() {
        LiveDataEntity liveDataEntity = this.currentItem;
        // The checks run in order and stop at the first empty field; for example, type
        // "alternativa" with an audio URL but an empty altDateEnd returns false without reading
        // altDateStart.
        if (!StringUtils.contains(liveDataEntity == null ? null : liveDataEntity.getEmissionType(), "alternativa", true)) {
            return true;
        }
        LiveDataEntity audioItem = this.currentItem;
        CharSequence audioUrl = audioItem == null ? null : audioItem.getAudioUrl();
        if (audioUrl == null || audioUrl.length() == 0) {
            return false;
        }
        LiveDataEntity endItem = this.currentItem;
        CharSequence altDateEnd = endItem == null ? null : endItem.getAltDateEnd();
        if (altDateEnd == null || altDateEnd.length() == 0) {
            return false;
        }
        LiveDataEntity startItem = this.currentItem;
        CharSequence altDateStart = startItem == null ? null : startItem.getAltDateStart();
        return altDateStart != null && altDateStart.length() != 0;
    }

    /**
     * All three children get the same dp size converted to pixels, and each requestLayout makes
     * the new layout params take effect. The colour resource then picks drawables: the first two
     * cases change only the pause image, the last two change all three children and tint the
     * loader, and any other colorRes leaves drawables unchanged.
     */
    public final void applyStyle(int widthDp, int heightDp, int colorRes) {
        ButtonPlayBinding buttonPlayBinding = this.binding;
        buttonPlayBinding.pause.getLayoutParams().width = DimensionUtils.toPixels(widthDp);
        buttonPlayBinding.pause.getLayoutParams().height = DimensionUtils.toPixels(heightDp);
        buttonPlayBinding.pause.requestLayout();
        buttonPlayBinding.play.getLayoutParams().width = DimensionUtils.toPixels(widthDp);
        buttonPlayBinding.play.getLayoutParams().height = DimensionUtils.toPixels(heightDp);
        buttonPlayBinding.play.requestLayout();
        buttonPlayBinding.loader.getLayoutParams().width = DimensionUtils.toPixels(widthDp);
        buttonPlayBinding.loader.getLayoutParams().height = DimensionUtils.toPixels(heightDp);
        buttonPlayBinding.loader.requestLayout();
        if (colorRes == R.color.blue_light) {
            AppCompatImageView imageView = buttonPlayBinding.pause;
            Context context = getContext();
            imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_play_white));
        } else if (colorRes == R.color.colorAccent) {
            // The icon here depends on currentItem, so currentItem should be set before applyStyle
            // for this colour to show the right image.
            if (isAlternativeEmission()) {
                AppCompatImageView imageView = buttonPlayBinding.pause;
                Context context = getContext();
                imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_play));
            } else {
                AppCompatImageView imageView = buttonPlayBinding.pause;
                Context context = getContext();
                imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_play_video));
            }
        } else if (colorRes == R.color.direct_button_tx) {
            AppCompatImageView imageView = buttonPlayBinding.pause;
            Context context = getContext();
            imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_play_direct));
            buttonPlayBinding.play.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_pause_direct));
            buttonPlayBinding.loader.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_load_direct));
            buttonPlayBinding.loader.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.textAccent)));
        } else if (colorRes == R.color.special_button_tx) {
            AppCompatImageView imageView = buttonPlayBinding.pause;
            Context context = getContext();
            imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_play_special));
            buttonPlayBinding.play.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_pause_special));
            buttonPlayBinding.loader.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_load_special));
            buttonPlayBinding.loader.setIndeterminateTintList(ColorStateList.valueOf(-1));
        }
    }

    public final ClickCallback getClickCallback() {
        return this.clickCallback;
    }

    public final LiveDataEntity getCurrentItem() {
        return this.currentItem;
    }

    public final ItemCallback getItemCallback() {
        return this.itemCallback;
    }

    public final List<LiveDataEntity> getItems() {
        return this.items;
    }

    public final ButtonState getState() {
        return this.state;
    }

    public final void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public final void setCurrentItem(LiveDataEntity liveDataEntity) {
        this.currentItem = liveDataEntity;
    }

    public final void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    /**
     * Rejects null; an empty list is allowed and makes getItemList fall back to currentItem.
     */
    public final void setItems(List<LiveDataEntity> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    /** The dispatchers' name for {@link #updateState}. */
    public final void bindState(SERStateEntity stateEntity) {
        updateState(stateEntity);
    }

    public final void updateState(SERStateEntity stateEntity) {
        LiveDataEntity liveDataEntity;
        // Takes the first item whose id equals the state's player item id; if none matches,
        // liveDataEntity ends as null.
        Iterator<LiveDataEntity> iterator = getItemList().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                liveDataEntity = null;
                break;
            } else {
                liveDataEntity = iterator.next();
                if (Intrinsics.areEqual(LiveDataIds.id(liveDataEntity), stateEntity.playerItem.getId())) {
                    break;
                }
            }
        }
        LiveDataEntity match = liveDataEntity;
        boolean found = false;
        if (match != null) {
            String matchId = LiveDataIds.id(match);
            LiveDataEntity current = this.currentItem;
            // The callback fires only when the id changes, so repeated states for the same item do
            // not reselect it. It runs before currentItem is reassigned, so getCurrentItem inside
            // the callback still returns the old item.
            if (!Intrinsics.areEqual(matchId, current == null ? null : LiveDataIds.id(current))) {
                ItemCallback itemCallback = this.itemCallback;
                if (itemCallback != null) {
                    itemCallback.onItemSelected(match);
                }
                this.currentItem = match;
            }
            found = true;
        }
        ButtonPlayBinding buttonPlayBinding = this.binding;
        // Loading and Play need a matched item; a state for an item not in the list always falls
        // through to the Pause display.
        if (found && stateEntity.statePlayer instanceof DorraVoStateEntity.Connecting) {
            StringBuilder builder = StringBuilderFactory.newBuilder("SERApplication ::  connect id = ");
            LiveDataEntity current = this.currentItem;
            String message = builder.append(current != null ? LiveDataIds.id(current) : null).toString();
            Object[] args = new Object[0];
            AppLogger.logger.log(message, args);
            // 4 is View.INVISIBLE and 0 is View.VISIBLE; hidden children keep their space, so the
            // button does not change size between states.
            buttonPlayBinding.pause.setVisibility(4);
            buttonPlayBinding.play.setVisibility(4);
            buttonPlayBinding.loader.setVisibility(0);
            this.state = ButtonState.Loading;
        } else if (found && stateEntity.statePlayer instanceof DorraVoStateEntity.Playing) {
            StringBuilder builder = StringBuilderFactory.newBuilder("SERApplication ::  play id = ");
            LiveDataEntity current = this.currentItem;
            String message = builder.append(current != null ? LiveDataIds.id(current) : null).toString();
            Object[] args = new Object[0];
            AppLogger.logger.log(message, args);
            buttonPlayBinding.pause.setVisibility(4);
            buttonPlayBinding.play.setVisibility(0);
            buttonPlayBinding.loader.setVisibility(4);
            this.state = ButtonState.Play;
        } else {
            // Covers every other player state and every unmatched id, showing only the pause
            // image.
            StringBuilder builder = StringBuilderFactory.newBuilder("SERApplication ::  pause id = ");
            LiveDataEntity current = this.currentItem;
            String message = builder.append(current != null ? LiveDataIds.id(current) : null).toString();
            Object[] args = new Object[0];
            AppLogger.logger.log(message, args);
            buttonPlayBinding.pause.setVisibility(0);
            buttonPlayBinding.play.setVisibility(4);
            buttonPlayBinding.loader.setVisibility(4);
            this.state = ButtonState.Pause;
        }
    }
}

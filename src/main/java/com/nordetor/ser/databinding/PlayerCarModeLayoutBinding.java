/*
 * Binds one inflated car-mode player layout to final fields that hold its images, texts, seek bar,
 * playback buttons and loader. Inflating always goes through bind, which looks up the nine
 * children one by one. It either returns a complete binding or throws, naming the first missing
 * id. Because every field is final and set once, a binding cannot be pointed at a different tree;
 * a new inflate or bind call is needed for that.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/player_car_mode_layout.xml, written by hand in the form of the generated bindings.
 */
public final class PlayerCarModeLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView blurImage;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView coverIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView descriptionTv;

    @NonNull
    public final SeekBar radioLiveSeek;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final ImageView pauseBtn;

    @NonNull
    public final ProgressBar loader;

    /**
     * Private: instances come only from bind, after each argument has been checked for null.
     */
    private PlayerCarModeLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView blurImage, @NonNull ImageView closeIv, @NonNull ImageView coverIv, @NonNull TextView titleTv, @NonNull TextView descriptionTv, @NonNull SeekBar radioLiveSeek, @NonNull ImageView playBtn, @NonNull ImageView pauseBtn, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.blurImage = blurImage;
        this.closeIv = closeIv;
        this.coverIv = coverIv;
        this.titleTv = titleTv;
        this.descriptionTv = descriptionTv;
        this.radioLiveSeek = radioLiveSeek;
        this.playBtn = playBtn;
        this.pauseBtn = pauseBtn;
        this.loader = loader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerCarModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerCarModeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by an explicit addView rather than by inflate, so the method
        // returns the layout's own root either way. When attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.player_car_mode_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerCarModeLayoutBinding bind(@NonNull View root) {
        // Always holds the lookup in progress, which lets the single throw after the block name
        // the view that was missing.
        int id;
        // The order only affects the error: if both close_iv and loader are absent, the message
        // names close_iv, because the pass stops at the first miss.
        missingId: {
            id = R.id.blur_image;
            // A view of another class under this id makes the cast throw ClassCastException, which
            // is a different error from the missing-view exception.
            ImageView blurImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (blurImage == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(root, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.cover_iv;
            ImageView coverIv = (ImageView) ViewBindings.findChildViewById(root, id);
            if (coverIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.description_tv;
            TextView descriptionTv = (TextView) ViewBindings.findChildViewById(root, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.radio_live_seek;
            SeekBar radioLiveSeek = (SeekBar) ViewBindings.findChildViewById(root, id);
            if (radioLiveSeek == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageView playBtn = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.pause_btn;
            ImageView pauseBtn = (ImageView) ViewBindings.findChildViewById(root, id);
            if (pauseBtn == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (loader == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException, even when
            // every child was found.
            return new PlayerCarModeLayoutBinding((FrameLayout) root, blurImage, closeIv, coverIv, titleTv, descriptionTv, radioLiveSeek, playBtn, pauseBtn, loader);
        }
        // The message uses the full resource name, in the package:type/entry form, rather than the
        // bare integer id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * A card-shaped label that inflates its own layout and lets callers set its size, colour scheme
 * and title through setLabel, passing taps on to a listener given via setCallback. Child views are
 * found by id once and kept in a per-instance map, so setLabel's repeated lookups do not walk the
 * view tree again. The click handler is installed by setLabel, so the card ignores taps until
 * setLabel has run. setCallback may be called before or after, because the handler reads the
 * listener field only when a tap arrives.
 */
package com.nordetor.ser.presentation.components.infoLabel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.prisaradio.replicapp.cadenaser.R;

import app.main.ui.common.extensions.display.DisplayUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class InfoLabelComponent extends CardView {
    /**
     * Created on first lookup; maps a view id to the child found for it.
     */
    public HashMap _$_findViewCache;
    /**
     * Read only when a tap arrives, so it may still be null then, in which case the tap does
     * nothing.
     */
    public OnLabelClickListener labelClickListener;

    public InfoLabelComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // Passing this with attach true makes the inflated views children of the card, which is
        // what lets findViewById on this instance reach cvLabel, ivDot and tvTitleLabel.
        LayoutInflater.from(getContext()).inflate(R.layout.label_info_component, this, true);
    }

    /**
     * A null result is stored too, but because null counts as a miss, that id is searched again on
     * the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void setLabel(int width, int height, int colorRes, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Width and height are in dp and are applied only when both are non-zero. For example, 80
        // by 0 keeps the layout's own size, while 80 by 24 sets both after dp-to-pixel conversion.
        if (!(width == 0 || height == 0)) {
            ((CardView) _$_findCachedViewById(R.id.cvLabel)).getLayoutParams().width = DisplayUtils.dpToPx(width);
            ((CardView) _$_findCachedViewById(R.id.cvLabel)).getLayoutParams().height = DisplayUtils.dpToPx(height);
        }
        ((CardView) _$_findCachedViewById(R.id.cvLabel)).requestLayout();
        // Only blue_light and yellow restyle the card. Any other colorRes leaves background, dot
        // and text colours as the layout or an earlier call left them.
        if (colorRes != R.color.blue_light) {
            if (colorRes == R.color.yellow) {
                ((CardView) _$_findCachedViewById(R.id.cvLabel)).setCardBackgroundColor(g1.i.d.a.b(getContext(), R.color.yellow));
                AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.ivDot);
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivDot");
                appCompatImageView.setBackground(getContext().getDrawable(R.drawable.circle_black));
                ((TextView) _$_findCachedViewById(R.id.tvTitleLabel)).setTextColor(g1.i.d.a.b(getContext(), R.color.black));
            }
        } else {
            ((CardView) _$_findCachedViewById(R.id.cvLabel)).setCardBackgroundColor(g1.i.d.a.b(getContext(), R.color.blue_light));
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) _$_findCachedViewById(R.id.ivDot);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "ivDot");
            appCompatImageView2.setBackground(getContext().getDrawable(R.drawable.circle_white));
            ((TextView) _$_findCachedViewById(R.id.tvTitleLabel)).setTextColor(g1.i.d.a.b(getContext(), R.color.white));
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvTitleLabel);
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitleLabel");
        textView.setText(title);
        // Each call replaces the previous click listener with a new one that reads
        // labelClickListener when the tap arrives.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnLabelClickListener listener = InfoLabelComponent.this.labelClickListener;
                if (listener != null) {
                    listener.onLabelClicked();
                }
            }
        });
    }

    public final void setCallback(OnLabelClickListener onLabelClickListener) {
        Intrinsics.checkNotNullParameter(onLabelClickListener, "onLabelClicked");
        this.labelClickListener = onLabelClickListener;
    }

    public interface OnLabelClickListener {
        void onLabelClicked();
    }
}

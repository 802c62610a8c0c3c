/*
 * A panel that rests translated downward and slides vertically with a 300 ms accelerating
 * animation whenever its offset changes. Its target translation is baseOffset (100 dp in pixels)
 * plus the caller's offset. The view listens to its own animator, so onHidden runs after a slide
 * ends. Taps on the shape image go to a StickyShapeClickListener that is handed this view.
 */
package com.nordetor.ser.presentation.components.sticky;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prisaradio.replicapp.cadenaser.R;

import app.main.ui.common.extensions.display.DisplayUtils;
import app.main.ui.presentation.components.sticky.StickyShapeClickListener;

import f.g.b.d.a.c;
import f.g.b.d.a.t.d;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Sticky extends ConstraintLayout implements Animator.AnimatorListener {
    public HashMap _$_findViewCache;
    public c bannerView;
    public d contentListener;
    /**
     * Extra vertical shift in pixels added to baseOffset; it starts at 0, so the first position is
     * baseOffset alone.
     */
    public float offset;
    public float baseOffset;
    public Function0<Unit> onHidden;

    public Sticky(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        LayoutInflater.from(getContext()).inflate(R.layout.sticky_content, this, true);
        this.baseOffset = DisplayUtils.dpToPx(100);
        // Set directly rather than animated, so the panel starts in place with no slide on
        // creation.
        setTranslationY(this.baseOffset + this.offset);
        // A view keeps one property animator, so the duration, interpolator and listener set here
        // also apply to the animate() call in updatePosition.
        animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).setListener(this);
        ((AppCompatImageView) _$_findCachedViewById(R.id.ivShape)).setOnClickListener(new StickyShapeClickListener(this));
    }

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

    public final float getOffset() {
        return this.offset;
    }

    /**
     * Every set starts a slide. For example, with baseOffset 300 px (100 dp at 3x density) and
     * offset -200, the panel animates to translationY 100.
     */
    public final void setOffset(float offset) {
        this.offset = offset;
        updatePosition();
    }

    public final void updatePosition() {
        animate().translationY(this.baseOffset + this.offset);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs after any translation animation ends, whichever way the panel moved; nothing
        // happens while onHidden is null.
        Function0<Unit> callback = this.onHidden;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}

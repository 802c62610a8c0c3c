/*
 * Finishes the animation started by CloseAnimationStarter. On the last frame it removes the web
 * view from the animation container, drops the scroll placeholder and reports its size, and
 * reattaches the view to its saved parent. It then returns to DEFAULT, turns scrolling off, fires
 * "close", and schedules follow-up tasks on a new Handler.
 */
package app.adinfo;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.delayed.DelayedTask;
import app.queued.QueuedTask;

public final class CloseWithScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final AdViewHolderImpl host;
  public final ViewGroup container;
  public final boolean delayed;

  public CloseWithScrollAnimationListener(AdViewHolderImpl host, ViewGroup container, boolean delayed) {
    this.host = host;
    this.container = container;
    this.delayed = delayed;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Only the final frame, where progress is exactly 1.0, does any work.
    if (host.getProgress(valueAnimator).floatValue() == 1.0f) {
      container.removeView(host.webView);
      host.currentBounds = host.targetBounds;
      View view = host.scrollPlaceholder;
      // The size is sent only on this path; without a scroll placeholder no setSize call happens
      // here.
      if (view != null) {
        ((ViewGroup) view.getParent()).removeView(host.scrollPlaceholder);
        host.scrollPlaceholder = null;
        host.setSize(ViewUtils.pxToDp(host.currentBounds.width), ViewUtils.pxToDp(host.currentBounds.height));
      }
      if (host.originalLayoutParams != null) {
        host.parentContainer.addView(host.webView, host.originalLayoutParams);
        host.parentContainer.requestLayout();
      }
      host.restoreLayout();
      host.setState(ViewState.DEFAULT);
      host.webView.setScrollEnabled(false);
      host.fireEvent("close");
      // Cleared after reattaching, so the next resize records fresh default bounds and layout
      // params.
      host.parentContainer = null;
      host.animator = null;
      // The 500 ms task runs only when delayed is set; the 100 ms task always runs.
      if (delayed) {
        new Handler().postDelayed(new DelayedTask(host, 7), 500L);
      }
      new Handler().postDelayed(new QueuedTask(host, 12), 100L);
    }
  }
}

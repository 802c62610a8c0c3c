/*
 * Finishes the animation started by DefaultAnimationStarter. On the last frame it moves the web
 * view from the animation container back to its saved parent, using the saved layout params. It
 * then reports the target size in dp and the DEFAULT state, fires "close", and schedules follow-up
 * tasks on a new Handler.
 */
package app.adinfo;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.ViewGroup;

import app.deferred.DeferredTask;
import app.posted.PostedTask;

public final class CloseAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final AdViewHolderImpl host;
  public final ViewGroup container;
  public final boolean delayed;

  public CloseAnimationListener(AdViewHolderImpl host, ViewGroup container, boolean delayed) {
    this.host = host;
    this.container = container;
    this.delayed = delayed;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Only the final frame, where progress is exactly 1.0, does any work; earlier frames are
    // ignored.
    if (host.getProgress(valueAnimator).floatValue() == 1.0f) {
      container.removeView(host.webView);
      host.currentBounds = host.targetBounds;
      // The view is re-added only when ResizeRunnable saved layout params while detaching it;
      // otherwise it is just removed.
      if (host.originalLayoutParams != null) {
        host.parentContainer.addView(host.webView, host.originalLayoutParams);
        host.parentContainer.requestLayout();
      }
      host.webView.invalidate();

      host.restoreLayout();

      // Clearing this lets the next resize record fresh default size and origin, because
      // ResizeRunnable saves them only while parentContainer is null.
      host.parentContainer = null;
      host.setSize(ViewUtils.pxToDp(host.targetBounds.width), ViewUtils.pxToDp(host.targetBounds.height));
      host.setState(ViewState.DEFAULT);
      host.animator = null;
      host.fireEvent("close");
      // The 500 ms task runs only when delayed is set; the 100 ms task always runs.
      if (delayed) {
        new Handler().postDelayed(new DeferredTask(host, 8), 500L);
      }
      new Handler().postDelayed(new PostedTask(host, 16), 100L);
    }
  }
}

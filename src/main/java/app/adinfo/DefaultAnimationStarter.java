/*
 * Runnable that animates the view back to the default size and origin saved by ResizeRunnable. It
 * swaps the bounds, then overwrites the new target with those saved values. The new target is the
 * Bounds object that was current before the swap. It detaches the placeholder and starts a 0-to-1
 * animation that CloseAnimationListener finishes.
 */
package app.adinfo;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

public final class DefaultAnimationStarter implements Runnable{
  public final int duration;
  public final boolean delayed;
  public final AdViewHolderImpl host;

  public DefaultAnimationStarter(AdViewHolderImpl host, int duration, boolean delayed) {
    this.host = host;
    this.duration = duration;
    this.delayed = delayed;
  }

  @Override
  public final void run() {

    AdViewHolderImpl.Bounds oldBounds = host.currentBounds;
    host.currentBounds = host.targetBounds;
    host.targetBounds = oldBounds;
    // These writes mutate the object that was currentBounds before the swap, rather than a new
    // Bounds.
    host.targetBounds.height = host.defaultHeight;
    host.targetBounds.width = host.defaultWidth;
    host.targetBounds.left = host.originX;
    host.targetBounds.top = host.originY;
    final ViewGroup container = (ViewGroup) host.webView.getParent();
    if (host.placeholder != null) {
      // Here the placeholder is removed from the web view's parent directly and is always cleared.
      container.removeView(host.placeholder);
      host.placeholder = null;
    }

    host.animator = ObjectAnimator.ofFloat(host, "animationProgress", 0.0f, 1.0f);
    host.animator.addUpdateListener(
            new CloseAnimationListener(host, container, delayed));
    host.animator.setDuration(duration);
    host.animator.start();
  }
}

/*
 * Runnable that animates the view back from its resized bounds. It swaps currentBounds and
 * targetBounds so the animation runs toward the previous bounds, and detaches the placeholder if
 * it is still attached. It then starts a 0-to-1 animation on host's "animationProgress", whose
 * last frame is handled by CloseWithScrollAnimationListener.
 */
package app.adinfo;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

public final class CloseAnimationStarter implements Runnable {


  public final int duration;
  public final AdViewHolderImpl host;
  public final boolean delayed;

  public CloseAnimationStarter(AdViewHolderImpl host, int duration, boolean delayed) {
    this.host = host;
    this.duration = duration;
    this.delayed = delayed;
  }

  @Override
  public final void run() {
    AdViewHolderImpl.Bounds oldBounds = host.currentBounds;
    host.currentBounds = host.targetBounds;
    host.targetBounds = oldBounds;
    // Captured before the animation starts so the listener can remove the web view from this same
    // container at the end.
    final ViewGroup container = (ViewGroup) host.webView.getParent();
    if (host.placeholder != null) {
      ViewGroup parent = (ViewGroup) host.placeholder.getParent();
      // The placeholder reference is cleared only when it had a parent; a detached placeholder
      // stays referenced.
      if (parent != null) {
        parent.removeView(host.placeholder);
        host.placeholder = null;
      }
    }
    host.animator = ObjectAnimator.ofFloat(host, "animationProgress", 0.0f, 1.0f);
    host.animator.addUpdateListener(new CloseWithScrollAnimationListener(host, container, delayed));
    host.animator.setDuration(duration);
    host.animator.start();
  }
}

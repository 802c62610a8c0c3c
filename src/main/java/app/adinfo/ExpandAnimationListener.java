/*
 * On the last animation frame it applies the expanded layout. It offsets the view horizontally by
 * targetWidth and reports the target size in dp. It then switches to EXPANDED, fires "expand", and
 * shows the close control with scrolling enabled.
 */
package app.adinfo;

import android.animation.ValueAnimator;

public final class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final AdViewHolderImpl host;
  public final int targetWidth;

  /**
   * The boolean argument is neither stored nor used.
   */
  public ExpandAnimationListener(AdViewHolderImpl host, int targetWidth, boolean someFlag) {
    this.host = host;
    this.targetWidth = targetWidth;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    if (host.getProgress(valueAnimator).floatValue() == 1.0f) {
      // The top offset is always 0; only the x offset comes from targetWidth.
      host.setOffset(targetWidth, 0);
      host.setSize(ViewUtils.pxToDp(host.targetBounds.width), ViewUtils.pxToDp(host.targetBounds.height));
      host.setState(ViewState.EXPANDED);
      host.fireEvent("expand");
      host.animator = null;
      host.webView.setCloseVisible(true);
      host.webView.setScrollEnabled(true);
    }
  }
}

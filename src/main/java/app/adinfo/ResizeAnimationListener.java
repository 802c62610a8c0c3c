/*
 * On the last frame of a resize animation it reports the new size in dp and positions the view. It
 * then fires "resize", switches to RESIZED and shows the close control.
 */
package app.adinfo;

import android.animation.ValueAnimator;

public final class ResizeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final AdViewHolderImpl host;
  public final int widthPx;
  public final int heightPx;
  public final int leftPx;
  public final int topPx;

  public ResizeAnimationListener(AdViewHolderImpl host, int widthPx, int heightPx, int leftPx, int topPx) {
    this.host = host;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
    this.leftPx = leftPx;
    this.topPx = topPx;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Only the final frame, where progress is exactly 1.0, does any work.
    if (host.getProgress(valueAnimator).floatValue() == 1.0f) {
      host.setSize(ViewUtils.pxToDp(widthPx), ViewUtils.pxToDp(heightPx));
      // The x offset is the target's right edge: left 100 px with width 300 px gives 400.
      int offsetX = leftPx + widthPx;
      host.prepareLayout();
      host.setOffset(offsetX, topPx);
      host.fireEvent("resize");
      host.setState(ViewState.RESIZED);
      host.animator = null;
      host.webView.setCloseVisible(true);
    }
  }
}

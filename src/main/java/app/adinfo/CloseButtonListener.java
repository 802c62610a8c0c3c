/*
 * Touch handler for the close button: on touch-down it asks the page's MRAID object to close, then
 * removes the button from its parent and drops the reference.
 */
package app.adinfo;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class CloseButtonListener implements View.OnTouchListener {
  public final AdViewHolder bridge;

  public CloseButtonListener(AdViewHolder bridge) {
    this.bridge = bridge;
  }

  @Override
  public final boolean onTouch(View closeButton, MotionEvent motionEvent) {
    // Action 0 is ACTION_DOWN; every other action is still consumed, because the method returns
    // true.
    if (motionEvent.getAction() == 0) {
      bridge.evaluateJavascript("window.mraid.close();");
      ViewGroup parent = (ViewGroup) closeButton.getParent();
      parent.removeView(closeButton);
      bridge.closeButton = null;
    }
    return true;
  }
}

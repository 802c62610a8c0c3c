/*
 * Handles "jsready": it fires the event and marks the bridge ready, then replays state the page
 * may have missed, namely viewability, ad size and screen size.
 */
package app.adinfo;

import java.util.Locale;

import org.json.JSONObject;

public final class JsReadyCommand extends Command {
  @Override
  public final String getName() {
    return "jsready";
  }

  @Override
  public final void execute(JSONObject attrs, AdViewHolder bridge) {
    bridge.fireEvent("jsready");
    bridge.jsReady = true;
    if (bridge.viewable != null) {
      bridge.setViewable(bridge.viewable);
    }
    AdViewHolder.Size size = bridge.size;
    if (size != null) {
      bridge.sendSize(size.width, size.height);
    }
    int width = bridge.screenWidth;
    // The sizeChange event is sent only if both screen dimensions are positive, so unmeasured zero
    // values are skipped.
    if (width > 0) {
      int height = bridge.screenHeight;
      if (height > 0) {
        // Locale.US keeps the integer formatting independent of the device locale.
        bridge.evaluateJavascript(
            String.format(Locale.US, "window.mraidBridge.event.sizeChange(%d, %d);", width, height));
      }
    }
  }
}

/*
 * Handles "open": it passes the url to the bridge along with an in-app native browser flag read
 * from options.extras.inAppNativeBrowser.
 */
package app.adinfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenCommand extends Command {
  @Override
  public final String getName() {
    return "open";
  }

  @Override
  public final void execute(JSONObject attrs, AdViewHolder bridge) throws JSONException {
    // The flag falls back to false when options, extras or the key is absent; a missing url throws
    // JSONException.
    if (attrs.has("options") && attrs.getJSONObject("options").has("extras")) {
      bridge.open(attrs.getString("url"),
        attrs.getJSONObject("options").getJSONObject("extras").optBoolean("inAppNativeBrowser", false));
    } else {
      bridge.open(attrs.getString("url"), false);
    }
  }
}

/*
 * Handles "resize" by parsing its attributes with JsonParser and handing the result to the
 * bridge's resize.
 */
package app.adinfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResizeCommand extends Command {
  @Override
  public final String getName() {
    return "resize";
  }

  @Override
  public final void execute(JSONObject attrs, AdViewHolder bridge) throws JSONException {
    bridge.resize(JsonParser.parse(attrs));
  }
}

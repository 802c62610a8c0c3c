/*
 * Handles the "expand" command by parsing its attributes with JsonParser and handing the result to
 * the bridge's expand.
 */
package app.adinfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExpandCommand extends Command {
  @Override
  public final String getName() {
    return "expand";
  }

  @Override
  public final void execute(JSONObject attrs, AdViewHolder bridge) throws JSONException {
    bridge.expand(JsonParser.parse(attrs));
  }
}

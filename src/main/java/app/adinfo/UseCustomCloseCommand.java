/*
 * Handles "useCustomClose": it stores the boolean "state" on the bridge, fires the event, then
 * runs the custom close handler if one is set.
 */
package app.adinfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UseCustomCloseCommand extends Command {
  @Override
  public final String getName() {
    return "useCustomClose";
  }

  @Override
  public final void execute(JSONObject attrs, AdViewHolder bridge) throws JSONException {
    // getBoolean throws JSONException when "state" is missing or not a boolean, before any field
    // changes.
    boolean useCustomClose = attrs.getBoolean("state");
    Logger.log("Set useCustomClose to " + useCustomClose);
    bridge.useCustomClose = useCustomClose;
    bridge.fireEvent("useCustomClose");
    if (bridge.customCloseHandler != null) {
      bridge.customCloseHandler.handle();
    }
  }
}

/*
 * Handles "unload" by calling the bridge's unload; attributes are ignored.
 */
package app.adinfo;

import org.json.JSONObject;

public final class UnloadCommand extends Command {
  @Override
  public final String getName() {
    return "unload";
  }

  @Override
  public final void execute(JSONObject attrs, AdViewHolder bridge) {
    bridge.unload();
  }
}

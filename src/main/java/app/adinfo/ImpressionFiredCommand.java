/*
 * Handles "impFired" by telling the bridge an impression fired; the attributes are ignored.
 */
package app.adinfo;

import org.json.JSONObject;

public final class ImpressionFiredCommand extends Command {
  @Override
  public final String getName() {
    return "impFired";
  }

  @Override
  public final void execute(JSONObject attrs, AdViewHolder bridge) {
    bridge.fireImpression();
  }
}

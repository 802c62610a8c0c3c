// Stand-in for the Youbora (NPAW) analytics SDK's ads adapter (not served): it follows a player
// during an ad and sends nothing anywhere.
package ads

import adapter.BaseAdapter

class AdsAdapter(player: Any?) : BaseAdapter(player) {
    var listener: Any? = null
}

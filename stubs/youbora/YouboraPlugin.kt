// Stand-in for the Youbora (NPAW) analytics SDK's plugin (not served): it holds the options and the
// adapters it is given and sends nothing anywhere.
package youbora

import adapter.BaseAdapter
import android.content.Context

class YouboraPlugin(val options: YouboraOptions, val context: Context) {
    var adapter: BaseAdapter? = null
        private set
    var adsAdapter: BaseAdapter? = null
        private set
    var sessionOpen = false

    fun setAdapter(adapter: BaseAdapter) {
        this.adapter = adapter
    }

    fun setAdsAdapter(adapter: BaseAdapter) {
        adsAdapter = adapter
    }

    fun closeSession(params: MutableMap<String, String>) {
        sessionOpen = false
    }
}

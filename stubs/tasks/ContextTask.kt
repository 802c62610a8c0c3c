// Stand-in for the Amazon APS ads SDK's background start-up task (not served): [kind] 14 stores the
// registered app key in the SDK's persistent store, where later starts look for it.
package tasks

import android.content.Context
import app.adinfo.AppContext
import app.adinfo.PersistentStore

class ContextTask(private val context: Context?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> if (context != null && AppContext.appKey != null) {
                PersistentStore.write(AppContext.appKey, "amzn-dtb-app-key")
            }
        }
    }
}

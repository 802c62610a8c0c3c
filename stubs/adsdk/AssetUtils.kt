// Stand-in for the Amazon APS ads SDK's asset reader (not served): reads a text file from the
// app's assets through the context the SDK was registered with.
package adsdk

import app.adinfo.AppContext
import java.io.IOException

object AssetUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun readAsset(name: String): String {
        val context = AppContext.context ?: throw IOException("No context registered")
        return context.assets.open(name).bufferedReader().use { it.readText() }
    }
}

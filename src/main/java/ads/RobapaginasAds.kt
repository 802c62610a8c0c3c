/*
 * Configures a shared RobapaginasAdView for one ad slot and attaches its load callbacks. The
 * section path is trimmed into an ad unit, and the position becomes targeting keys. The view gets
 * two fixed-height sizes and a fresh copy of the targeting map. Both callbacks attached by
 * CallbackAttacher share one DispatchingCallback, so that dispatcher must be created before either
 * of them.
 */
package ads

import android.content.Context
import app.callbacks2.DispatchingCallback
import com.nordetor.ads.RobapaginasAdView
import app.news.DownloadBindingCallback
import app.home.audio.SwitchInvokable
import loading.CallbackAttacher
import logging.Logger
import sizing.AdSize

object RobapaginasAds {

    /** The loader as the list adapters make it (RobapaginasAds()): the one shared loader. */
    operator fun invoke() = this

    fun loadRobapaginas(context: Context?, rpView: RobapaginasAdView, width: Int, height: Int, section: String, position: Int, pbskey: String, type: String) {
        Logger.tag("ADS_DEBUG").log("------Cargando Robapaginas------")
        Logger.tag("ADS_DEBUG").log("Type: $type")
        Logger.tag("ADS_DEBUG").log("AdUnit: $section")
        Logger.tag("ADS_DEBUG").log("Size: ${width}x$height")

        // Only the path segments after the fourth one make up the ad unit
        var normalizedSection = ""
        // Example: "a/b/c/d/e/f" gives "/e/f". A path with five or fewer segments leaves the unit
        // empty, and a leading "/" counts as one segment.
        section.split("/").forEachIndexed { index, s ->
            if (index > 3) {
                normalizedSection = "$normalizedSection/$s"
            }
        }

        val targetParams =
            if (pbskey != "")
                // Positions are zero-based here, so position 0 becomes "no_s_mpu1".
                mutableMapOf("pbskey" to pbskey, "u_pos" to "no_s_mpu${position + 1}")
            else
                mutableMapOf("u_pos" to "no_s_mpu${position + 1}")

        rpView.apply {
            // Only the width argument is used. The heights are fixed at 250 and 600, and the
            // height argument appears only in the log.
            val bannerSizes = listOf(
                AdSize(
                    "PREBID_CONFIG_ID",
                    width,
                    250
                ),
                AdSize(
                    "",
                    width,
                    600
                )
            )
            sizes.apply {
                clear()
                addAll(bannerSizes)
            }
            this.adUnit = normalizedSection
            this.siteId = ""
            // Both this copy and the "pos" key added below belong to the view, not to the local
            // map.
            this.targetParams = targetParams.toMutableMap()
            val callback = DispatchingCallback(rpView, 2)
            this.targetParams["pos"] = "mpu${position + 1}"
            // The sizes must be filled before attaching, because CallbackAttacher receives that
            // list.
            CallbackAttacher.attach(sizes, DownloadBindingCallback(1, rpView, callback), SwitchInvokable(1, rpView, callback))
        }
    }
}

/*
 * Runs one of seven deferred actions chosen by the kind code, casting target and argument per
 * branch. Small branches report a failure to a callback holder, fire a trigger and start a sync
 * task on the background pool, run a task while holding a permit, complete a request callback, or
 * keep a collected timer sample. The last branch finishes an ad load: it invokes the caller's
 * success or failure callback, on success at most once a week checks whether the callback's class
 * lies outside the app's package and may report that as a pixel, then always tries to send a bid
 * event describing the result.
 */
package dispatch

import android.content.Context
import app.adinfo.AdError
import app.adinfo.AdLoader
import app.adinfo.AdLogger
import app.adinfo.AdRequest
import app.adinfo.AdSize
import app.adinfo.AppContext
import app.adinfo.PersistentStore
import app.adinfo.PixelEvent
import app.adinfo.PixelReporter
import app.adinfo.RemoteConfig
import bids.BidEvent
import bids.BidResult
import bids.BidStatus
import builders.EventBuilder
import com.google.android.gms.internal.firebase_auth_api.h8_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.util.Timer
import com.ogury.cm.choiceManager.ClientConsentImpl
import common.Platform
import executors.ExecutorPool
import executors.PermitRunner
import lifecycle.Signals
import logging.LogCategory
import logging.LogLevel
import metrics.ErrorReporter
import metrics.EventSender
import network.Request
import perf.TimerCollector
import sync.SyncCallable
import sync.SyncTask
import java.net.URI
import java.util.Date
import java.util.StringTokenizer
import org.json.JSONException

class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?): Runnable {
    override fun run() {
        when(kind) {
            0 -> (target as CallbackHolder).let {
                val version = Platform.version
                it.listener.outer.events.onFailure(argument as Exception)
            }
            1 -> (target as SyncTask).let {
                (argument as Signals.Trigger).fire()
                // The trigger fires first; the sync task's task field is then replaced by a call
                // of SyncCallable on the background pool.
                it.task = Tasks.call(ExecutorPool.background, SyncCallable(it))
            }
            2 -> (target as PermitRunner).let {
                try {
                    (argument as Runnable).run()
                } finally {
                    // The permit is released once the runnable has finished, even if it threw.
                    it.permits.release()
                }
            }
            3 -> ClientConsentImpl.b((target as ClientConsentImpl), (argument as Context))
            4 -> (target as Request.Callback).let {
                it.onCompleted()
            }
            5 -> (target as TimerCollector).let { collector ->
                val sample = collector.collect(argument as Timer)
                // collect may return null when there is nothing to record, and then no sample is
                // stored.
                if (sample != null) {
                    collector.samples.add(sample)
                }
            }
            else -> {
                val loader = target as AdLoader
                val url = argument as AdRequest
                val now = System.currentTimeMillis()
                // size stays null unless the load succeeded, and is passed to EventSender
                // alongside the bid event.
                var size: String? = null
                if (loader.callback != null) {
                    // Success here means an error object is present and carries NO_ERROR; anything
                    // else takes the failure branch below.
                    if (loader.error != null && loader.error!!.code == AdError.ErrorCode.NO_ERROR) {
                        AdLogger.debug("Invoking onSuccess() callback for pricepoints: [" + loader.response!!.pricePoints() + "]")
                        loader.callback!!.onSuccess(loader.response)
                        AdLogger.debug("Performing SDK wrapping detection. Will submit a report if needed.")
                        PersistentStore.getInstance()
                        var shouldSendPing = true
                        // The last ping time is stored under sdk-wrapper-ping. The limit is seven
                        // days in milliseconds, so a ping three days after the last is suppressed
                        // and one eight days after is allowed; the stored time is rewritten only
                        // when a ping is due.
                        val lastElapsedTime = PersistentStore.get(Long::class.javaObjectType, "sdk-wrapper-ping") as Long?
                        val currentTime = Date().time
                        if (lastElapsedTime != null && currentTime - lastElapsedTime <= (24 * 60 * 60 * 1000 * 7)) {
                            shouldSendPing = false
                        }
                        if (shouldSendPing) {
                            PersistentStore.put(currentTime, "sdk-wrapper-ping")
                        }

                        if (shouldSendPing) {
                            val userCallback = loader.callback
                            val applicationContext = AppContext.context.applicationContext

                            // Compares the first two package segments of the callback's class with the app's package
                            fun getPkgInfo(): AdLoader.PackageMismatch? {
                                val userPackageName = try {
                                    userCallback!!.javaClass.`package`.name
                                } catch (exception: Exception) {
                                    // A callback class with no readable package gives null, so
                                    // nothing is reported.
                                    return null
                                }
                                val contextPackageName = applicationContext.applicationInfo.packageName
                                val userPackageNameTokens =
                                    StringTokenizer(userPackageName, ".")
                                val contextPackageNameTokens =
                                    StringTokenizer(contextPackageName, ".")
                                // Fewer than two dot segments on either side counts as a mismatch.
                                // Otherwise the first two segments are compared: a callback in
                                // com.vendor.x against an app in com.example.app differs at the
                                // second token and yields a PackageMismatch, while com.example.lib
                                // matches and returns null.
                                if (userPackageNameTokens.countTokens() < 2 || contextPackageNameTokens.countTokens() < 2) {
                                    return AdLoader.PackageMismatch().apply {
                                        expectedPackage = contextPackageName
                                        wrapperPackage = userPackageName
                                    }
                                }
                                for (i in 0..1) {
                                    if (userPackageNameTokens.nextToken() != contextPackageNameTokens.nextToken()) {
                                        return AdLoader.PackageMismatch().apply {
                                            expectedPackage = contextPackageName
                                            wrapperPackage = userPackageName
                                        }
                                    }
                                }
                                return null
                            }
                            val pr = getPkgInfo()
                            if (pr != null) {
                                // The configured rate is read as a percentage; 25 becomes 0.25, so
                                // Math.random(), which returns a value in [0, 1), passes about a
                                // quarter of the time.
                                val sdkwrappingpixelsamplerate =
                                    (RemoteConfig.getInt(
                                        -1,
                                        "wrapping_pixel",
                                        "sample_rates"
                                    )!!.toInt() / 100.0f).toDouble()
                                val isLessThanSampleRate = Math.random() <= sdkwrappingpixelsamplerate
                                if (isLessThanSampleRate) {
                                    val events = HashMap<String, Any?>()
                                    events["expected_package"] = pr.expectedPackage
                                    events["wrapper_package"] = pr.wrapperPackage
                                    val responseUrl = url.endpoint
                                    val fullUrl = if (!responseUrl.startsWith("https://") && !responseUrl.startsWith("http://")) "https://$responseUrl"
                                        else responseUrl
                                    val targetUrl = try {
                                        URI(fullUrl).host
                                    } catch (exception: Exception) {
                                        AdLogger.warn(String.format("The url %s that is passed for parsing is invalid. Please check the URL", fullUrl))
                                        null
                                    }

                                    val reporter = PixelReporter.instance
                                    val origin = PixelEvent.Origin().apply {
                                        bundleId = null
                                        domain = targetUrl
                                    }
                                    val event = PixelEvent(0)
                                    event.value = -1
                                    event.setName("alert_sdk_wrapping_v2")
                                    try {
                                        // Only string, int, long and boolean values are copied
                                        // into the pixel details; other values, including nulls,
                                        // are skipped.
                                        for (key in events.keys) {
                                            val value = events[key]
                                            if (value is String || value is Int || value is Long || value is Boolean) {
                                                event.details.put(key, value)
                                            }
                                        }
                                    } catch (e: JSONException) {
                                        AdLogger.error("H", "Invalid JSON conversion:" + e.message)
                                    }
                                    event.origin = origin
                                    // The pixel is enqueued and flushed straight away rather than
                                    // left for a later batch.
                                    reporter.enqueue(event)
                                    reporter.flush()
                                }
                            }
                        }
                    } else {
                        AdLogger.debug("Invoking onFailure() callback with errorCode: " + loader.error!!.code + "[" + loader.error!!.message + "]")
                        loader.callback!!.onFailure(loader.error)
                    }
                } else {
                    AdLogger.warn("No callback -DTBAdCallback- provided to loadAd() to handle success or failure.")
                }
                // The bid event is built and sent whether or not a callback was set; a
                // RuntimeException here, including a failed cast of the slot id, is reported as
                // fatal instead of escaping run().
                try {
                    val bidEvent = EventBuilder(24)
                    ((bidEvent.event as BidEvent).correlationId) = loader.correlationId
                    ((bidEvent.event as BidEvent).slotId) = loader.slotHolder.value as String

                    val bidResponse: BidResult
                    if (loader.error != null && loader.error!!.code == AdError.ErrorCode.NO_ERROR) {
                        // Only the first size in the response feeds the ad format lookup; a null
                        // result leaves the format unset.
                        val activeCpm = loader.response!!.sizes()[0] as AdSize
                        bidResponse = BidResult(BidStatus.Success, loader.requestType)

                        val addInfo =
                            h8_2.f(
                                activeCpm.type,
                                activeCpm.height,
                                activeCpm.width
                            )
                        if (addInfo != null) {
                            val mraidBuilder = addInfo.toString()
                            (bidEvent.event as BidEvent).adFormat = mraidBuilder
                        }
                        val adResponse = loader.response
                        size = adResponse!!.size
                        ((bidEvent.event as BidEvent).isVideo) = adResponse.isVideo
                    } else {
                        bidResponse = BidResult(BidStatus.Failure, loader.requestType)
                    }
                    // The bid timing runs from the loader's start time to now, which was captured
                    // at the top of this branch before any callback ran.
                    bidResponse.cached = false
                    bidResponse.startTime = loader.startTime
                    bidResponse.endTime = now

                    (bidEvent.event as BidEvent).result = bidResponse
                    EventSender.send(bidEvent, size)
                } catch (e: RuntimeException) {
                    ErrorReporter.report(LogLevel.FATAL, LogCategory.EXCEPTION, "Error in sending the bid event in ad request", e)
                }
            }
        }
    }
}

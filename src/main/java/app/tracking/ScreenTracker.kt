/*
 * Sends screen views and multimedia items to CompassTracking, starting the SDK on the first track
 * call that finds GrillDiffCallback available and enabled. Both track methods share the
 * initialized flag, so whichever runs first does the start-up, and nothing is sent while the SDK
 * is unavailable. currentItemId and currentUserId hold the last item and user sent, so repeating
 * either is skipped. Both tracking objects come from LazyFactory and are built on first access.
 */
package app.tracking

import common.LazyFactory
import grill.GrillDiffCallback
import android.content.Context
import com.marfeel.compass.core.model.compass.UserType
import com.marfeel.compass.core.model.multimedia.MultimediaMetadata
import com.marfeel.compass.core.model.multimedia.Type
import com.marfeel.compass.tracker.CompassTracking
import com.marfeel.compass.tracker.multimedia.MultimediaTracking
import logging.Logger
import providers.IndexedProvider

class ScreenTracker(appContext: Context) {
    val context: Context = appContext
    val multimediaTracking = LazyFactory.create(IndexedProvider(1))
    val compassTracking = LazyFactory.create(CompassTrackingProvider())
    /**
     * Set once on start-up and never cleared.
     */
    var initialized = false
    var currentItemId: String? = null
    /** The item being tracked, under the name the players read it by. */
    val currentMediaId get() = currentItemId
    var currentUserId: String? = null

    val isSdkAvailable: Boolean
        get() = GrillDiffCallback.isAvailable(context) && GrillDiffCallback.isEnabled

    /** The same check under the name the home cover reads. */
    fun isEnabled() = isSdkAvailable

    fun compassTracker(): CompassTracking {
        return compassTracking.value
    }

    fun trackMultimediaItem(
        itemId: String,
        live: Boolean,
        title: String,
        thumbnail: String,
        duration: Int,
        video: Boolean,
        videoUrl: String,
        providerId: String,
        publishedAt: Long?
    ) {
        if (!initialized && isSdkAvailable) {
            CompassTracking.Companion.initialize(context, "YOUR_ACCOUNT_ID")
            initialized = true
        }
        // Only a new itemId starts an item, so a second call with the same id does nothing even if
        // its other arguments differ.
        if (initialized && currentItemId != itemId && isSdkAvailable) {
            currentItemId = itemId
            multimediaTracking.value.initializeItem(
                itemId,
                videoUrl,
                providerId,
                if (video) Type.VIDEO else Type.AUDIO,
                MultimediaMetadata(
                    live,
                    title,
                    null,
                    null,
                    thumbnail,
                    null,
                    publishedAt,
                    duration
                )
            )
        }
    }

    /** The same page view under the name the analytics manager calls. */
    fun trackScreen2(screenName: String, newPage: String, userId: String) = trackScreen(screenName, newPage, userId)

    /**
     * Stops the current tracking, updates the user if it changed, then records either a new page
     * or a screen.
     */
    fun trackScreen(screenName: String, newPage: String, userId: String) {
        if (!initialized && isSdkAvailable) {
            CompassTracking.Companion.initialize(context, "YOUR_ACCOUNT_ID")
            initialized = true
        }
        // Without start-up, the user is not recorded either, so the first call after the SDK
        // becomes available still sends it.
        if (!initialized) {
            return
        }
        compassTracker().stopTracking()
        // The log names newPage when it is not empty, which matches the choice made below.
        Logger.tag("MarfeelTracker").log("userEnterView: " + if (newPage.isEmpty()) screenName else newPage)
        // The field starts null, so the first call always sets the user type. An empty id gives
        // Anonymous with no site user id, and a repeated id is skipped.
        if (currentUserId != userId) {
            if (userId.isEmpty()) {
                compassTracker().setUserType(UserType.Anonymous)
            } else {
                compassTracker().setUserType(UserType.Logged)
                compassTracker().setSiteUserId(userId)
            }
            currentUserId = userId
        }
        // No view is tracked while the SDK is not started.
        if (!initialized) {
            return
        }
        // A non-empty newPage is tracked as a page and screenName is ignored.
        if (newPage.isNotEmpty()) {
            compassTracker().trackNewPage(newPage)
        } else {
            compassTracker().trackScreen(screenName)
        }
    }
}

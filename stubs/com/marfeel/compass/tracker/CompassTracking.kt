// Stand-in for the Marfeel Compass SDK (not served): page and screen tracking. It keeps what it is
// told (account, user, page on view) in memory and logs it; nothing is sent anywhere. Calls made
// before initialize are ignored, as the SDK has no account to track for yet.
package com.marfeel.compass.tracker

import android.content.Context
import android.util.Log
import com.marfeel.compass.core.model.compass.UserType

interface CompassTracking {
    fun trackNewPage(url: String)
    fun trackScreen(screen: String)
    fun stopTracking()
    fun setUserType(userType: UserType)
    fun setSiteUserId(userId: String)

    companion object {
        @JvmStatic
        fun initialize(context: Context, accountId: String) {
            LocalCompassTracking.start(context.applicationContext ?: context, accountId)
        }

        @JvmStatic
        fun getInstance(): CompassTracking = LocalCompassTracking
    }
}

internal object LocalCompassTracking : CompassTracking {
    @Volatile
    var context: Context? = null
        private set
    @Volatile
    var accountId: String? = null
        private set
    @Volatile
    var page: String? = null
        private set
    @Volatile
    var userType: UserType = UserType.Anonymous
        private set
    @Volatile
    var siteUserId: String? = null
        private set

    fun start(context: Context, accountId: String) {
        this.context = context
        this.accountId = accountId
    }

    override fun trackNewPage(url: String) {
        val account = accountId ?: return
        page = url
        Log.d("CompassTracking", "page $url ($account)")
    }

    override fun trackScreen(screen: String) {
        val account = accountId ?: return
        page = screen
        Log.d("CompassTracking", "screen $screen ($account)")
    }

    override fun stopTracking() {
        page = null
    }

    override fun setUserType(userType: UserType) {
        if (accountId == null) return
        this.userType = userType
    }

    override fun setSiteUserId(userId: String) {
        if (accountId == null) return
        siteUserId = userId
    }
}

package app.login

import analytics.AnalyticsManager
import app.base.ScopedViewModel
import config.ConfigHolder
import user.ImageLoader
import app.push.unsubscribe.UnsubscribeAllUserPushNotifications
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListLoader
import login.coroutines.ProfileRepository
import org.koin.core.context.GlobalContext
import player.preferences.PlayerPreferences
import session.SessionCache
import session.SessionDataSource
import session.SessionRegistry
import session.SessionStorage

class LoginDependencies(
    val logged: ConfigHolder,
    val userIdPreference: ImageLoader,
    val getSharedPreferences: PlayerPreferences,
    val loginRepository: ProfileRepository,
    val localFavoriteRepository: AnalyticsManager,
    val unsubscribeAllUserPushNotifications: UnsubscribeAllUserPushNotifications
): ScopedViewModel() {
    /**
     * Each value is resolved from the global Koin context on first read, so Koin must be started
     * before then. NONE mode adds no locking, so read these from one thread only.
     */
    val lazyFirstDependency by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<SessionDataSource>() }
    val lazySecondDependency by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<SessionCache>() }
    val lazyThirdDependency by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<SessionStorage>() }
    val lazyFourthDependency = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<SessionRegistry>() }
    val lazyFifthDependency by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<OriginalPodcastListLoader>() }

    /**
     * Logs the user out: the session is marked logged out and not remembered, the stored account
     * data is removed and the user's push subscriptions are dropped. [userInitiated] is true when
     * the user asked for it (profile screen), false when the start-up ends a session that was not
     * to be remembered.
     */
    fun logout(userInitiated: Boolean) {
        logged.setLogged(false)
        getSharedPreferences.setRemember(false)
        userIdPreference.session.editor
            .remove("userid")
            .remove("useridnordetor")
            .remove("email")
            .remove("birthday")
            .remove("nickname")
            .apply()
        unsubscribeAllUserPushNotifications.execute()
    }

    operator fun invoke(userInitiated: Boolean) = logout(userInitiated)
}

package app.login

import analytics.AnalyticsManager
import app.base.ScopedViewModel
import config.ConfigHolder
import app.image.ImageLoader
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
    val lazyFourthDependency by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<SessionRegistry>() }
    val lazyFifthDependency by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<OriginalPodcastListLoader>() }
}

package app.core

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import config.ConfigHolder
import config.RemoteConfig
import login.LoginStatus
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import permissions.PermissionHandler
import user.ImageLoader

/**
 * Core definitions shared by every layer (preferences, login state, permissions).
 */
val coreModule = module {
    // Two preferences files: "preferences" (login state and the user's stored session, read by
    // LoginStatus and UserPreferences) and "shared_preferences", which also answers unqualified
    // SharedPreferences requests.
    single(named("preferences")) { androidContext().getSharedPreferences("preferences", Context.MODE_PRIVATE) }
    single(named("shared_preferences")) {
        androidContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
    }
    single { get<SharedPreferences>(named("shared_preferences")) }
    single { FirebaseAnalytics.getInstance(androidContext()) }
    singleOf(::ConfigHolder)
    factory { ImageLoader(get(named("preferences"))) }
    single { LoginStatus(get(named("preferences"))) }
    singleOf(::PermissionHandler)
    singleOf(::RemoteConfig)
}

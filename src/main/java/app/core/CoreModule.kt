package app.core

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import config.ConfigHolder
import config.RemoteConfig
import login.LoginStatus
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import user.ImageLoader

/**
 * Core definitions shared by every layer (preferences, login state, permissions).
 */
val coreModule = module {
    // The app's preferences file: LoginStatus, UserPreferences and the other stores read it.
    single { androidContext().getSharedPreferences("preferences", Context.MODE_PRIVATE) }
    single { FirebaseAnalytics.getInstance(androidContext()) }
    singleOf(::ConfigHolder)
    factoryOf(::ImageLoader)
    singleOf(::LoginStatus)
    singleOf(::RemoteConfig)
}

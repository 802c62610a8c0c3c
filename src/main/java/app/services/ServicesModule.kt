/*
 * Registers the app's analytics, tracking, notification and push-topic services with Koin. Each
 * single or singleOf definition gives one instance shared by every injection, and each factoryOf
 * definition builds a new instance on every request. Constructor parameters of the ...Of
 * definitions are resolved from the container.
 */
package app.services

import analytics.AnalyticsManager as AnalyticsAnalyticsManager
import app.analytics.AnalyticsManager as AppAnalyticsAnalyticsManager
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import app.push.unsubscribe.PodcastUnsubscriber
import app.push.unsubscribe.ProfileViewModel
import app.push.unsubscribe.PushTopicsHolder
import app.push.unsubscribe.StationNotificationsObserver
import app.tracking.ScreenTracker
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Definitions of the services the app reports to and is notified by (analytics, tracking, push topics).
 */
val servicesModule = module {
    singleOf(::AlertTagsRepository)
    // Two different AnalyticsManager classes are bound under aliases, so each one is a separate
    // definition.
    singleOf(::AnalyticsAnalyticsManager)
    singleOf(::AppAnalyticsAnalyticsManager)
    // The root reference of the default database; it calls getInstance itself and does not use the
    // definition below.
    single { FirebaseDatabase.getInstance().getReference() }
    single { FirebaseDatabase.getInstance() }
    singleOf(::NotificationsRepository)
    factoryOf(::PodcastUnsubscriber)
    factoryOf(::ProfileViewModel)
    singleOf(::PushTopicsHolder)
    singleOf(::ScreenTracker)
    factoryOf(::StationNotificationsObserver)
}

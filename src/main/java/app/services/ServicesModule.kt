package app.services

import analytics.AnalyticsManager
import app.notifications.NotificationsRepository
import app.tracking.ScreenTracker
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Definitions of the services the app reports to and is notified by (analytics, tracking, push topics).
 */
val servicesModule = module {
    singleOf(::AnalyticsManager)
    single { FirebaseDatabase.getInstance().getReference() }
    single { FirebaseDatabase.getInstance() }
    singleOf(::NotificationsRepository)
    singleOf(::ScreenTracker)
}

package app.push.unsubscribe

import app.notifications.AlertTagsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Mirrors the device's alert tags into the signed-in user's profile (users/<id>/profile/alerts). */
class AlertsRemoteUseCase : KoinComponent {
    private val alertTags: AlertTagsRepository by inject()

    fun execute() = alertTags.pushTagsToDatabase()
}

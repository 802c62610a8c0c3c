package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import org.koin.core.component.inject

class PushTopicsHolder: ScopedViewModel() {

	/**
	 * Public so that callers can reach the injected tag repository directly.
	 */
	val topicsManager: AlertTagsRepository by inject()

	/** The tag repository under the name the splash reads it by. */
	val alertTagsRepository: AlertTagsRepository get() = topicsManager
}

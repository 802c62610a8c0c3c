package app.push.unsubscribe

/**
 * Resolved lazily by the programme and section detail view models, which read none of its members.
 */
class SplashViewModel

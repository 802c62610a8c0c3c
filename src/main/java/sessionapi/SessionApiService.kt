package sessionapi

/**
 * Retrofit service of the session backend (built on the "session_retrofit" instance). The code
 * declares no call on it: LoginRepository only keeps it.
 */
interface SessionApiService

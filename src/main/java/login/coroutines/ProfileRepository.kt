package login.coroutines

/**
 * The login screens' profile repository, built once by the start-up modules (no arguments) and
 * handed to LoginDependencies; no caller reads a member of it yet.
 */
class ProfileRepository

package source

/**
 * Resolved from Koin by MyContentViewModel2, which reads none of its members.
 */
class ContentSource

package setup

/**
 * Service created at application start through the injector; it holds no state of its own.
 */
class ReService

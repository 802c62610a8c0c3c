package repository

/**
 * Launch repository the application can resolve from the injector.
 */
class LaunchRepository

package services

/**
 * Launch service the application can resolve from the injector.
 */
class LaunchService

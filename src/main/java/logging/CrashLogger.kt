package logging

/** The crash log's name for the app's log helper. */
typealias CrashLogger = Logger

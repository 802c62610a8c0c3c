package diagnostics

/** The app's log under the name the offline screen gives it. */
typealias Diagnostics = logging.Logger

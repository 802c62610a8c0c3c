package logging

/** The app's log under the name the anonymous login gives it. */
typealias CountdownAction = Logger

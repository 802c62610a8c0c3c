// Stand-in for the Amazon APS ads SDK's error-report severity (not served).
package adlogging

enum class LogLevel {
    FATAL, ERROR
}

// Stand-in for the Amazon APS ads SDK's error-report category (not served).
package adlogging

enum class LogCategory {
    EXCEPTION, LOG
}

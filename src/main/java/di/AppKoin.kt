package di

import interceptors.TodInterceptor

/**
 * Process-wide holders set at application start.
 */
object AppKoin {
    @Volatile
    var todInterceptor: TodInterceptor? = null
}

package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor for the live-stream (TOD) requests, made once at start and kept in
 * di.AppKoin; requests go through unchanged.
 */
class TodInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

// Stands in for the network route to the app's backend hosts: an OkHttp interceptor that, when the
// system property "ser.server.url" is set (e.g. "http://127.0.0.1:PORT/"), sends every request to
// that server as /<original host>/<original path>?<original query>. Unset, requests pass unchanged.
package server

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

object ServerRedirect : Interceptor {
    const val PROPERTY = "ser.server.url"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val from = request.url
        if (from.host == target.host && from.port == target.port) return chain.proceed(request)
        val url = from.newBuilder()
            .scheme(target.scheme).host(target.host).port(target.port)
            .encodedPath("/" + from.host + from.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

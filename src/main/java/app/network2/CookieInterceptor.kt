/*
 * The cookies are stored as a string set under the preference key "cookies". Any response that has
 * at least one Set-Cookie header replaces the whole stored set instead of merging with it.
 */
package app.network2

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import storage.PreferencesDataSource

// Sends the stored cookies with each request and stores the ones the server sets
class CookieInterceptor(private val _cookies: PreferencesDataSource) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cookies = request.newBuilder()
        _cookies.preferences
            .getStringSet("cookies", emptySet())
            ?.map {
                // Adds one Cookie header per stored string; an empty set adds no header, and map
                // is used only to make these calls.
                cookies.addHeader("Cookie", it)
            }
        val req = cookies.build()
        val response = try {
            chain.proceed(req)
        } catch (e: IOException) {
            // The failure is logged with the request URL and rethrown, so the caller still gets
            // the IOException.
            Log.w("IOException error", "Network error " + e.toString() + " calling " + req.url)
            throw e
        }
        try {
            if (!response.headers.values("Set-Cookie").isEmpty()) {
                _cookies.preferences.edit().also {
                    // The raw Set-Cookie values are stored as they are, and toSet drops exact
                    // duplicates.
                    it.putStringSet("cookies", response.headers.values("Set-Cookie").toSet())
                    // apply writes the change in the background, so a request sent right after
                    // this one may still see the old set.
                    it.apply()
                }
            }
        } catch (e: IOException) {
            Log.w("IOException error", "Network error " + e.toString() + " calling " + req.url)
            throw e
        }
        return response
    }
}

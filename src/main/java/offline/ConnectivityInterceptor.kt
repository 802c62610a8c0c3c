/*
 * Acts as an OkHttp interceptor that checks connectivity before every request. It first requires a
 * Wi-Fi or cellular transport on the active network. It then requires a TCP connect that succeeds
 * within 1500 ms. Every registered listener gets the result, and the request always proceeds
 * whatever that result is.
 */
package offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(val context: Context) : Interceptor {

    /**
     * Each listener is called on each intercepted request, on the interceptor's thread.
     */
    val listeners = ArrayList<GrillTitleViewHolder>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val request = realChain.request()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // With no active network, the capabilities are null and the check yields false.
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        val isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        // A network is only counted as connected if a DNS server can be reached
        // (the settings ser.dns.host and ser.dns.port name another one)
        val isReallyConnected = if (isConnected) {
            try {
                // The probe blocks the request thread for up to 1.5 s, and use closes the socket
                // even when connect throws.
                Socket().use { socket ->
                    socket.connect(InetSocketAddress(System.getProperty("ser.dns.host", "8.8.8.8"), Integer.getInteger("ser.dns.port", 53)), 1500)
                }
                true
            } catch (e: IOException) {
                false
            }
        } else {
            false
        }

        listeners.forEach { listener ->
            listener.onConnectivityChecked(isReallyConnected)
        }

        return realChain.proceed(request)
    }
}

package offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import vi.C_2
import vi.t_2

class ConnectivityInterceptor(val context: Context) : t_2 {

    val listeners = ArrayList<GrillTitleViewHolder>()

    override fun intercept(chain: t_2.a_2): C_2 {
        val realChain = chain as Ai.f_2
        val request = realChain.e
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // Only Wi-Fi and cellular count. Any other transport, or no active network, means not
        // connected.
        val isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        // A network is only counted as connected if a DNS server can be reached
        val isReallyConnected = if (isConnected) {
            // This blocks the calling thread for up to 1500 ms. Any IOException, timeout included,
            // counts as offline.
            try {
                Socket().use { socket ->
                    socket.connect(InetSocketAddress("8.8.8.8", 53), 1500)
                }
                true
            } catch (e: IOException) {
                false
            }
        } else {
            false
        }

        // Listeners get the result on every request.
        listeners.forEach { listener ->
            listener.onConnectivityChecked(isReallyConnected)
        }

        // The request goes on to realChain whatever the check found.
        return realChain.b(request)
    }
}

package offline

/**
 * Told by ConnectivityInterceptor, on every request, whether the device is really online.
 */
interface GrillTitleViewHolder {
    fun onConnectivityChecked(connected: Boolean)
}

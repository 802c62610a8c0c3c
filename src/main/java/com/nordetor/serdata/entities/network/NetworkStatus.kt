package com.nordetor.serdata.entities.network

/**
 * The kind of connection the device has now.
 */
enum class NetworkStatus {
    NONE,
    WIFI,
    CELLULAR
}

package com.lansaro.app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/** Connectivity checks and a callback for changes; the callback may run off the main thread. */
object NetworkMonitor {

    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    /** Reports the current state at once, then each change, until [stopObserving]. */
    fun startObserving(context: Context, onChange: (Boolean) -> Unit): ConnectivityManager.NetworkCallback {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onChange(true)
            override fun onLost(network: Network) = onChange(isConnected(context))
        }
        onChange(isConnected(context))
        context.getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(callback)
        return callback
    }

    fun stopObserving(context: Context, callback: ConnectivityManager.NetworkCallback) {
        context.getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(callback)
    }
}

/*
 * Reports whether the active network is connected or connecting. Having no active network counts
 * as false.
 */
package ru.dorrovel.phrasebook.utils

import android.net.ConnectivityManager

class NetworkStateManager(private val connectivityManager: ConnectivityManager) {
    val isConnectedOrConnecting: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
}

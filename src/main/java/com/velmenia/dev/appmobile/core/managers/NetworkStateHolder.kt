/*
 * Publishes whether the default network has validated internet access, as a StateFlow shared
 * across the app. A callbackFlow registers a default-network callback, which sends false when the
 * network is lost and sends the validated flag on each capability change. The callback is
 * unregistered when the flow's collection ends. stateIn starts collecting at once on an IO scope
 * and seeds the value with hasInternetCapability(), so readers get an answer before any callback
 * fires.
 */
package com.velmenia.dev.appmobile.core.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.velmenia.dev.appmobile.utils.extensions.hasInternetCapability
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

@Singleton
class NetworkStateHolder @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Throws during construction if the system returns no ConnectivityManager.
     */
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!

    val isConnected: StateFlow<Boolean> = callbackFlow<Boolean> {
        val networkCallback = object: ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                trySend(false)
            }

            override fun onCapabilitiesChanged(
                network: Network, capabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, capabilities)
                // Sends the validated flag rather than plain connectivity, so a network that is
                // connected but not verified by the system counts as offline.
                trySend(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
            }

        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }.stateIn(
        scope = CoroutineScope(Dispatchers.IO),
        started = SharingStarted.Eagerly,
        initialValue = context.hasInternetCapability()
    )

}

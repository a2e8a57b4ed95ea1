/*
 * Hilt-injected view model that forwards NFC discovery start and stop calls, each with the
 * caller's activity, straight to the injected NFCRepository without keeping state of its own.
 */
package com.velmenia.dev.appmobile.utils.compose

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NfcLifecycleObserverViewModel @Inject constructor(
    private val nfcRepository: NFCRepository
) : ViewModel() {

    fun startNfcDiscovering(activity: Activity) = nfcRepository.startNfcDiscovering(activity)

    fun stopNfcDiscovering(activity: Activity) = nfcRepository.stopNfcDiscovering(activity)
}

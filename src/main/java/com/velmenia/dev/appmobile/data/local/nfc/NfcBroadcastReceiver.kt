package com.velmenia.dev.appmobile.data.local.nfc

import android.content.Context
import android.content.Intent
import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Target of the foreground-dispatch PendingIntent set by NFCDao.startNfcDiscovering: each tag the
 * adapter reads is handed to the repository, which publishes it to NFCDao's readers.
 */
@AndroidEntryPoint(android.content.BroadcastReceiver::class)
class NfcBroadcastReceiver : Hilt_NfcBroadcastReceiver() {
    @Inject lateinit var nfcRepository: NFCRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        nfcRepository.onTagDiscovered(intent)
    }
}

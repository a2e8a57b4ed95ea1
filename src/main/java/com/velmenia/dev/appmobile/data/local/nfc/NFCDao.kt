/*
 * Bridges Android NFC foreground dispatch to coroutine flows and reads one key-A-authenticated
 * MIFARE Classic block per discovered tag. startNfcDiscovering sends tag intents to a broadcast
 * receiver, onTagDiscovered pushes each extracted Tag into a shared flow, and readSecureBlock maps
 * that flow to hex block contents. With a null adapter, starting and stopping discovery do
 * nothing.
 */
package com.velmenia.dev.appmobile.data.local.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.os.Parcelable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

@Singleton
class NFCDao @Inject constructor(
    private val nfcAdapter: NfcAdapter?
) {
    /**
     * There is no replay, so tags emitted before anyone collects are lost; while collectors exist,
     * up to 8 tags wait in the buffer.
     */
    private val mutableDiscoveredTag = MutableSharedFlow<Tag>(
        extraBufferCapacity = 8,
    )

    val discoveredTag: SharedFlow<Tag> = mutableDiscoveredTag

    fun startNfcDiscovering(activity: Activity) {
        val pendingIntent = PendingIntent.getBroadcast(
            /* context = */ activity,
            /* requestCode = */ 0,
            /* intent = */ Intent(activity, NfcBroadcastReceiver::class.java),
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        nfcAdapter?.enableForegroundDispatch(
            /* activity = */  activity,
            /* intent = */ pendingIntent,
            /* filters = */  arrayOf(IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)),
            /* techLists = */ null
        )
    }

    fun stopNfcDiscovering(activity: Activity) = nfcAdapter?.disableForegroundDispatch(activity)

    fun onTagDiscovered(intent: Intent) {
        val tag =
            intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag ?: return
        // tryEmit never suspends; when the buffer is full it returns false, which is ignored, and
        // the tag is dropped.
        mutableDiscoveredTag.tryEmit(tag)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun readSecureBlock(
        keyHex: String,
        sectorIndex: Int,
        blockOffset: Int
    ): Flow<String?> {
        // transformLatest cancels the read for the previous tag when a new one arrives, so only
        // the latest tag's result is emitted.
        return mutableDiscoveredTag
            .transformLatest { tag ->
                emitAll(flow {
                    // Tags without MifareClassic support yield null instead of ending the flow.
                    val classic: MifareClassic = MifareClassic.get(tag) ?: run {
                        emit(null)
                        return@flow
                    }

                    // Any failure, such as a malformed key, a lost connection or a read error,
                    // becomes null, and use closes the connection either way.
                    val block = runCatching {
                        classic.use {
                            it.connect()
                            val authenticated = it.authenticateSectorWithKeyA(sectorIndex, keyHex.decodeHex())
                            if (authenticated) {
                                // The offset counts from the sector's first block; sector 1 on a
                                // 1K card starts at block 4, so offset 2 reads block 6.
                                val blockIndex = it.sectorToBlock(sectorIndex) + blockOffset
                                it.readBlock(blockIndex).toHexString()
                            }
                            else {
                                null
                            }
                        }
                    }.getOrNull()

                    emit(block)
                }.flowOn(Dispatchers.IO))
            }
    }

    // Parses a hex string into bytes, two characters per byte.
    internal fun String.decodeHex(): ByteArray {
        // A failed check throws IllegalStateException, and non-hex characters make toInt throw
        // NumberFormatException.
        check(length % 2 == 0) { "Must have an even length" }
        return chunked(2)
            .map { it.toInt(16).toByte() }
            .toByteArray()
    }
}

/*
 * Forwards NFC operations to NFCDao, adding only hex formatting of tag ids. Discovery is started
 * and stopped with an activity, and intents are passed to onTagDiscovered.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import android.app.Activity
import android.content.Intent
import com.velmenia.dev.appmobile.data.local.nfc.NFCDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalStdlibApi::class)
@Singleton
class NFCRepository @Inject constructor(
    private val nfcDao: NFCDao
) {

    /**
     * Each tag's id bytes become one hex string, for example bytes 0x04 and 0xA1 give "04A1" in
     * upper case.
     */
    fun readTagIds(hexFormat: HexFormat = HexFormat.UpperCase) =
        nfcDao.discoveredTag.map { it.id.toHexString(hexFormat) }

    fun readSecureBlock(keyHex: String, sectorIndex: Int, blockOffset: Int) =
        nfcDao.readSecureBlock(keyHex, sectorIndex, blockOffset)

    fun startNfcDiscovering(activity: Activity) {
        nfcDao.startNfcDiscovering(activity)
    }

    fun stopNfcDiscovering(activity: Activity) = nfcDao.stopNfcDiscovering(activity)

    fun onTagDiscovered(intent: Intent) {
        nfcDao.onTagDiscovered(intent)
    }
}

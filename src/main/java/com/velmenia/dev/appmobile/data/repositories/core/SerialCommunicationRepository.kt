/*
 * Passes serial-link calls straight through to SerialCommunicationDao: configuring, connecting,
 * disconnecting and sending a frame. The connection-state and frame-data properties are returned
 * as they are, so every caller observes the same objects the DAO holds.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.models.RS232Config
import com.velmenia.dev.appmobile.data.local.usbSerial.SerialCommunicationDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SerialCommunicationRepository @Inject constructor(
    private val serialCommunicationDao: SerialCommunicationDao
){
    fun setConfiguration(config: RS232Config) = serialCommunicationDao.setConfiguration(config)

    fun tryConnect() = serialCommunicationDao.tryConnect()

    fun disconnect() = serialCommunicationDao.disconnect()

    fun getConnectionStateChanges() = serialCommunicationDao.connectionStateChanges

    fun getFrameData() = serialCommunicationDao.frameData

    fun sendFrame(frame: String) = serialCommunicationDao.sendFrame(frame)
}

package com.velmenia.dev.appmobile.data.local.usbSerial.entities

import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.RFConceptionFrameDto

/**
 *
 * Representation of container collection entity
 *
 * @constructor Creates an instance for the container collection entity
 * @property RFConceptionFrame
 * @property idlet
 * @property serialNumber
 * @property chipPresence
 * @property scanTimestamp
 * @property emptied
 * @property latitude
 * @property longitude
 * @property fullWeight
 * @property emptyWeight
 * @property effectiveWeight
 * @property collectTimestamp
 */
data class ContainerCollection(
    val RFConceptionFrame: RFConceptionFrameDto,
    val idlet: String,
    val serialNumber: String,
    val chipPresence: Boolean,
    val scanTimestamp: String,
    val emptied: Boolean,

    val latitude: String?,
    val longitude: String?,
    val fullWeight: String?,
    val emptyWeight: String?,
    val effectiveWeight: String?,
    val collectTimestamp: String?
)

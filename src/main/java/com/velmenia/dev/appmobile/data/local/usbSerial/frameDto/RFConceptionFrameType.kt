package com.velmenia.dev.appmobile.data.local.usbSerial.frameDto

/**
 * Enumeration for RF Conception frame types
 */
enum class RFConceptionFrameType(val frameId: String) {
    INFO_BLACKLIST(""),
    UPDATE_BLACKLIST(""),
    CONTAINER_COLLECTION(""),
    ERROR("")
}

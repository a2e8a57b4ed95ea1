package com.velmenia.dev.appmobile.data.local.usbSerial

/**
 * Interface to define a frame to get from an adapter resolving an usb communication
 */
interface SerialCommunicationFrame

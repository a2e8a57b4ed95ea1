/*
 * Holds serial port settings with an optional frame adapter type, all fixed once built.
 */
package com.velmenia.dev.appmobile.data.local.models

import com.velmenia.dev.appmobile.domain.useCases.AdapterType

data class RS232Config(
    val baudRate: Int,
    val dataBits: Int,
    val stopBits: Int,
    val parity: RS232Parity,
    val frameAdapter: AdapterType?,
)

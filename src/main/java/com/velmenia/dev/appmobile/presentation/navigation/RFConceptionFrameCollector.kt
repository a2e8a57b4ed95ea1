/*
 * Wraps a downstream collector so that it receives only RFConceptionFrameDto values and drops
 * every other emission.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.RFConceptionFrameDto

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only values that are [RFConceptionFrameDto] frames. */
class RFConceptionFrameCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An is check is used instead of a cast, so null and other types are dropped rather than
        // throwing.
        if (value is RFConceptionFrameDto) {
            collector.emit(value)
        }
    }
}

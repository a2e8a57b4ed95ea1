/*
 * Broadcasts touch positions without replay; with no collector offsets are dropped, and tryEmit
 * fails only once 64 await a slow collector.
 */
package com.velmenia.dev.appmobile.utils.compose

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TouchEventBus {
    private val _position = MutableSharedFlow<Offset>(
        replay = 0,
        extraBufferCapacity = 64,
    )

    val position: SharedFlow<Offset> get() = _position

    fun tryEmit(offset: Offset): Boolean = _position.tryEmit(offset)
}

/*
 * Polls a UHF reader on an IO coroutine every 500 ms and publishes in lastKnownTag the EPC, as
 * uppercase hex, of the strongest-signal tag from each real-time inventory. invoke obtains the
 * reader and starts the loop. close cancels and joins that loop before releasing the reader. The
 * loop's finally resets isListening to false and lastKnownTag to null.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.android.hdhe.uhf.reader.UhfReader
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.text.HexFormat
import kotlin.text.toHexString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class ListenUhfUseCase @Inject constructor() {
    private var uhfReader : UhfReader? = null

    private var listenJob: Job? = null
    private val _isListening : MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isListening = _isListening

    private val _lastKnownTag: MutableStateFlow<String?> = MutableStateFlow<String?>(null)
    val lastKnownTag : StateFlow<String?> = _lastKnownTag.asStateFlow()

    /**
     * Returns Unit when a reader instance was obtained and polling was launched, and null
     * otherwise. A successful call stores its new job in listenJob.
     */
    operator fun invoke(): Unit? {
        val reader = init()

        if (reader != null) {
            listenJob = CoroutineScope(Dispatchers.IO).launch {
                _isListening.value = true
                try {
                    while (isActive) {
                        // Stop polling once the reader has been released
                        val currentReader = uhfReader ?: break
                        // maxByOrNull gives null for an empty inventory, so a round with no tags
                        // leaves the last published tag unchanged.
                        currentReader.inventoryRealTime()
                            .maxByOrNull { it.getmRssi() }
                            ?.let {
                                val tagValue = it.getmEpcBytes().toHexString(HexFormat.UpperCase)
                                if (lastKnownTag.value != tagValue)
                                    _lastKnownTag.value = tagValue
                            }

                        delay(500)
                    }
                } finally {
                    // Runs on cancellation as well, so after close() the flows read false and
                    // null.
                    _isListening.value = false
                    _lastKnownTag.value = null
                }
            }
            return Unit
        }
        return null
    }

    private fun init() : UhfReader?
    {
        uhfReader = UhfReader.getInstance();

       return uhfReader
    }

    /**
     * The loop is joined before the reader is closed and cleared, so no inventory call runs after
     * close.
     */
    suspend fun close() {
        listenJob?.cancelAndJoin()
        listenJob = null

        uhfReader?.close()
        uhfReader = null
    }
}

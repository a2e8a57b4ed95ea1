/*
 * Connects a serial link to a frame adapter for one protocol, chosen from the current client's
 * RS232 configuration. Raw frame data from the repository goes into whichever adapter is current.
 * Decoded frames and error strings are then read back from that adapter. Connection state is
 * shared as a StateFlow and is also turned into localized messages, merged with the adapter's
 * errors. initSerialCommunication drives setup: it disconnects, sets the adapter and
 * configuration, then reconnects.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.models.RS232Config
import com.velmenia.dev.appmobile.data.local.usbSerial.FrameAdapter
import com.velmenia.dev.appmobile.data.local.usbSerial.SerialCommunicationFrame
import com.velmenia.dev.appmobile.data.local.usbSerial.adapters.MobaFrameAdapter
import com.velmenia.dev.appmobile.data.local.usbSerial.adapters.RFConceptionFrameAdapter
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.SerialCommunicationRepository
import com.velmenia.dev.appmobile.utils.Resources

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@Singleton
class SerialCommunicationUseCase @Inject constructor(
    private val serialCommunicationRepository: SerialCommunicationRepository,
    private val clientRepository: ClientRepository,
    private val resources: Resources  // ⚠️ injecte ta classe custom, pas android.content.res.Resources
) {

    /**
     * This is shared eagerly on its own IO scope, so collection starts at construction and the
     * value reads false until the repository emits.
     */
    val connectionState: StateFlow<Boolean> = serialCommunicationRepository.getConnectionStateChanges().stateIn(
        scope = CoroutineScope(Dispatchers.IO),
        initialValue = false,
        started = SharingStarted.Eagerly,
    )

    // ---------------- ADAPTER ----------------

    private val mutableAdapter = MutableStateFlow<FrameAdapter<SerialCommunicationFrame>?>(null)
    val adapter: StateFlow<FrameAdapter<SerialCommunicationFrame>?> = mutableAdapter

    /**
     * transformLatest cancels the previous adapter's collection only when a new non-null adapter
     * arrives, because filterNotNull drops the null set by clearAdapter.
     */
    val decodedFrames: Flow<SerialCommunicationFrame> =
        mutableAdapter.filterNotNull().transformLatest { emitAll(it.decodedFrames) }

    private val frameErrors: Flow<String> =
        mutableAdapter.filterNotNull().transformLatest { emitAll(it.frameErrors) }

    /**
     * This collects the repository's state changes separately from connectionState, so no message
     * is produced for the initial false.
     */
    val messages: Flow<String> = merge(
        // On fait correspondre le Boolean du repository vers un String localisé
        serialCommunicationRepository.getConnectionStateChanges().map {
            if (it) resources.getString(R.string.serial_communication_connected)
            else resources.getString(R.string.serial_communication_disconnected)
        },
        frameErrors,
    )

    init {
        // Frame data that arrives while no adapter is set is dropped.
        CoroutineScope(Dispatchers.IO).launch {
            serialCommunicationRepository.getFrameData().collect { frame ->
                mutableAdapter.value?.onNewFrameData(frame)
            }
        }
    }

    /**
     * Clearing first means the old connection is closed before the new configuration is applied.
     * If frameAdapter is null, the adapter stays null but the configuration is still set and a
     * connection is still tried.
     */
    private fun setAdapter(configuration: RS232Config) {
        clearAdapter()
        configuration.frameAdapter?.let { adapterType ->
            mutableAdapter.update {
                when (adapterType) {
                    // The RFConception adapter gets a callback so it can send frames out through
                    // the repository. The Moba adapter gets none.
                    AdapterType.RFCONCEPTION -> RFConceptionFrameAdapter { frame ->
                        serialCommunicationRepository.sendFrame(frame)
                    }
                    AdapterType.MOBA -> MobaFrameAdapter()
                }
            }
        }
        serialCommunicationRepository.setConfiguration(configuration)
        tryConnect()
    }

    /**
     * This reads only the first emission of the current client. A missing client or a missing
     * rs232Config leaves everything unchanged.
     */
    suspend fun initSerialCommunication() {
        clientRepository.getCurrent()
            .firstOrNull()
            ?.rs232Config
            ?.let { setAdapter(it) }
    }

    fun tryConnect() = serialCommunicationRepository.tryConnect()

    fun clearAdapter() {
        mutableAdapter.update { null }
        serialCommunicationRepository.disconnect()
    }
}

package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.RoundDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.toRound
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.domain.useCases.CreateEmptyRoundRealisedUseCase
import com.velmenia.dev.appmobile.domain.useCases.GetRemoteRoundsUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import okio.ByteString.Companion.decodeHex

/**
 * ViewModel responsible for managing NFC scanning and round initialization logic
 * within the "Scan To Start Round" dialog.
 *
 * This ViewModel interacts with multiple repositories and manager classes to:
 * - Read secure NFC blocks to extract round identifiers.
 * - Fetch remote round data based on the scanned NFC reference.
 * - Initialize local round and itinerary records.
 * - Set up the vehicle and round for navigation.
 * - Emit navigation events when a round is started successfully.
 *
 * Dependencies are injected through the constructor.
 *
 * @property nfcRepository Handles NFC tag reading and decryption.
 * @property getRemoteRoundsUseCase Fetches remote round data from the backend.
 * @property roundRepository Manages local round data.
 * @property driverRepository Provides access to driver data.
 * @property itineraryRepository Fetches and stores itinerary data.
 * @property vehicleRepository Manages vehicle information and selection.
 * @property clientRepository Provides access to client and assigned vehicle data.
 * @property realisationUpdateManager Sends updates when a round is realized.
 * @property createEmptyRoundRealisedUseCase Creates a realised round instance locally.
 * @property networkStateHolder Holds and emits current network connectivity state.
 */
@HiltViewModel
class ScanToStartRoundDialogViewModel @Inject constructor(
    private val nfcRepository: NFCRepository,
    private val getRemoteRoundsUseCase: GetRemoteRoundsUseCase,
    private val roundRepository: RoundRepository,
    private val driverRepository: DriverRepository,
    private val itineraryRepository: ItineraryRepository,
    private val vehicleRepository: VehicleRepository,
    private val clientRepository: ClientRepository,
    private val realisationUpdateManager: RealisationUpdateManager,
    private val createEmptyRoundRealisedUseCase: CreateEmptyRoundRealisedUseCase,
    private val networkStateHolder: NetworkStateHolder
) : ViewModel() {

    /**
     * Flow that continuously reads the NFC secure block and converts its content
     * to a little-endian Long.
     * Reads sector 1, block 0 using key "FFFFFFFFFF00".
     */
    val decryptedBlock: Flow<Long?> = nfcRepository
        .readSecureBlock(
            keyHex = "FFFFFFFFFF00",
            sectorIndex = 1,
            blockOffset = 0
        ).map { byteString ->
            byteString?.littleEndianToLong()
        }

    /**
     * No replay: a collector that subscribes after a scan completes does not see that result.
     */
    private val _searchResult = MutableSharedFlow<Pair<Result<List<RoundDto>>, String>>()

    /**
     * Flow that emits the result of a remote round search.
     *
     * @return A pair of the result (list of `RoundDto` or error) and the NFC reference string.
     */
    val searchResult: SharedFlow<Pair<Result<List<RoundDto>>, String>>
        get() = _searchResult

    /**
     * Flow that emits a list of known drivers.
     */
    val drivers = driverRepository.getMany("")

    /**
     * No replay: a navigation event emitted while nothing collects is lost.
     */
    private val _startRoundEvent = MutableSharedFlow<Unit>()

    /**
     * Flow that emits an event when navigation after a successful round start is needed.
     */
    val startNavigation: SharedFlow<Unit>
        get() = _startRoundEvent

    /**
     * Indicates whether the device is currently connected to a network.
     */
    val isNetworkAvailable: StateFlow<Boolean> = networkStateHolder.isConnected

    /**
     * Call this function when a new NFC tag is scanned.
     * Fetches remote round data using the scanned reference and emits the result.
     *
     * @param reference The scanned NFC tag reference (usually decrypted ID).
     */
    fun onNewScan(reference: String) = viewModelScope.launch(Dispatchers.IO) {
        // Success and failure are both emitted, each paired with its reference so the collector
        // can tell which scan it belongs to.
        getRemoteRoundsUseCase
            .invoke("", reference)
            .also { _searchResult.emit(it to reference) }
    }

    /**
     * Starts a selected round:
     * - Marks it as selected locally.
     * - Fetches and stores the associated itinerary.
     * - Creates a local realisation entry for the round.
     * - Associates the assigned vehicle from the client as the selected one.
     * - Sends a realisation update.
     * - Emits a navigation event on success.
     *
     * @param round The round to start.
     */
    fun startRound(round: RoundDto) = viewModelScope.launch(Dispatchers.IO) {
        // The round refers to its planned vehicle (foreign key), so the driver's fleet is stored
        // before the round that the search could not store without it.
        vehicleRepository.getFromRemote(round.idDriver.orEmpty())
        roundRepository.insert(round.toRound())
        // This runs before and regardless of the itinerary fetch result.
        roundRepository.toggleSelected(idRound = round.id)

        // Everything after this call runs only when the itinerary fetch succeeds; on failure no
        // realisation, update or navigation event happens.
        itineraryRepository.getFromRemote(
            idItinerary = round.idItinerary,
            idStream = round.idStream.orEmpty()
        ).onSuccess { itinerary ->
            createEmptyRoundRealisedUseCase(
                idItinerary = round.idItinerary,
                idRound = round.id
            )

            // first() suspends until a non-null current client is emitted, so this step waits for
            // the client rather than failing when none is stored yet.
            val currentVehicleId = clientRepository
                .getCurrent()
                .filterNotNull()
                .first()
                .idVehicle

            // A client without a vehicle leaves the current vehicle selection unchanged.
            currentVehicleId?.run { vehicleRepository.setSelected(this) }
            realisationUpdateManager.sendUpdate()
            _startRoundEvent.emit(Unit)
        }
    }

    /**
     * Decodes a hex string and reads up to [byteCount] of its bytes as a little-endian Long.
     */
    fun String.littleEndianToLong(byteCount: Int = 4): Long {
        // okio's decodeHex throws on an odd-length or non-hex string, so malformed input fails
        // here rather than producing a partial value.
        val byteArray = decodeHex()             // [0xA1, 0xB2, 0xC3, 0xD4, ...]
        // Input shorter than byteCount reads only the bytes present, and an empty string yields 0.
        val count = byteCount.coerceAtMost(byteArray.size)
        var result = 0L

        for (i in 0 until count) {
            // Masking with 0xFF stops a byte such as 0xA1 from sign-extending into a negative Long
            // before the shift. Byte i lands in bits 8*i to 8*i+7, so "A1B2C3D4" gives 0xD4C3B2A1
            // = 3569595041.
            result = result or ((byteArray[i].toLong() and 0xFF) shl (8 * i))
        }

        // With the default of 4 bytes the result fits in 32 bits and is never negative.
        return result
    }
}

/*
 * Backs the round validation screen. It keeps the form inputs as state flows: fuel and water as
 * fractions, and the fuel and AdBlue volumes, odometer and comment as raw text. It derives done
 * counts, distance, duration and outlet presence from the current realised round and itinerary.
 * Outlet route parts can be edited, added or cleared, and outlets added through
 * createOutletRealised are tracked so they can be removed again. onValidateClick checks the
 * numbers, stores the validated round, sends it through RealisationUpdateManager and disconnects
 * the live socket. Outcomes reach the UI through one-shot shared flows carrying string resource
 * ids or Unit.
 */
package com.velmenia.dev.appmobile.presentation.validation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.toRoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.duration
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.remote.live.LiveSocket
import com.velmenia.dev.appmobile.data.repositories.core.MessageRepository
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.EventRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.OutletRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.SegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.now
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ValidationScreenViewModel @Inject constructor(
    internal val vehiclePositionRepository: VehiclePositionRepository,
    internal val routePartRealisedRepository: RoutePartRealisedRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    internal val containerRealisedRepository: ContainerRealisedRepository,
    private val outletRepository: OutletRepository,
    internal val newEventRepository: NewEventRepository,
    private val itineraryRepository: ItineraryRepository,
    private val realisationUpdateManager: RealisationUpdateManager,
    private val messageRepository: MessageRepository,
    private val liveSocket: LiveSocket,
) : ViewModel() {

    /**
     * INPUT_MAX_VALUE is a Double compared with the parsed input. "1999999999999999" passes, while
     * "2000000000000000" parses to exactly 2e15 and is rejected.
     */
    companion object {
        /**
         * Exclusive upper bound accepted for the numeric inputs of the validation form.
         * Any input at or above this value will result in an error if the user validates the round.
         */
        const val INPUT_MAX_VALUE = 2e15
    }

    val managerMessage = messageRepository.managerMessage

    /**
     * Held as a fraction and multiplied by 100 only at validation time, so 0.375 is stored as 37
     * because toInt truncates.
     */
    private val _fuelPercent = MutableStateFlow(0f)
    val fuelPercent: StateFlow<Float> = _fuelPercent.asStateFlow()
    private val _waterPercent = MutableStateFlow(0f)
    val waterPercent: StateFlow<Float> = _waterPercent.asStateFlow()
    /**
     * Kept as unparsed text so partial typing is never rejected; parsing and range checks happen
     * only in onValidateClick, where an empty string becomes null.
     */
    private val _fuelAdded = MutableStateFlow("")
    val fuelAdded: StateFlow<String> = _fuelAdded.asStateFlow()
    private val _adBlueAdded = MutableStateFlow("")
    val adBlueAdded: StateFlow<String> = _adBlueAdded.asStateFlow()
    private val _odometer = MutableStateFlow("")
    val odometer: StateFlow<String> = _odometer.asStateFlow()
    private val _comment = MutableStateFlow("")
    val comment: StateFlow<String> = _comment.asStateFlow()

    /**
     * Boolean flow indicating if the validation process is running or not.
     */
    private val _isValidating = MutableStateFlow(false)
    val isValidating = _isValidating

    /**
     * These flows use the default MutableSharedFlow with no replay, so an event emitted while
     * nothing collects is dropped. The Int is a string resource id.
     */
    private val _validationError = MutableSharedFlow<Int>()
    val validationError = _validationError.asSharedFlow()

    /**
     * Reports weight errors from updateOutletRealised separately from the round validation errors.
     */
    internal val _outletRealisedEditError = MutableSharedFlow<Int>()
    val outletRealisedEditError = _outletRealisedEditError.asSharedFlow()

    private val _validationSuccess = MutableSharedFlow<Unit>()
    val validationSuccess = _validationSuccess.asSharedFlow()

    fun startLiveUpdateForLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(realisationUpdateManager.observer)
    }

    /**
     * Empty itineraries are filtered out, so collectors keep the last non-empty list. The
     * unchecked cast holds for each element because only parts whose routePart is an
     * OutletRoutePart are kept.
     */
    @Suppress("UNCHECKED_CAST")
    val outletsRealised: Flow<List<IRoutePartWithRealised<OutletRoutePart>>> = routePartRealisedRepository.currentItinerary
            .filter { it.isNotEmpty() }
            .map { itinerary ->
                itinerary.filter { it.routePart is OutletRoutePart }
                    as List<IRoutePartWithRealised<OutletRoutePart>>
            }

    /**
     * flatMapLatest cancels the position stream of a previous round when the current round
     * changes, so the distance restarts for the new round id.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val traveledDistance: Flow<Double> = roundRealisedRepository.getCurrent()
        .filterNotNull()
        .flatMapLatest { TraveledDistanceFlow(vehiclePositionRepository.getGeoPointsByIdByRoundRealisation(it.id)) }

    /**
     * Recounted on every itinerary emission; a part counts only if its type matches and its
     * realised record is done.
     */
    val producingPlacesDoneCount = routePartRealisedRepository.currentItinerary
        .map { itinerary -> itinerary.count { it.routePart is ProducingPlaceRoutePart && it.routePartRealised.done } }

    /**
     * Same switching pattern as traveledDistance, counting containers flagged done for the current
     * round.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val containersDoneCount: Flow<Int> = roundRealisedRepository.getCurrent()
        .filterNotNull()
        .flatMapLatest { containerRealisedRepository.getCountByIdRoundRealisedAndDone(it.id, true) }

    /**
     * Runs on the IO dispatcher and returns the Job. Empty fields are written as null, so clearing
     * a field clears the stored value. A weight of "12.5" is stored as 12.5, while "abc" emits
     * wrong_weight and nothing is written. The ticket number is not checked.
     */
    fun updateOutletRealised(
        idRoutePartRealised: String,
        ticketNum: String,
        weightKg: String,
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isValidDoubleInput(weightKg)) {
            _outletRealisedEditError.emit(R.string.wrong_weight)
            return@launch
        }
        routePartRealisedRepository.updateOutletRealisedMeta(
            idRoutePartRealised,
            ticketNum.ifEmpty { null },
            weightKg.ifEmpty { null }?.toDouble(),
        )
    }

    /**
     * first() suspends until a current round exists. The call returns silently if the round has no
     * outlet id or the outlet is not found. Unlike createOutletRealised, the inserted part is not
     * recorded, so clearOutletRealised will only blank its fields.
     */
    fun onAddOutletRealisedClick()= viewModelScope.launch(Dispatchers.IO) {
        val idOutlet = roundRealisedRepository.getCurrent().filterNotNull().first().idOutlet
            ?: return@launch
        val outlet = outletRepository.getById(idOutlet).first() ?: return@launch
        itineraryRepository.insertInCurrentItinerary(
            { idItinerary, order -> outlet.toRoutePart(order, idItinerary) }, true
        )
    }

    /**
     * Holds only parts inserted by createOutletRealised during this ViewModel's lifetime; the list
     * starts empty each time the ViewModel is created.
     */
    private val createdOutletsRealised = MutableStateFlow<List<Pair<RoutePart, RoutePartRealised>>>(
        emptyList())

    /**
     * Runs in the caller's coroutine and returns the new realised part. It returns null when the
     * round has no outlet, the outlet is missing or the insertion yields nothing.
     */
    suspend fun createOutletRealised(): RoutePartRealised? {
        val idOutlet = roundRealisedRepository.getCurrent().filterNotNull().first().idOutlet
            ?: return null
        val outlet = outletRepository.getById(idOutlet).first() ?: return null
        val result = itineraryRepository.insertInCurrentItinerary(
            { idItinerary, order -> outlet.toRoutePart(order, idItinerary) }, true)
        if (result != null) {
            createdOutletsRealised.update { it + result }
        }
        return result?.second
    }

    /**
     * Parts created here are removed from the itinerary. Any other id is treated as a pre-existing
     * outlet whose ticket and weight are blanked instead.
     */
    fun clearOutletRealised(idRoutePartRealised: String) = viewModelScope.launch(Dispatchers.IO) {
        val routePartRealised = createdOutletsRealised.value.firstOrNull {
            it.second.id == idRoutePartRealised
        }
        if (routePartRealised == null) {
            // Empty strings pass isValidDoubleInput, so this writes null ticket and weight. It
            // launches a separate coroutine that is not awaited.
            updateOutletRealised(idRoutePartRealised, "", "")
            return@launch
        }
        itineraryRepository.removeFromCurrentItinerary(routePartRealised)
        createdOutletsRealised.update { it - routePartRealised }
    }

    fun onValidateClick() = viewModelScope.launch(Dispatchers.IO) {
        // All inputs are read before any suspension, so edits made while validation runs do not
        // leak into the saved round. For example, a fuel fraction of 0.999 becomes 99.
        val fPercent = (_fuelPercent.value * 100).toInt()
        val wPercent = (_waterPercent.value * 100).toInt()
        val fAdded = _fuelAdded.value
        val adAdded = _adBlueAdded.value
        val odo = _odometer.value
        val comment = _comment.value

        // Set before the checks, and no path in this method resets it. After an error the UI must
        // call markValidationAsFinished before retrying.
        _isValidating.emit(true)
        if (!isValidDoubleInput(fAdded)) {
            _validationError.emit(R.string.wrong_fuel_volume)
            return@launch
        }
        if (!isValidDoubleInput(adAdded)) {
            _validationError.emit(R.string.wrong_ad_blue_volume)
            return@launch
        }
        if (!isValidDoubleInput(odo)) {
            _validationError.emit(R.string.wrong_kilometers)
            return@launch
        }
        // Suspends until a current round is available.
        val roundRealised = roundRealisedRepository.getCurrent().filterNotNull().first()

        // copy keeps every other field of the round; empty text fields become null rather than
        // zero.
        val updatedRoundRealised = roundRealised.copy(
            remainingFuel = fPercent,
            waterPercent = wPercent,
            fuelAdded = fAdded.ifEmpty { null }?.toDouble(),
            adBlueAdded = adAdded.ifEmpty { null }?.toDouble(),
            odoMeter = odo.ifEmpty { null }?.toDouble(),
            endDate = now(),
            comment = comment.ifEmpty { null },
            isValidated = true,
        )
        // The round is saved locally as validated before sending. If the send fails, that local
        // state remains and only the error is emitted.
        roundRealisedRepository.update(updatedRoundRealised)
        val isSent = realisationUpdateManager.sendUpdate()
        if (!isSent) {
            _validationError.emit(R.string.error_sending_realisation_info)
            return@launch
        }
        // The live socket is closed only after a successful send, just before success is
        // announced.
        liveSocket.disconnect()
        _validationSuccess.emit(Unit)
    }

    fun setFuelPercent(value: Float) {
        _fuelPercent.value = value
    }

    fun setWaterPercent(value: Float) {
        _waterPercent.value = value
    }

    fun onFuelAddedChange(value: String) {
        _fuelAdded.value = value
    }

    fun onAdBlueAddedChange(value: String) {
        _adBlueAdded.value = value
    }

    fun onOdometerChange(value: String) {
        _odometer.value = value
    }

    fun onCommentChange(value: String) {
        // Longer input is ignored whole rather than truncated, so pasting 1200 characters leaves
        // the previous text unchanged.
        if (value.length > 1000) {
            return
        }
        _comment.value = value
    }

    private fun isValidDoubleInput(input: String): Boolean {
        return input.isEmpty() ||
                (input.toDoubleOrNull()?.let { it < INPUT_MAX_VALUE } ?: false)
    }

    /**
     * Recomputed from the round record each time it emits, using the duration extension on the
     * realised round.
     */
    val roundDuration: Flow<Duration> = roundRealisedRepository.getCurrent()
        .filterNotNull()
        .map { it.duration }

    /**
     * Same counting rule as producingPlacesDoneCount, applied to event parts; the next two flows
     * apply it to segment and intervention parts.
     */
    val eventsDoneCount = routePartRealisedRepository.currentItinerary
        .map { itinerary -> itinerary.count { it.routePart is EventRoutePart && it.routePartRealised.done } }

    val segmentsDoneCount = routePartRealisedRepository.currentItinerary
        .map { itinerary -> itinerary.count { it.routePart is SegmentRoutePart && it.routePartRealised.done } }

    val interventionsDoneCount = routePartRealisedRepository.currentItinerary
        .map { itinerary -> itinerary.count { it.routePart is InterventionRoutePart && it.routePartRealised.done } }

    /**
     * Counts new events of the current round and switches source when the round id changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val newEventsCount: Flow<Int> = roundRealisedRepository.getCurrent()
        .filterNotNull()
        .flatMapLatest { newEventRepository.getCountByIdRoundRealised(it.id) }

    /**
     * Uses the same outlet-id condition that lets the outlet creation methods proceed.
     */
    val roundHasOutlet: Flow<Boolean> = roundRealisedRepository.getCurrent()
        .filterNotNull()
        .map { it.idOutlet != null }

    /**
     * Rest the loading status of the validation process. Should be used when a validation
     * have failed, before being able to try again.
     */
    fun markValidationAsFinished() {
        // A plain assignment, and the only place in this class that sets the flag back to false.
        _isValidating.value = false
    }
}

/*
 * Backs a container dialog: once `setIdContainer` supplies an id, the container and its realised
 * record are shared as a replayed stream, and the producing place and the event history are
 * derived from that stream. Weight, volume, entity count, calculator values, tare and done state
 * are written through the repositories, each against the latest cached record. Depot assignment
 * either asks for confirmation, assigns the only depot directly or asks the UI to show a depot
 * list. Every action suspends on `first()` until an id has been set and a matching row exists.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonType
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.isNotCompleted
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.progressToCoercedVolume
import com.velmenia.dev.appmobile.data.repositories.core.ContainerActionButtonRepository
import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase
import com.velmenia.dev.appmobile.domain.useCases.GetEventProducerHistoryUseCase
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.ContainerDepotAssignation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ContainerDialogViewModel @Inject constructor(
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val depotRepository: DepotRepository,
    private val containerActionButtonRepository: ContainerActionButtonRepository,
    private val containerRotationUseCase: ContainerRotationUseCase,
    private val networkStateHolder: NetworkStateHolder,
    private val getEventProducerHistoryUseCase: GetEventProducerHistoryUseCase,
    private val updateContainerDoneUseCase: UpdateContainerDoneUseCase
) : ViewModel() {

    val isNetworkAvailable = networkStateHolder.isConnected

    /**
     * With replay 1, late collectors and `first()` calls get the last id. Until `setIdContainer`
     * runs, every flow derived from it and every action waiting on it stays suspended.
     */
    private val _idContainer = MutableSharedFlow<String>(replay = 1)

    /**
     * Starts false, becomes true after the tare is removed and false again after the tare is added
     * back.
     */
    private val _isTare = MutableStateFlow(false)

    val isTare = _isTare.asStateFlow()

    /**
     * Carries string resource ids. With no replay, an event emitted while nothing collects is
     * dropped; the other event flows below behave the same way.
     */
    private val _showErrorToast = MutableSharedFlow<Int>()

    val error = _showErrorToast.asSharedFlow()

    private val _showConfirmationDialog = MutableSharedFlow<Unit>()

    val showConfirmationDialog = _showConfirmationDialog.asSharedFlow()

    private val _showListDepotForContainerDialog = MutableSharedFlow<Unit>()

    val showListDepotForContainerDialog = _showListDepotForContainerDialog.asSharedFlow()

    /**
     * `flatMapLatest` drops the query for the previous id when a new id arrives. `filterNotNull`
     * keeps `first()` waiting until the row exists. Eager sharing with replay 1 keeps the latest
     * record for the action methods.
     */
    val containerWithRealised = _idContainer.flatMapLatest { id ->
        containerRealisedRepository.getWithContainerByIdContainer(id)
            .filterNotNull()
    }.distinctUntilChanged().shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)

    /**
     * Collection starts at construction, and the value stays an empty list until the repository
     * emits.
     */
    val containerActionButtons = containerActionButtonRepository.getAll().stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = emptyList()
    )

    /**
     * Follows the producing place id of the current container. `distinctUntilChanged` suppresses
     * repeats of an equal place.
     */
    val producingPlace = containerWithRealised.flatMapLatest {
        producingPlaceRepository.getNonNullById(it.containerWithIdProducingPlaceAndStreamAndDefinition.container.idProducingPlace)
    }.distinctUntilChanged()

    /**
     * Derived from the raw id rather than from the record, so it does not wait for the realised
     * row to exist.
     */
    val isContainerInDepot =
        _idContainer.flatMapLatest { idContainer -> containerRotationUseCase.isInDepot(idContainer) }

    val history =
        containerWithRealised.flatMapLatest { containerWithRealised ->
            getEventProducerHistoryUseCase.containerHistory(
                containerWithRealised.containerWithIdProducingPlaceAndStreamAndDefinition.container.id
            )
        }

    /**
     * Calling this again switches every derived flow to the new id.
     */
    fun setIdContainer(id: String) = viewModelScope.launch { _idContainer.emit(id) }


    fun onDoneUpdate(done: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        // Uses the cached record from `containerWithRealised`, not a fresh query.
        updateContainerDoneUseCase.invoke(done, containerWithRealised.first())
    }

    /**
     * The values are cleared before the done flag is reset. `onDoneUpdate` launches its own
     * coroutine, so this one does not wait for it.
     */
    fun onCancel() = viewModelScope.launch(Dispatchers.IO) {
        containerRealisedRepository.updateValuesToNull(containerWithRealised.first().containerRealised.id)
        onDoneUpdate(false)
    }

    /**
     * Returns a new object on each call. `isEnabled` queries the buttons again instead of reading
     * `containerActionButtons`, and is true when any button has the depot assignation type.
     */
    fun getDepotAssignation(): ContainerDepotAssignation {
        return object : ContainerDepotAssignation {
            override val isEnabled: Flow<Boolean> =
                containerActionButtonRepository.getAll().map {
                    it.any { button -> button.type == ContainerActionButtonType.DEPOT_ASSIGNATION }
                }

            override val listDepot: Flow<List<Depot>> = getListDepots()

            override val isInDepot: Flow<Boolean> = isContainerInDepot

            override fun assignToDepot(idDepot: String) {
                assignContainerToDepot(idDepot)
            }

            override fun cancelRotation() = this@ContainerDialogViewModel.cancelRotation()
        }
    }

    fun assignContainerToDepot(idDepot: String) {
        // Fire-and-forget: the caller gets no result or completion signal.
        viewModelScope.launch(Dispatchers.IO) {
            containerRotationUseCase.assignToDepot(
                containerWithRealised.first().containerWithIdProducingPlaceAndStreamAndDefinition.container,
                idDepot
            )
        }
    }

    fun onDepotButtonClick() = viewModelScope.launch(Dispatchers.IO) {
        // A record that is not completed triggers a confirmation request first. Otherwise
        // validation starts right away.
        if (containerWithRealised.first().isNotCompleted) _showConfirmationDialog.emit(Unit)
        else onValidateContainerAssignmentToDepot()
    }

    fun onWeightUpdate(weight: Double?) =
        CoroutineScope(Dispatchers.IO).launch {
            containerRealisedRepository.updateWeight(
                containerWithRealised.first().containerRealised.id,
                weight
            )
        }

    fun onEntityNumberUpdate(entityNumber: Int?) =
        CoroutineScope(Dispatchers.IO).launch {
            containerRealisedRepository.updateEntityNumber(
                containerWithRealised.first().containerRealised.id,
                entityNumber
            )
        }

    fun onUpdateCalculatorValues(calculatorValues: List<Double>) =
        viewModelScope.launch(Dispatchers.IO) {
            containerRealisedRepository.updateCalculatorValues(
                containerWithRealised.first().containerRealised.id,
                calculatorValues
            )
        }


    fun onVolumeProgressUpdate(percent: Int?) = viewModelScope.launch(Dispatchers.IO) {
        // The percent is turned into a volume by `progressToCoercedVolume` applied to the current
        // record.
        containerWithRealised.first().let {
            containerRealisedRepository.updateVolume(
                it.containerRealised.id, it.progressToCoercedVolume(percent)
            )
        }
    }

    // Removes the tare from the weight; a missing weight or one below the tare shows an error instead.
    fun onNonTareClick() = viewModelScope.launch(Dispatchers.IO) {
        val containerWithRealised = containerWithRealised.first()
        val containerRealised = containerWithRealised.containerRealised
        val definition =
            containerWithRealised.containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.tareKg
        val weight = containerRealised.weight
        // Example with a tare of 20: a weight of 120 is stored as 100 and `isTare` becomes true. A
        // weight of 15 or null shows the error and returns before the tare state is emitted.
        if (weight != null && weight >= definition) containerRealisedRepository.updateWeight(
            containerRealised.id, weight - definition
        ) else return@launch _showErrorToast.emit(R.string.error_non_tare)
        _isTare.emit(true)
    }

    /**
     * A missing weight counts as 0, so with a tare of 20 a null weight becomes 20. The tare is
     * added on every call, whatever `isTare` holds.
     */
    fun onTareClick() = viewModelScope.launch(Dispatchers.IO) {
        val containerWithRealised = containerWithRealised.first()
        val containerRealised = containerWithRealised.containerRealised
        val definition =
            containerWithRealised.containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.tareKg
        containerRealisedRepository.updateWeight(
            containerRealised.id, (containerRealised.weight ?: 0.0) + definition
        )
        _isTare.emit(false)
    }


    /**
     * Each call returns a new flow from the repository.
     */
    fun getListDepots() = depotRepository.getAll()

    fun onValidateContainerAssignmentToDepot() {
        viewModelScope.launch(Dispatchers.IO) {
            with(getListDepots().first()) {
                // Exactly one depot is assigned at once. An empty list or, say, three depots emit
                // the list event instead.
                if (size == 1) {
                    assignContainerToDepot(first().id)
                } else {
                    _showListDepotForContainerDialog.emit(Unit)
                }

            }

        }
    }

    fun cancelRotation() {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the raw id, so it only needs an id to have been set, not a realised record.
            containerRotationUseCase.cancelLastRotation(_idContainer.first())
        }
    }
}

/*
 * Backs the intervention sheet. A single intervention route part id is set from outside, and it
 * drives a chain of flows that load the route part, its producing place, the realised records for
 * both, the realised tasks, the fields and the history. Flows built with stateIn and
 * SharingStarted.Eagerly start collecting as soon as the view model exists and hold the latest
 * value, or null, false or an empty list until the first load. Each write operation launches its
 * own coroutine in viewModelScope, mostly on Dispatchers.IO, and reads the current ids from these
 * flows. Visibility of the dialogs, the carousel and the detailed card is kept in separate state
 * flows.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceInput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedPojo
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.local.models.IField
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceActionButtonRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.models.ProducingPlaceHistory
import com.velmenia.dev.appmobile.domain.useCases.AddProducingPlaceCoverUseCase
import com.velmenia.dev.appmobile.domain.useCases.CreateContainerUseCase
import com.velmenia.dev.appmobile.domain.useCases.GetEventProducerHistoryUseCase
import com.velmenia.dev.appmobile.domain.useCases.UpdateTaskUseCase
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.IDetailedCard
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialogVisibilityStateHolder
import com.velmenia.dev.appmobile.utils.Resources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Properties are initialised in declaration order, and each flow below is built from flows
 * declared above it. A flow must therefore be declared after the flows it reads, or it would find
 * them still null during construction.
 */
@HiltViewModel
class InterventionViewModel @Inject constructor(
    internal val routePartRealisedRepository: RoutePartRealisedRepository,
    internal val producingPlaceRepository: ProducingPlaceRepository,
    internal val routePartRepository: RoutePartRepository,
    internal val taskRealisedRepository: TaskRealisedRepository,
    internal val updateTaskUseCase: UpdateTaskUseCase,
    private val producingPlaceActionButtonRepository: ProducingPlaceActionButtonRepository,
    private val deferredRequestManager: DeferredRequestManager,
    internal val getEventProducerHistoryUseCase: GetEventProducerHistoryUseCase,
    private val addProducingPlaceCoverUseCase: AddProducingPlaceCoverUseCase,
    private val createContainerUseCase: CreateContainerUseCase,
    private val nfcScanDialogVisibilityStateHolder: NfcScanDialogVisibilityStateHolder,
    private val networkStateHolder: NetworkStateHolder,
    internal val resources: Resources
) : ViewModel() {
    val isNetworkAvailable = networkStateHolder.isConnected

    /**
     * Visibility is read from the injected holder and changed only through its setVisibility, via
     * updateNfcScanDialogVisibility.
     */
    val nfcScanDialogVisibility = nfcScanDialogVisibilityStateHolder.isDialogVisible

    /**
     * replay = 1 keeps the last id, so collectors that subscribe later still receive the currently
     * selected intervention. These include the first() calls in addContainerByReference and the
     * cold fields and history flows.
     */
    private val _idInterventionRoutePart = MutableSharedFlow<String>(replay = 1)

    private val _carouselVisibility = MutableStateFlow(false)
    /**
     * This is the mutable flow itself, so callers can write to it directly as well as through
     * updateCarouselVisibility.
     */
    val carouselVisibility = _carouselVisibility

    private val _imagePickerDialogVisibility = MutableStateFlow(false)
    val imagePickerDialogVisibility = _imagePickerDialogVisibility.asStateFlow()

    private val _detailedCard = MutableStateFlow<IDetailedCard.ProducingPlace?>(null)
    val detailedCard = _detailedCard.asStateFlow()

    // Only route parts that are interventions are kept
    @OptIn(ExperimentalCoroutinesApi::class)
    val intervention: Flow<InterventionRoutePart> = _idInterventionRoutePart
        .flatMapLatest {
            // An empty id maps to a single null, which filterIsInstance drops, so nothing new
            // reaches the downstream flows. Ids of route parts of another type are dropped the
            // same way.
            if (it.isEmpty()) {
                flowOf(null)
            } else {
                routePartRepository.getById(it)
            }
        }.filterIsInstance<InterventionRoutePart>()

    @OptIn(ExperimentalCoroutinesApi::class)
    val producingPlace: Flow<ProducingPlace> = intervention.transformLatest { event ->
        producingPlaceRepository.getById(event.idProducingPlace).collect {
            it?.let {
                emit(it)
            }
        }
    }

    /**
     * This starts as null and is filled only once the realised record for the current producing
     * place has loaded.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val producingPlaceRealised: StateFlow<RoutePartRealised?> = producingPlace.flatMapLatest { event ->
        routePartRealisedRepository.getByIdProducingPlace(event.id)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    fun createContainer(container: Container) = viewModelScope.launch(Dispatchers.IO) {
        // The use case receives whatever realised record is current, which is null if it has not
        // loaded yet.
        createContainerUseCase.invoke(container, producingPlaceRealised.value)
    }

    fun addContainerByReference(reference: String) = viewModelScope.launch(Dispatchers.IO) {
        // first() suspends until a producing place for the selected intervention has loaded, then
        // the assignment is handed to the deferred request manager with that place id. Because
        // producingPlace is cold, this subscribes the whole chain again, starting from the
        // replayed id.
        deferredRequestManager.byDeferred(
            AssignContainerToProducingPlaceInput(
                reference, producingPlace.first().id
            )
        )
    }


    /**
     * MappedFieldsFlow receives the view model itself along with the producing place flow.
     */
    val fields: Flow<List<IField>> = MappedFieldsFlow(producingPlace, this)

    @OptIn(ExperimentalCoroutinesApi::class)
    val history: Flow<ProducingPlaceHistory?> = producingPlace.flatMapLatest { producingPlace ->
        getEventProducerHistoryUseCase.producingPlaceHistory(producingPlace.id)
    }

    /**
     * This flow is not tied to the selected intervention: it holds all action buttons, starting
     * from an empty list.
     */
    val actionButtons: StateFlow<List<ProducingPlaceActionButton>> = producingPlaceActionButtonRepository.getAll().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    private val routePartRealised: StateFlow<RoutePartRealised?> = intervention.flatMapLatest {
        routePartRealisedRepository.getByIdRoutePart(it.id)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    val tasksWithRealised: Flow<List<TaskRealisedPojo>> = routePartRealised.filterNotNull().transformLatest { routePartRealised ->
        routePartRealised.let { routePartRealised ->
            taskRealisedRepository.getManyByIdRoutePartRealised(
                routePartRealised.id
            ).collect { emit(it) }
        }
    }

    val routePartRealisedDoneState = routePartRealised.map {
        // A missing realised record counts as not done.
        it?.done ?: false
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    val idRoutePartRealised = routePartRealised.filterNotNull().map {
        // distinctUntilChanged stops updates to the same record, such as toggling done, from
        // emitting the id again.
        it.id
    }.distinctUntilChanged()

    /**
     * Each call returns a new object bound to one realised task id. Every method launches its own
     * coroutine on Dispatchers.IO without waiting, so two quick updates may reach the use case in
     * either order.
     */
    fun getTaskActions(idTaskRealised: String): TaskActions = object : TaskActions {
        override fun updateEntityNumber(value: Int?) {
            viewModelScope.launch(Dispatchers.IO) {
                updateTaskUseCase.updateEntityNumber(value, idTaskRealised)
            }
        }

        // This overload applies the same count update to one container definition of the task.
        override fun updateEntityNumber(value: Int?, idTaskContainerDefinitionRealised: String) {
            viewModelScope.launch(Dispatchers.IO) {
                updateTaskUseCase.updateEntityNumber(
                    value = value,
                    idTaskRealised = idTaskRealised,
                    idTaskContainerDefinitionRealised = idTaskContainerDefinitionRealised
                )
            }
        }

        override fun updateWeight(value: Float?) {
            viewModelScope.launch(Dispatchers.IO) {
                updateTaskUseCase.updateWeight(value, idTaskRealised)
            }
        }

        // This overload applies the same weight update to one container definition of the task.
        override fun updateWeight(value: Float?, idTaskContainerDefinitionRealised: String) {
            viewModelScope.launch(Dispatchers.IO) {
                updateTaskUseCase.updateWeight(
                    value = value,
                    idTaskRealised = idTaskRealised,
                    idTaskContainerDefinitionRealised = idTaskContainerDefinitionRealised
                )
            }
        }

        // Only the given report unit of the task is updated.
        override fun updateReportUnitRealised(
            value: Float?,
            idReportUnitRealised: String
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                updateTaskUseCase.updateReportUnitRealised(
                    idTaskRealised = idTaskRealised,
                    idReportUnitRealised = idReportUnitRealised,
                    value = value
                )
            }
        }

        override fun updateValidatedAt(validatedAt: Long?) {
            viewModelScope.launch(Dispatchers.IO) {
                updateTaskUseCase.updateValidatedAt(
                    id = idTaskRealised,
                    value = validatedAt
                )
            }
        }
    }

    fun setIdInterventionRoutePart(idInterventionRoutePart: String) =
        viewModelScope.launch {
            // The call is launched because emit is a suspend function. With replay = 1, the id is
            // kept even when nothing is collecting yet.
            _idInterventionRoutePart.emit(idInterventionRoutePart)
        }

    fun updateIsDone(isDone: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        routePartRealisedRepository.updateDone(
            id = routePartRealised.filterNotNull().first().id,
            done = isDone
        )
    }

    fun updateCarouselVisibility(visibility: Boolean) = viewModelScope.launch {
        _carouselVisibility.emit(visibility)
    }

    fun updateNfcScanDialogVisibility(visibility: Boolean) =
        nfcScanDialogVisibilityStateHolder.setVisibility(visibility)

    /**
     * Opening a card replaces any card already shown, and onDismissDetailedCard sets it back to
     * null.
     */
    fun onProducingPlaceDetailClick(id: String) = _detailedCard.update {
        IDetailedCard.ProducingPlace(
            id = id
        )
    }

    fun onDismissDetailedCard() = _detailedCard.update { null }

    fun updateImagePickerDialogVisibility(visibility: Boolean) = viewModelScope.launch {
        _imagePickerDialogVisibility.emit(visibility)
    }


    /**
     * The producing place id comes from the caller, not from the producingPlace flow.
     */
    fun addCover(idProducingPlace: String, uri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        addProducingPlaceCoverUseCase.invoke(idProducingPlace, uri)
    }
}

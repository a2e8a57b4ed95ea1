/*
 * Backs a sheet for one producing-place route part. setIdProducingPlaceRoutePart feeds an id into
 * a replaying shared flow. The producing place, instruction, realised route part, containers,
 * custom fields and history are all derived from that id through flatMapLatest chains, so none of
 * them emit until the id is set. The init block refreshes containers from the remote source
 * whenever a different route part arrives. Writes run on the IO dispatcher through repositories,
 * use cases and the deferred request manager. One-shot events (toasts, PDF files to open) go out
 * on shared flows, while dialog, carousel and detail-card visibility are held in state flows.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceInput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.progressToCoercedVolume
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceActionButtonRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlacePlanifiedRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.AddProducingPlaceCoverUseCase
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase
import com.velmenia.dev.appmobile.domain.useCases.CreateContainerUseCase
import com.velmenia.dev.appmobile.domain.useCases.GetEventProducerHistoryUseCase
import com.velmenia.dev.appmobile.domain.useCases.SerialCommunicationUseCase
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialogVisibilityStateHolder
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import com.velmenia.dev.appmobile.utils.now
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class ProducingPlaceSheetViewModel @Inject constructor(
    internal val producingPlaceRepository: ProducingPlaceRepository,
    internal val containerRepository: ContainerRepository,
    internal val containerRealisedRepository: ContainerRealisedRepository,
    internal val routePartRealisedRepository: RoutePartRealisedRepository,
    internal val routePartRepository: RoutePartRepository,
    private val producingPlacePlanifiedRepository: ProducingPlacePlanifiedRepository,
    private val producingPlaceActionButtonRepository: ProducingPlaceActionButtonRepository,
    private val roundRepository: RoundRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val addProducingPlaceCoverUseCase: AddProducingPlaceCoverUseCase,
    private val containerRotationUseCase: ContainerRotationUseCase,
    private val createContainerUseCase: CreateContainerUseCase,
    internal val getEventProducerHistoryUseCase: GetEventProducerHistoryUseCase,
    private val networkStateHolder: NetworkStateHolder,
    internal val resources: Resources,
    private val nfcScanDialogVisibilityStateHolder: NfcScanDialogVisibilityStateHolder,
    private val deferredRequestManager: DeferredRequestManager,
    private val serialCommunicationUseCase: SerialCommunicationUseCase
) : ViewModel() {

    val isNetworkAvailable = networkStateHolder.isConnected

    /**
     * True only while the serial link reports connected and an adapter is present. It is a cold
     * combine, so each collector gets its own subscription to both sources.
     */
    val isOnboardWeighingDeviceConnected = combine(
        serialCommunicationUseCase.connectionState,
        serialCommunicationUseCase.adapter
    ) { isConnected, adapter ->
        isConnected && adapter != null
    }

    /**
     * Has no replay or buffer, so an alert emitted while nothing is collecting is dropped rather
     * than queued.
     */
    private val _toastAlert = MutableSharedFlow<ToastAlert>()
    val toastAlert = _toastAlert.asSharedFlow()

    private val _openAsPdf = MutableSharedFlow<File>()
    val openAsPdf = _openAsPdf.asSharedFlow()

    val nfcScanDialogVisibility = nfcScanDialogVisibilityStateHolder.isDialogVisible
    private val _carouselVisibility = MutableStateFlow(false)
    val carouselVisibility = _carouselVisibility.asStateFlow()

    private val _imagePickerDialogVisibility = MutableStateFlow(false)
    val imagePickerDialogVisibility = _imagePickerDialogVisibility.asStateFlow()

    private val _detailedCard = MutableStateFlow<IDetailedCard?>(null)
    val detailedCard = _detailedCard.asStateFlow()

    /**
     * replay = 1 lets derived flows that start collecting later still receive the latest id.
     * Emitting a new id makes every flatMapLatest chain below switch to the new route part.
     */
    private val _idProducingPlaceRoutePart = MutableSharedFlow<String>(replay = 1)
    /**
     * Started eagerly, so it is collected for the ViewModel's whole lifetime and reads as an empty
     * list until the repository emits.
     */
    val actionButtons = producingPlaceActionButtonRepository.getAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Route parts of other types are filtered out, so an id that does not resolve to a
     * ProducingPlaceRoutePart leaves every downstream flow silent.
     */
    private val producingPlaceRoutePart = _idProducingPlaceRoutePart.flatMapLatest {
        routePartRepository.getById(it)
    }.filterIsInstance<ProducingPlaceRoutePart>()

    /**
     * While the producing place is missing locally, nothing is emitted, rather than null.
     */
    val producingPlace = producingPlaceRoutePart.flatMapLatest {
        producingPlaceRepository.getById(it.idProducingPlace)
    }.filterNotNull()

    val collectInstruction = producingPlaceRoutePart.map { it.instruction }
    /**
     * Kept as a StateFlow with a null start value because createContainer reads .value
     * synchronously. That read gets null until the first row has loaded.
     */
    internal val routePartRealised = producingPlaceRoutePart.flatMapLatest {
        routePartRealisedRepository.getByIdProducingPlace(it.idProducingPlace)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Both a null value (not loaded or no row) and a row with done false map to false.
     */
    val routePartRealisedDoneState = routePartRealised.map {
        it?.done == true
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * distinctUntilChanged stops re-emission when the same realised row changes in fields other
     * than its id.
     */
    val idRoutePartRealised = routePartRealised.filterNotNull().map {
        it.id
    }.distinctUntilChanged()

    val containers = producingPlaceRoutePart.flatMapLatest {
        containerRealisedRepository.getWithContainerByIdProducingPlace(it.idProducingPlace)
    }

    val fields = CustomFieldsFlow(producingPlace, this)

    /**
     * Follows the producing place, so a new place id switches to that place's history.
     */
    val history =
        producingPlace.flatMapLatest { getEventProducerHistoryUseCase.producingPlaceHistory(it.id) }


    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Equal route-part emissions do not trigger a refetch. fetchContainers launches its
            // own coroutine, so collect does not wait for it, and fetches for successive route
            // parts can overlap.
            producingPlaceRoutePart.distinctUntilChanged().collect {
                fetchContainers(it.idProducingPlace)
            }
        }
    }

    /**
     * Launched because emit is a suspend function.
     */
    fun setIdProducingPlaceRoutePart(idProducingPlaceRoutePart: String) = viewModelScope.launch {
        _idProducingPlaceRoutePart.emit(idProducingPlaceRoutePart)
    }

    internal fun fetchContainers(idProducingPlace: String) =
        viewModelScope.launch(Dispatchers.IO) {
            // The remote container fetch and the wait for the realised route part run in parallel.
            // Each container insert later awaits the same deferred rather than querying again.
            val containersAsync = async {
                fetchRemoteContainers(idProducingPlace)
            }

            val routePartRealisedAsync = async {
                // Suspends until a realised route part row exists for this place. Until then,
                // every insertRealisedContainer task stays waiting.
                routePartRealisedRepository.getByIdProducingPlace(idProducingPlace).filterNotNull().first()
            }

            // When the remote fetch yields null, nothing is written locally.
            val remoteContainers = containersAsync.await() ?: return@launch

            // Containers are upserted before any realised row is inserted, because the insert
            // tasks are created only after this call returns.
            containerRepository.upsertMany(remoteContainers)

            // One async task per remote container. awaitAll keeps this coroutine running until
            // every insert has finished.
            remoteContainers.map { remoteContainer ->

                async {
                    insertRealisedContainer(
                        remoteContainer,
                        routePartRealisedAsync
                    )
                }

            }.awaitAll()

        }

    fun createContainer(container: Container) = viewModelScope.launch(Dispatchers.IO) {
        // Passes whatever realised route part is current at call time, which may still be null.
        createContainerUseCase.invoke(container, routePartRealised.value)
    }

    fun addContainerByReference(reference: String) = viewModelScope.launch(Dispatchers.IO) {
        // Suspends until a route part id has been set and resolved, then queues the assignment
        // through the deferred request manager instead of calling a repository directly.
        val producingPlaceRoutePart = producingPlaceRoutePart.first()
        deferredRequestManager.byDeferred(
            AssignContainerToProducingPlaceInput(
                reference,
                producingPlaceRoutePart.idProducingPlace
            )
        )
    }

    fun cancelLastRotation(container: ContainerWithRealised) =
        viewModelScope.launch(Dispatchers.IO) {
            // Rotation is cancelled by the underlying container's id, not by the realised
            // container row's id.
            containerRotationUseCase.cancelLastRotation(container.containerWithIdProducingPlaceAndStreamAndDefinition.container.id)
        }

    fun updateContainerEstimation(container: ContainerWithRealised, progress: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            // The slider progress is converted by progressToCoercedVolume and stored on the
            // realised container row.
            containerRealisedRepository.updateVolume(
                container.containerRealised.id,
                container.progressToCoercedVolume(
                    progress
                )
            )
        }

    fun updateIsDone(isDone: Boolean, onFailure: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            // Waits for a non-null realised route part, so the call stays suspended until one has
            // loaded.
            val idRoutePartRealised = routePartRealised.filterNotNull().first()
            val result =
                routePartRealisedRepository.updateDone(
                    idRoutePartRealised.id,
                    isDone
                )

            // onFailure is invoked from the IO dispatcher coroutine, not from the main thread.
            if (result.exceptionOrNull() != null) {
                onFailure()
            }
        }

    fun downloadTransportDocument() = viewModelScope.launch(Dispatchers.IO) {
        // Resolves the stream id through the current realised round and then its planned round. A
        // null at any step leaves network null.
        val network = roundRealisedRepository.getCurrent().first()?.idRound?.let {
            roundRepository.getById(it).first()?.idStream
        }
        val producingPlaceRoutePart = producingPlaceRoutePart.first()

        // Only spaces in the label are replaced. A label "North Yard" gives "North_Yard_" followed
        // by day_month_two-digit-year and then hours, minutes and seconds suffixed with h, m and
        // s, formatted with the device locale.
        val fileName = "${producingPlaceRoutePart.label.replace(" ", "_")}_${
            SimpleDateFormat(
                "dd_MM_yy_HH'h'_mm'm'_ss's'",
                Locale.getDefault()
            ).format(Date(now()))
        }"

        val result = producingPlacePlanifiedRepository.downloadWasteTransportDocument(
            fileName,
            producingPlaceRoutePart.idPlanified ?: return@launch,
            network ?: return@launch
        )

        // On success, the info toast is emitted before the file, so collectors see the toast
        // first.
        if (result.isSuccess) {
            val file = result.getOrThrow()
            _toastAlert.emit(
                ToastAlert(
                    resources.getString(R.string.waste_transport_document_saved_to_downloads),
                    ToastType.INFO
                )
            )
            _openAsPdf.emit(file)
        }

        // Any failure result produces the error toast instead of opening a file.
        if (result.exceptionOrNull() != null) {
            _toastAlert.emit(
                ToastAlert(
                    resources.getString(R.string.error_while_downloading_waste_transport_document),
                    ToastType.ERROR
                )
            )
        }
    }

    /**
     * A StateFlow ignores a value equal to the current one, so repeated calls with the same
     * visibility do not re-emit.
     */
    fun updateCarouselVisibility(visibility: Boolean) = viewModelScope.launch {
        _carouselVisibility.emit(visibility)
    }

    /**
     * Visibility lives in the shared state holder, not in this ViewModel, and
     * nfcScanDialogVisibility reads from that same holder.
     */
    fun updateNfcScanDialogVisibility(visibility: Boolean) {
        nfcScanDialogVisibilityStateHolder.setVisibility(visibility)
    }

    fun updateImagePickerDialogVisibility(visibility: Boolean) = viewModelScope.launch {
        _imagePickerDialogVisibility.emit(visibility)
    }

    fun onProducingPlaceDetailClick(id: String) {
        // Replaces any card already shown, so at most one detail card is open at a time.
        _detailedCard.update { IDetailedCard.ProducingPlace(id) }
    }

    fun onContainerDetailClick(id: String) {
        _detailedCard.update { IDetailedCard.Container(id) }
    }

    fun onDismissDetailedCard() {
        // Setting null hides the detail card.
        _detailedCard.update { null }
    }

    /**
     * The producing place id comes from the caller rather than from the producing place flow.
     */
    fun addCover(idProducingPlace: String, uri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        addProducingPlaceCoverUseCase.invoke(idProducingPlace, uri)
    }

}

package com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.BsdRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventContainerCard
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartRequirementsValidation
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class RoutePartInfoFragmentViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    val routePartRepository: RoutePartRepository,
    val routePartRealisedRepository: RoutePartRealisedRepository,
    private val brilabexNavigationService: BrilabexNavigationService,
    val containerRealisedRepository: ContainerRealisedRepository,
    val bsdRepository: BsdRepository,
    private val updateContainerDoneUseCase: UpdateContainerDoneUseCase,
    private val eventBus: GlobalEventBus,
) : ViewModel() {

    /**
     * A replay of 1 keeps the latest id for collectors that subscribe later, including the
     * one-shot first() calls below. An id set before any collection still reaches them.
     */
    private val idRoutePart = MutableSharedFlow<String>(replay = 1)

    /**
     * Eager sharing starts the lookup as soon as an id arrives. Until then the value is null,
     * which is why callers use filterNotNull.
     */
    val routePart: StateFlow<IRoutePart?> = idRoutePart.flatMapLatest { id ->
        routePartRepository.getById(id)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This flow is cold, so each collector runs its own repository query.
     */
    val routePartRealised = idRoutePart.flatMapLatest { id ->
        routePartRealisedRepository.getByIdRoutePart(id)
    }

    /**
     * Only producing-place route parts lead to containers. For any other kind of route part, this
     * flow never emits.
     */
    val containers = routePart.filterIsInstance<ProducingPlaceRoutePart>().flatMapLatest { routePart ->
        containerRealisedRepository.getWithContainerByIdProducingPlace(routePart.idProducingPlace)
    }.map { containers ->
        containers.filter {
            it.containerRealised.shouldCollect
        }
    }

    /**
     * The button needs both a Trackdéchets id on the route part and a selected vehicle with a
     * licence plate.
     */
    val showBsdButton = combine(
        routePart.filterIsInstance<ProducingPlaceRoutePart>(),
        vehicleRepository.getSelected()
    ) { routePartRealised, vehicle ->
        routePartRealised.idTrackDechet != null && vehicle?.licensePlate != null
    }

    // Validated when the number of signed BSDs matches the number of distinct container streams
    private val isBsdValidated = combine(
        routePart.filterIsInstance<ProducingPlaceRoutePart>().flatMapLatest {
            bsdRepository.countSignedByIdProducingPlace(it.idProducingPlace).map { count ->
                it to count
            }
        },
        containers
    ) { (routePart, bsdSignedCount), containers ->
        val containerWithStreamCode = containers.groupBy {
            it.containerWithIdProducingPlaceAndStreamAndDefinition.stream.code
        }
        routePart.idProducingPlace to (containerWithStreamCode.size == bsdSignedCount)
    }

    fun setIdRoutePart(id: String) = viewModelScope.launch(Dispatchers.IO) {
        idRoutePart.emit(id)
    }

    fun onRoutePartCheckBoxClicked() = viewModelScope.launch(Dispatchers.IO) {
        // Suspends until a realised record exists for the current id, then flips its done flag.
        val currentRoutePartRealised = routePartRealised.filterNotNull().first()
        val result = routePartRealisedRepository.updateDone(currentRoutePartRealised.id, !currentRoutePartRealised.done)
        // Every failure is reported with the missing-picture message, whatever its cause.
        result.onFailure {
            eventBus.emit(EventRoutePartRequirementsValidation(R.string.at_least_one_picture_is_necessary_to_validate_intervention))
        }
    }

    fun onContainerRealisedCheckboxClicked(
        done: Boolean,
        containerWithRealised: ContainerWithRealised
    ) = viewModelScope.launch(Dispatchers.IO) {
        updateContainerDoneUseCase(done, containerWithRealised)
    }

    fun onRoutePartLabelClicked() = viewModelScope.launch(Dispatchers.IO) {
        // Route parts that are neither points nor segments trigger no zoom.
        when (val routePart = routePart.filterNotNull().first()) {
            is IPointRoutePart -> brilabexNavigationService.zoomTo(routePart.geoPoint)
            is ISegmentRoutePart -> brilabexNavigationService.zoomTo(routePart.coordinates)
        }
    }

    fun openProducingPlaceInformationDialog(routePart: ProducingPlaceRoutePart) = viewModelScope.launch {
        eventBus.emit(EventShowRoutePartDialog(routePart))
    }

    fun onContainerClicked(idContainer: String, collectMeasureUnit: CollectMeasureUnit) = viewModelScope.launch {
        eventBus.emit(EventContainerCard(idContainer to collectMeasureUnit))
    }

    /**
     * Each pair is the producing place id and whether its BSDs are validated.
     */
    fun isBsdValidated(): Flow<Pair<String, Boolean>> {
        return isBsdValidated
    }
}

/*
 * Backs a screen that lists the containers of one producing place. A caller sets the producing
 * place id, and the container list flow queries the repository again for each new id. Edits to the
 * done state, weight, entity number and volume percent each start a write on the IO dispatcher and
 * return its Job. Depot assignment is offered per container as a ContainerDepotAssignation object.
 * Its flows and actions pass through to the action button repository, the depot repository and the
 * rotation use case.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.progressToCoercedVolume
import com.velmenia.dev.appmobile.data.repositories.core.ContainerActionButtonRepository
import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@HiltViewModel
class ContainerListViewModel @Inject constructor(
    internal val containerRealisedRepository: ContainerRealisedRepository,
    private val containerActionButtonRepository: ContainerActionButtonRepository,
    private val depotRepository: DepotRepository,
    private val containerRotationUseCase: ContainerRotationUseCase,
    private val updateContainerDoneUseCase: UpdateContainerDoneUseCase
): ViewModel(){
    /**
     * A replay of 1 keeps the latest id, so a collector that starts after setIdProducingPlace
     * still gets it. Until an id is set, containers emits nothing.
     */
    private val _idProducingPlace = MutableSharedFlow<String>(1)

    fun setIdProducingPlace(id: String) = viewModelScope.launch(Dispatchers.IO) {
        _idProducingPlace.emit(id)
    }

    /**
     * flatMapLatest cancels the query for the previous id when a new one arrives, so only the
     * newest producing place's list is emitted. A shared flow does not drop equal values, so
     * setting the same id twice restarts the query.
     */
    val containers = _idProducingPlace.flatMapLatest { idProducingPlace ->
        containerRealisedRepository.getWithContainerByIdProducingPlace(idProducingPlace)
    }

    fun onDoneUpdate(done: Boolean, containerWithRealised: ContainerWithRealised) = viewModelScope.launch(Dispatchers.IO) {
        updateContainerDoneUseCase(done, containerWithRealised)
    }

    fun onWeightUpdate(weight: Double?, idContainerRealised: String) = viewModelScope.launch(Dispatchers.IO) {
        containerRealisedRepository.updateWeight(idContainerRealised, weight)
    }

    fun onEntityNumberUpdate(entityNumber: Int?, idContainerRealised: String) = viewModelScope.launch(Dispatchers.IO) {
        containerRealisedRepository.updateEntityNumber(idContainerRealised, entityNumber)
    }

    /**
     * A null percent is still passed on; converting the percent into a volume, and any bounding,
     * is left to progressToCoercedVolume.
     */
    fun onVolumeProgressUpdate(percent: Int?, containerWithRealised: ContainerWithRealised) = viewModelScope.launch(
        Dispatchers.IO) {
        containerRealisedRepository.updateVolume(
            containerWithRealised.containerRealised.id,
            containerWithRealised.progressToCoercedVolume(percent)
        )
    }

    /**
     * Each call builds a new object bound to this container. isEnabled is true when any configured
     * action button has type DEPOT_ASSIGNATION.
     */
    fun getDepotAssignation(container: ContainerWithRealised) = object : ContainerDepotAssignation {
        override val isEnabled = containerActionButtonRepository.getAll().map { actions ->
            actions.any { it.type == ContainerActionButtonType.DEPOT_ASSIGNATION }
        }

        override val listDepot = depotRepository.getAll()

        override val isInDepot = isContainerInDepot(container)

        override fun assignToDepot(idDepot: String) {
            assignContainerToDepot(container, idDepot)
        }

        override fun cancelRotation() {
            this@ContainerListViewModel.cancelRotation(container)
        }
    }

    /**
     * The rotation use case is keyed by the underlying container's id, not by the realised
     * record's id used by the update methods above.
     */
    private fun isContainerInDepot(container: ContainerWithRealised): Flow<Boolean> {
        return containerRotationUseCase.isInDepot(container.containerWithIdProducingPlaceAndStreamAndDefinition.container.id)
    }

    /**
     * The write runs in viewModelScope, so clearing the ViewModel cancels it. Unlike the update
     * methods, no Job is returned to the caller.
     */
    private fun assignContainerToDepot(container: ContainerWithRealised, idDepot: String) {
        viewModelScope.launch(Dispatchers.IO) {
            containerRotationUseCase.assignToDepot(container.containerWithIdProducingPlaceAndStreamAndDefinition.container, idDepot)
        }
    }

    private fun cancelRotation(container: ContainerWithRealised) {
        viewModelScope.launch(Dispatchers.IO) {
            containerRotationUseCase.cancelLastRotation(container.containerWithIdProducingPlaceAndStreamAndDefinition.container.id)
        }
    }
}

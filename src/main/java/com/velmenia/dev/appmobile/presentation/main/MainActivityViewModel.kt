/*
 * Exposes main-activity state and actions: feature flags, an inactivity manager built from the
 * current client's timeout, and a stream of newly added container-assignment deferred requests.
 * The flows are started eagerly in viewModelScope, so they are collected as soon as the view model
 * exists. Each action method launches its own coroutine and returns the Job.
 */
package com.velmenia.dev.appmobile.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.core.managers.EbicsCoreManager
import com.velmenia.dev.appmobile.core.managers.InactivityManager
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceReassignOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestType
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequest
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.deferredRequest.DeferredRequestRepository
import com.velmenia.dev.appmobile.domain.models.FeatureFlags
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase
import com.velmenia.dev.appmobile.utils.extensions.withChanges
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val clientRepository: ClientRepository,
    private val deferredRepository: DeferredRequestRepository,
    private val brilabexEventService: BrilabexEventService,
    private val containerRotationUseCase: ContainerRotationUseCase,
    private val ebicsCoreManager: EbicsCoreManager,
) : ViewModel() {

    val featureFlags: StateFlow<FeatureFlags> = featureFlagsRepository.featureFlags

    /**
     * A new InactivityManager is built only when the timeout changes; a null client or duration is
     * filtered out, so the previous manager stays. For example, a timeout of 15 becomes a
     * 15-minute duration. The value is null until the first non-null timeout arrives.
     */
    val inactivityManager: StateFlow<InactivityManager?> = clientRepository.getCurrent()
        .map { it?.inactivityDurationMin }
        .filterNotNull()
        .distinctUntilChanged()
        .map { InactivityManager(it.toDuration(DurationUnit.MINUTES)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * shareIn runs before the type filter, so the repository is collected once however many
     * subscribers there are. The filter runs separately for each subscriber. With shareIn's
     * default of no replay, a subscriber only gets lists added after it starts collecting.
     */
    val assignContainerToProducingPlaceRequestEvents: Flow<List<DeferredRequest>> = deferredRepository.getAll()
        .withChanges()
        .map { it.added }
        // Skip the initial emission
        .drop(1)
        .shareIn(viewModelScope, SharingStarted.Eagerly)
        .map { list ->
            list.filter { deferredRequest ->
                deferredRequest.input.type == DeferredRequestType.ASSIGN_CONTAINER_TO_PRODUCING_PLACE
            }
        }

    /**
     * Returns null and does nothing while no manager exists yet.
     */
    fun onUserInteraction(): Unit? =
        inactivityManager.value?.resetTimer()

    /**
     * Uses a new IO scope rather than viewModelScope, so this launch is not cancelled when the
     * view model is cleared.
     */
    fun onAppDestroyed(): Job =
        CoroutineScope(Dispatchers.IO).launch {
            brilabexEventService.appDestroyed()
        }

    /**
     * This Job is cancelled if the view model is cleared before the reassignment finishes.
     */
    fun reassignContainer(reassignOutput: AssignContainerToProducingPlaceReassignOutput): Job =
        viewModelScope.launch {
            containerRotationUseCase.reassignContainer(
                reassignOutput.container,
                reassignOutput.idDepot,
                reassignOutput.idRoundRealised,
                reassignOutput.targetRoutePartRealisedId,
                reassignOutput.targetProducingPlaceId
            )
        }

    /**
     * Each call launches a separate coroutine, so calling this twice starts polling twice.
     */
    fun startEbicsCoreStatusPolling(): Job =
        viewModelScope.launch {
            ebicsCoreManager.startStatusPolling()
        }

}

/*
 * Stores deferred requests in a repository and runs the pending ones only while the event service
 * reports alive and the network is connected. A combined flow of both states starts a fresh
 * processing job when both are true and cancels the current one otherwise. The processing job
 * watches pending requests, runs each newly added one according to its input type, and records
 * SUCCESS or FAILURE. Failed uploads are queued again, after a pause, through the same enqueue
 * method that callers use.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequest
import com.velmenia.dev.appmobile.data.repositories.deferredRequest.DeferredRequestRepository
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase
import com.velmenia.dev.appmobile.domain.useCases.UploadFilesUseCase
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import com.velmenia.dev.appmobile.utils.extensions.withChanges
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@Singleton
class DeferredRequestManager @Inject constructor(
    private val brilabexEventService: BrilabexEventService,
    private val networkStateHolder: NetworkStateHolder,
    private val deferredRequestRepository: DeferredRequestRepository,
    private val containerRotationUseCase: ContainerRotationUseCase,
    private val uploadFilesUseCase: UploadFilesUseCase
) {

    /**
     * The only handle to the running processing coroutine; it is reassigned on every true emission
     * and is the job that a false emission cancels.
     */
    private var processRequestsJob: Job? = null

    init {
        // Requests are processed only while Brilabex is alive and the network is connected; losing
        // either cancels processing.
        CoroutineScope(Dispatchers.IO).launch {
            brilabexEventService
                .isBrilabexAlive
                .combine(networkStateHolder.isConnected) { isBrilabexAlive, isNetworkConnected ->
                    isBrilabexAlive && isNetworkConnected
                }
                .collect {
                    if (it) {
                        // Cancelling before restarting keeps an earlier job from collecting and
                        // executing the same pending requests alongside the new one.
                        processRequestsJob?.cancel()
                        processRequestsJob = processRequests()
                    } else {
                        processRequestsJob?.cancel()
                    }
                }
        }
    }

    /**
     * hasBeenDeferred captures the connection state at enqueue time: with isConnected false it is
     * stored as true, and with isConnected true it is stored as false.
     */
    suspend fun byDeferred(input: DeferredRequestInput) {
        deferredRequestRepository.upsert(
            DeferredRequest(
                input = input,
                hasBeenDeferred = networkStateHolder.isConnected.value.not()
            )
        )
    }

    private fun processRequests(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Additions are executed one after another in this single coroutine, so a slow request
            // or an upload retry delay holds back every later addition.
            deferredRequestRepository
                .getAllByStatus(DeferredRequestStatus.PENDING)
                .withChanges()
                .collect {
                    // Only the added part of each emission is executed, and the Result of execute
                    // alone chooses the status written below.
                    for (addition in it.added) {
                        execute(addition)
                            .onSuccess {
                                deferredRequestRepository.updateStatus(
                                    id = addition.id,
                                    status = DeferredRequestStatus.SUCCESS
                                )
                            }
                            .onFailure {
                                deferredRequestRepository.updateStatus(
                                    id = addition.id,
                                    status = DeferredRequestStatus.FAILURE
                                )
                            }
                    }
                }
        }
    }

    /**
     * Returns the use case Result unchanged in the assign branch, and in the upload branch a
     * Result rebuilt by fold, so processRequests can mark the row.
     */
    private suspend fun execute(request: DeferredRequest): Result<Any?> {
        return when (val input = request.input) {
            is AssignContainerToProducingPlaceInput -> {
                containerRotationUseCase.assignContainerToProducingPlaceByReference(
                    reference = input.reference,
                    targetProducingPlaceId = input.idProducingPlace
                ).onSuccess {
                    // With reassignment allowed, a container of another place moves at once, as
                    // "reassign anyway" does, and no reassign output is stored.
                    if (input.allowReassign && it != null) {
                        containerRotationUseCase.reassignContainer(it.container, it.idDepot, it.idRoundRealised, it.targetRoutePartRealisedId, it.targetProducingPlaceId)
                        return@onSuccess
                    }
                    // A null output stores nothing, and the request still counts as a success.
                    it?.let { output -> deferredRequestRepository.setOutput(request.id, output) }
                }.onFailure {
                    // When the error has no message, nothing is stored, yet the Result stays a
                    // failure, so the row still becomes FAILURE.
                    val output = AssignContainerToProducingPlaceErrorOutput(it.toUnicoError().message ?: return@onFailure)
                    deferredRequestRepository.setOutput(request.id, output)
                }
            }
            is UploadFileInput -> {
                // On failure, the original row is still marked FAILURE, while the input comes back
                // as a new deferred request that a running job picks up later.
                uploadFilesUseCase(
                    file = input.uploadableFile
                ).fold(
                    onSuccess = {
                        Result.success(it)
                    },
                    onFailure = {
                        // Wait, then queue the same input again as a new deferred request
                        delay(10.seconds)
                        byDeferred(request.input)
                        Result.failure(it)
                    }
                )
            }
        }
    }

}

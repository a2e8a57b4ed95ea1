/*
 * Gathers everything recorded for the current round from the Room repositories, posts it to the
 * server as one multipart request, and marks the data as sent. sendLiveUpdate opens a database
 * transaction, builds the body with getLiveUpdateRequestBody, posts it through sendRequest, and
 * calls updateIsSent only when the response is successful. LifeCycleObserver drives this as a
 * background job: each resume cancels the previous job and launches a new one-shot send, and
 * destroy cancels it. liveUpdateJob holds the most recently launched job so the observer can
 * cancel it.
 */
package com.velmenia.dev.appmobile.managers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.room.withTransaction
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.dto.LiveDataUpdateDto
import com.velmenia.dev.appmobile.data.repositories.AttachmentRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerCreatedRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerEstimateRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.EventAttachmentAssoRepository
import com.velmenia.dev.appmobile.data.repositories.EventCreatedRepository
import com.velmenia.dev.appmobile.data.repositories.EventRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.LapOutletRepository
import com.velmenia.dev.appmobile.data.repositories.ProducingPlaceRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.RotationHistoryRepository
import com.velmenia.dev.appmobile.data.repositories.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.SegmentRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.VehiclePositionRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import retrofit2.awaitResponse

@Singleton
class LiveUpdateManager @Inject constructor(
    internal val unicoDatabase: UnicoDatabase,
    internal val roundRealisedRepository: RoundRealisedRepository,
    internal val containerRealisedRepository: ContainerRealisedRepository,
    internal val segmentRealisedRepository: SegmentRealisedRepository,
    internal val eventRealisedRepository: EventRealisedRepository,
    internal val lapOutletRepository: LapOutletRepository,
    internal val containerEstimateRepository: ContainerEstimateRepository,
    internal val containerCreatedRepository: ContainerCreatedRepository,
    internal val rotationHistoryRepository: RotationHistoryRepository,
    internal val eventCreatedRepository: EventCreatedRepository,
    internal val producingPlaceRealisedRepository: ProducingPlaceRealisedRepository,
    internal val vehiclePositionRepository: VehiclePositionRepository,
    internal val attachmentRepository: AttachmentRepository,
    internal val eventAttachmentAssoRepository: EventAttachmentAssoRepository,
) {
    /**
     * Null until startLiveUpdateJob first runs; only the observer cancels the job it points to.
     */
    private var liveUpdateJob: Job? = null

    /**
     * Being an inner class, the observer's callbacks act on this manager's liveUpdateJob.
     */
    val observer = LifeCycleObserver()

    suspend fun sendLiveUpdate() {
        // updateIsSent runs inside this transaction, so if any of its flag updates throws, the
        // earlier ones in this transaction are rolled back too.
        unicoDatabase.withTransaction {
            // A null body means there is no current round; return@withTransaction leaves only the
            // lambda, so sendLiveUpdate returns normally without sending.
            val requestBody = getLiveUpdateRequestBody() ?: return@withTransaction

            // Send the request.
            // If the request was successful, update the "is_sent" values.
            if (sendRequest(requestBody)) {
                updateIsSent()
            }
        }
    }

    /**
     * Each of the ten lookups starts in its own new CoroutineScope on Dispatchers.IO, so they run
     * concurrently rather than as children of the caller. The awaited results must stay in the
     * order the LiveDataUpdateDto constructor expects.
     */
    internal suspend fun getLiveUpdateRequestBody(): LiveUpdateRequestBody? {
        val currentRound = roundRealisedRepository.getCurrent() ?: return null
        // Each Ref holder starts as an empty array. The DTO builder it is passed to can write that
        // builder's attachment parts into element, which is read only after every await below has
        // finished.
        val files = Ref.ObjectRef<Array<MultipartBody.Part>>().apply { element = arrayOf() }
        val placeFiles = Ref.ObjectRef<Array<MultipartBody.Part>>().apply { element = arrayOf() }
        val eventFiles = Ref.ObjectRef<Array<MultipartBody.Part>>().apply { element = arrayOf() }
        val eventCreatedFiles = Ref.ObjectRef<Array<MultipartBody.Part>>().apply { element = arrayOf() }
        val lapOutletFiles = Ref.ObjectRef<Array<MultipartBody.Part>>().apply { element = arrayOf() }

        val dto = currentRound.convertToDto()
        val vehiclePositions =
            CoroutineScope(Dispatchers.IO).async { vehiclePositionList(currentRound) }
        val segmentsRealised =
            CoroutineScope(Dispatchers.IO).async { segmentRealisedList(currentRound) }
        val containersRealised =
            CoroutineScope(Dispatchers.IO).async { containerRealisedDtos(currentRound, files) }
        val containersCreated =
            CoroutineScope(Dispatchers.IO).async { containerCreatedDtos(currentRound) }
        val producingPlacesRealised =
            CoroutineScope(Dispatchers.IO).async { producingPlaceRealisedDtos(currentRound, placeFiles) }
        val containersEstimate =
            CoroutineScope(Dispatchers.IO).async { containerEstimateDtos(currentRound) }
        val rotations =
            CoroutineScope(Dispatchers.IO).async { rotationHistoryDtos(currentRound) }
        val events =
            CoroutineScope(Dispatchers.IO).async { eventRealisedDtos(currentRound, eventFiles) }
        val eventsCreated =
            CoroutineScope(Dispatchers.IO).async { eventCreatedDtos(currentRound, eventCreatedFiles) }
        val lapOutletsCreated =
            CoroutineScope(Dispatchers.IO).async { lapOutletDtos(currentRound, lapOutletFiles) }

        // The awaits suspend in argument order, but the lookups already run in parallel, so the
        // total wait is about that of the slowest one.
        val data = LiveDataUpdateDto(
            currentRound.idRoundGenerated,
            currentRound.idSelectedDriver,
            currentRound.idSelectedVehicle,
            dto,
            vehiclePositions.await(),
            segmentsRealised.await(),
            producingPlacesRealised.await(),
            containersRealised.await(),
            containersEstimate.await(),
            containersCreated.await(),
            rotations.await(),
            events.await(),
            eventsCreated.await(),
            lapOutletsCreated.await(),
        )

        // Parts are joined in a fixed order: containers, places, events, created events, lap
        // outlets. For example, 2 container parts and 1 event part give 3 parts, with the
        // container parts first. Empty holders add nothing.
        return LiveUpdateRequestBody(
            data,
            files.element + placeFiles.element + eventFiles.element +
                eventCreatedFiles.element + lapOutletFiles.element
        )
    }

    /**
     * Both a non-2xx response and any thrown exception, such as a network failure, yield false, so
     * the caller leaves the is_sent flags untouched.
     */
    internal suspend fun sendRequest(requestBody: LiveUpdateRequestBody): Boolean {
        try {
            val response =
                RetrofitClient.unicoApi.postLiveData(requestBody.data, requestBody.files).awaitResponse()
            return response.isSuccessful
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Called with true on ten repositories in a fixed order, and only after a successful post.
     */
    internal suspend fun updateIsSent() {
        vehiclePositionRepository.updateIsSent(true)
        segmentRealisedRepository.updateIsSent(true)
        producingPlaceRealisedRepository.updateIsSent(true)
        containerRealisedRepository.updateIsSent(true)
        containerEstimateRepository.updateIsSent(true)
        containerCreatedRepository.updateIsSent(true)
        rotationHistoryRepository.updateIsSent(true)
        eventRealisedRepository.updateIsSent(true)
        eventCreatedRepository.updateIsSent(true)
        lapOutletRepository.updateIsSent(true)
    }

    internal data class LiveUpdateRequestBody(
        val data: LiveDataUpdateDto, val files: Array<MultipartBody.Part>
    )

    /**
     * The launched coroutine is tied to no lifecycle, and this method does not cancel an earlier
     * job itself; a new job simply replaces the reference.
     */
    fun startLiveUpdateJob() {
        liveUpdateJob = CoroutineScope(Dispatchers.IO).launch {
            // Get current round from database.
            val currentRound = roundRealisedRepository.getCurrent()

            // The round is checked here and read again inside getLiveUpdateRequestBody. If there
            // is no round at this point, nothing is sent, and each job sends at most once.
            currentRound?.let { sendLiveUpdate() }
        }
    }

    inner class LifeCycleObserver : DefaultLifecycleObserver {
        /**
         * Every resume triggers exactly one fresh send. Cancelling first keeps two sends started
         * from this observer from overlapping.
         */
        override fun onResume(owner: LifecycleOwner) {
            // Cancel the job before starting a new one.
            liveUpdateJob?.cancel()

            startLiveUpdateJob()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            liveUpdateJob?.cancel()
        }
    }
}

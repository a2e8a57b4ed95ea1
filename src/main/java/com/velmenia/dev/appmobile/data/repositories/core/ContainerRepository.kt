/*
 * Fetches containers and their history from a remote API and reads and writes them in a local
 * store through ContainerDAO. Each remote call checks resources.apiV2Enabled at call time and then
 * uses either CoreApiV2 or the legacy CoreApi. On the legacy path, container lists are built from
 * two separate requests whose failures are absorbed. Local reads return Flows straight from the
 * DAO, and writes are upserts.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerCountByDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithIdProducingPlaceAndStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container.ContainerDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.ContainerHistoryDto
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.flow.Flow
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContainerRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val containerDAO: ContainerDAO,
    private val resources: Resources,
) {

    /**
     * The v2 endpoint takes both filters in a single request, so its Result comes back unchanged.
     */
    suspend fun getRemoteContainers(reference: String? = null, idProducingPlace: String? = null): Result<List<ContainerDto>> {
        if (resources.apiV2Enabled) {
            return coreApiV2.getContainer(reference, idProducingPlace)
        } else {
            // Containers of the producing place, plus the one found by serial number, if any
            return runCatching {
                // A failed producing-place request becomes an empty list through getOrNull, so it
                // never fails the outer Result. A null id skips the request.
                val fromProducingPlace: List<ContainerDto> = idProducingPlace
                    ?.let { getRemoteContainersByIdProducingPlace(it).getOrNull() }
                    ?: emptyList()
                // A failed or missing serial-number lookup gives null, which listOfNotNull below
                // drops.
                val fromSerialNumber: ContainerDto? = reference
                    ?.let { coreApi.getContainerBySerialNumber(it).getOrNull() }
                // For example, three containers from the place plus one found by serial number
                // give four items. Two null arguments give a successful empty list.
                fromProducingPlace + listOfNotNull(fromSerialNumber)
            }
        }
    }

    /**
     * Both ids are passed through as given, nulls included, to whichever API the flag selects.
     */
    suspend fun getHistory(idContainer: String?, idRoundRealised: String?): Result<ContainerHistoryDto> {
        if (resources.apiV2Enabled) {
            return coreApiV2.getContainerHistory(idContainer, idRoundRealised)
        } else {
            return coreApi.getContainerHistory(idContainer, idRoundRealised)
        }
    }

    private suspend fun getRemoteContainersByIdProducingPlace(idProducingPlace: String): Result<List<ContainerDto>> {
        return runCatching {
            // awaitResponse suspends on the Retrofit call and returns HTTP error responses instead
            // of throwing them, so the status has to be checked by hand.
            val response = coreApi.getContainersByIdProducingPlace(idProducingPlace).awaitResponse()
            val body = response.body()
            // A successful status with a null body is treated as an error as well.
            if (response.isSuccessful && body != null) {
                body
            } else {
                // The error carries the HTTP status and a string resource, and runCatching turns
                // it into a failed Result.
                throw UnicoError(response.code(), R.string.error_loading_container_of_producing_place)
            }
        }
    }
    /**
     * Emits null when no container has this id.
     */
    fun getById(idContainer: String): Flow<Container?> {
        return containerDAO.getById(idContainer)
    }
    fun getByIdWithStreamAndDefinition(idContainer: String): Flow<ContainerWithStreamAndDefinition?> {
        return containerDAO.getByIdWithStreamAndDefinition(idContainer)
    }
    fun getByReference(reference: String): Flow<ContainerWithStreamAndDefinition?> {
        return containerDAO.getByReference(reference)
    }
    fun getByReferenceWithIdProducingPlace(reference: String): Flow<ContainerWithIdProducingPlaceAndStreamAndDefinition?> {
        return containerDAO.getByReferenceWithIdProducingPlace(reference)
    }
    fun getManyByIdItinerary(idItinerary: String): Flow<List<ContainerWithStreamAndDefinition>> {
        return containerDAO.getManyByIdItinerary(idItinerary)
    }
    /**
     * Counts the itinerary's containers, grouped by definition.
     */
    fun getContainerCountByDefinition(idItinerary: String): Flow<List<ContainerCountByDefinition>> {
        return containerDAO.getContainerCountByDefinition(idItinerary)
    }
    suspend fun upsert(container: Container) {
        containerDAO.upsert(container)
    }
    suspend fun upsertMany(containers: List<Container>) {
        containerDAO.upsertMany(containers)
    }
}

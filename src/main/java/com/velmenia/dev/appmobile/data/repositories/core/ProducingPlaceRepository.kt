/*
 * Gives the app one entry point for producing places: each remote call picks between the newer API
 * client and the legacy one by reading resources.apiV2Enabled, and local reads and writes go
 * through the Room DAO. Both branches of a remote method return the same Result and DTO types, so
 * callers never see which backend answered. Only the nearby and container-reference lookups unwrap
 * raw Retrofit responses themselves, turning a failed or empty response into a UnicoError inside
 * runCatching. fetchRemoteCustomFields also writes successful results into the local store before
 * returning them.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.google.gson.Gson
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.api.error.ErrorResponse
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.ProducingPlaceHistoryDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.CustomFieldDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.LocationQueryParamsDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.TextSearchQueryParamsDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.toCustomField
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProducingPlaceRepository @Inject constructor(
    private val producingPlaceDao: ProducingPlaceDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
) {
    suspend fun getNearbyProducingPlaces(
        geoPoint: IGeoPoint,
        idItinerary: String,
    ): Result<List<ProducingPlaceDto>> {
        // The flag is read on every call, so switching it affects the next request without
        // rebuilding the repository.
        return if (resources.apiV2Enabled) {
            coreApiV2.getProducingPlaces(
                idItinerary = idItinerary,
                locationQueryParams = LocationQueryParamsDto(
                    geoPoint.lat,
                    geoPoint.lon,
                ),
            )
        } else {
            // runCatching turns network exceptions raised by awaitResponse, as well as the
            // UnicoError thrown below, into a failed Result.
            runCatching {
                val response = coreApi.getNearByProducingPlace(
                    geoPoint.lat,
                    geoPoint.lon,
                    idItinerary,
                ).awaitResponse()
                // A successful status with a null body falls through to the throw, so an empty 200
                // response becomes UnicoError(200, cant_get_producing_place).
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@runCatching it
                    }
                }
                throw UnicoError(response.code(), R.string.cant_get_producing_place)
            }
        }
    }

    suspend fun getProducingPlaceByContainerReference(
        reference: String,
    ): Result<ProducingPlaceDto?> {
        return if (resources.apiV2Enabled) {
            // The V2 endpoint returns a list filtered by reference. firstOrNull turns an empty
            // list into a success holding null rather than a failure, and any matches after the
            // first are dropped.
            coreApiV2.getProducingPlaces(
                containerReference = reference,
            )
                .map { it.firstOrNull() }
        } else {
            runCatching {
                val response = coreApi.getProducingPlaceByContainerReference(reference).awaitResponse()
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@runCatching it
                    }
                }
                // Unlike the nearby lookup, which uses a fixed string resource, this error takes
                // its message from the displayMessage field of the server's JSON error body.
                val errorBody: String? = response.errorBody()?.string()
                throw UnicoError(response.code(), message = Gson().fromJson(errorBody, ErrorResponse::class.java).displayMessage)
            }
        }
    }

    suspend fun searchRemoteProducingPlaces(
        idItinerary: String,
        producingPlaceQuery: String?,
        cities: List<String>?,
        definitionIds: List<String>?,
        page: Int,
    ): Result<List<ProducingPlaceDto>> {
        // In V2, page size is fixed at 10 and null city or definition filters become empty lists.
        // The legacy call passes the nulls through unchanged.
        return if (resources.apiV2Enabled) {
            coreApiV2.getProducingPlaces(
                idItinerary = idItinerary,
                textSearchQueryParamsDto = TextSearchQueryParamsDto(
                    page = page,
                    elementByPage = 10,
                    producingPlaceQuery = producingPlaceQuery,
                    cities = cities.orEmpty(),
                    definitionIds = definitionIds.orEmpty(),
                ),
            )
        } else {
            coreApi.searchProducingPlaces(
                idItinerary,
                producingPlaceQuery,
                cities,
                definitionIds,
                page,
            )
        }
    }

    suspend fun getRemoteCities(): Result<List<String>> =
        if (resources.apiV2Enabled) coreApiV2.getCity() else coreApi.getCities()

    suspend fun getRemoteProducingPlaceDefinition(): Result<List<ProducingPlaceDefinitionDto>> =
        if (resources.apiV2Enabled) coreApiV2.getProducingPlaceDefinition() else coreApi.getProducingPlaceDefinition()

    /**
     * Both backends return the same Result type, so the caching step below does not depend on
     * which one was used.
     */
    suspend fun fetchRemoteCustomFields(idProducingPlace: String): Result<List<CustomFieldDto>> {
        val result = if (resources.apiV2Enabled) {
            coreApiV2.getProducingPlaceCustomField(idProducingPlace)
        } else {
            coreApi.getProducingPlaceCustomFields(idProducingPlace)
        }
        // The fetched fields are cached only on success. On failure the stored custom fields are
        // left untouched and the error is returned as is.
        if (result.isSuccess) {
            producingPlaceDao.addCustomFields(
                idProducingPlace,
                result.getOrThrow().map(CustomFieldDto::toCustomField),
            )
        }
        return result
    }

    /**
     * idRoundRealised may be null and is forwarded as is to whichever backend is active.
     */
    suspend fun getHistory(idProducingPlace: String, idRoundRealised: String?): Result<ProducingPlaceHistoryDto> {
        return if (resources.apiV2Enabled) {
            coreApiV2.getProducingPlaceHistory(idProducingPlace, idRoundRealised)
        } else {
            coreApi.getProducingPlaceHistory(idProducingPlace, idRoundRealised)
        }
    }

    // region Room
    fun getById(id: String): Flow<ProducingPlace?> = producingPlaceDao.getById(id)

    /**
     * Emissions are skipped while no row exists, so a collector waits until the place is stored
     * instead of receiving null.
     */
    fun getNonNullById(id: String): Flow<ProducingPlace> = producingPlaceDao.getById(id).filterNotNull()

    fun getManyByIdItinerary(idItinerary: String): Flow<List<ProducingPlace>> = producingPlaceDao.getManyByIdItinerary(idItinerary)

    suspend fun upsert(producingPlace: ProducingPlace) {
        producingPlaceDao.upsert(producingPlace)
    }

    suspend fun upsertMany(producingPlaces: List<ProducingPlace>) {
        producingPlaceDao.upsertMany(producingPlaces)
    }

    /**
     * Only fetches the DTO. Unlike fetchRemoteCustomFields, this method writes nothing to Room, so
     * callers must upsert the result themselves if they need it stored.
     */
    suspend fun getRemoteProducingPlaceById(id: String): Result<ProducingPlaceDto> {
        return if (resources.apiV2Enabled) {
            coreApiV2.getProducingPlaceById(id)
        } else coreApi.getProducingPlaceById(id)
    }

    suspend fun updateCover(idProducingPlace: String, cover: RemoteFile) {
        // The whole RemoteFile and its id are passed as separate arguments to the DAO.
        producingPlaceDao.updateCover(idProducingPlace, cover, cover.id)
    }
    // endregion
}

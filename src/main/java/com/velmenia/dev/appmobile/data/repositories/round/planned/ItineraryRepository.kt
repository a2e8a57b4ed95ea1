/*
 * Fetches, stores and edits a round's itinerary, keeping each planned route part and its realised
 * counterpart in step in the local Room database. getFromRemote downloads an itinerary through the
 * v2 API or the v1 Retrofit call, depending on a flag. It stores the route parts, then upserts the
 * Itinerary row, so later calls return an empty list without calling the network.
 * insertInCurrentItinerary works out an order slot relative to the current target, builds a route
 * part through a caller-supplied producer and writes it with its realised row in one transaction.
 * insertProducingPlaceInCurrentItinerary uses it to also store a producing place and its realised
 * containers, and removeFromCurrentItinerary deletes such a pair only when it belongs to the
 * current realised round.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned

import androidx.room.withTransaction

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.ItineraryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.toRoutePartRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container.toContainer
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.toRouteParts
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.toRoutePart
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first

import retrofit2.awaitResponse

/**
 * Every constructor field is a val, so the singleton holds no mutable state of its own; all state
 * lives in the DAO and the repositories it delegates to.
 */
@Singleton
class ItineraryRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
    private val itineraryDAO: ItineraryDAO,
    private val routePartRepository: RoutePartRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val roundRepository: RoundRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val containerRepository: ContainerRepository,
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val database: UnicoDatabase
) {

    suspend fun getFromRemote(idItinerary: String, idStream: String): Result<List<RoutePartDto>> {
        // first() takes the current value of the DAO flow; a missing row gives null, which counts
        // as not loaded and leads to a fetch.
        if (getById(idItinerary).first()?.routePartsLoaded == true)
            return Result.success(emptyList())

        val response = if (resources.apiV2Enabled)
            coreApiV2.getItinerary(idItinerary, idStream)
        else
            getFromRemoteV1(idItinerary, idStream)

        if (response.isSuccess) {
            val routeParts = response.getOrThrow().toRouteParts(idItinerary)
            // Route parts are stored before the Itinerary row is upserted, so a failure in between
            // leaves the loaded check false and the next call fetches again; on a failed response
            // nothing is written and the failure is returned as is.
            routePartRepository.upsertItinerary(idItinerary, routeParts)
            upsert(Itinerary(idItinerary, true))
        }

        return response
    }

    /**
     * Any exception, including network errors from awaitResponse, ends as a failure. A non-2xx
     * response or a null body is thrown as a UnicoError carrying the HTTP code and is caught by
     * the same try. Null entries in the body are dropped.
     */
    private suspend fun getFromRemoteV1(idItinerary: String, idStream: String): Result<List<RoutePartDto>> {
        return try {
            val response = coreApi.getItinerary(idItinerary, idStream).awaitResponse()
            val body = if (response.isSuccessful) response.body() else null
            if (body != null) {
                Result.success(body.filterNotNull())
            } else {
                throw UnicoError(response.code(), R.string.cant_get_itinerary)
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Returns the DAO query unchanged; callers in this class take first() for a one-off snapshot.
     */
    fun getById(idItinerary: String) = itineraryDAO.getById(idItinerary)

    suspend fun insertProducingPlaceInCurrentItinerary(
        producingPlaceDto: ProducingPlaceDto,
        visited: Boolean = false
    ): ProducingPlaceRoutePart? {
        // Read before the insertion; it drives the per-container choice below.
        val round = roundRepository.getSelected().first()

        // The producer stores the producing place and its containers before the route part is
        // inserted, so these writes fall outside the later transaction. A missing current realised
        // round makes the whole call return null.
        val (routePart, routePartRealised) = insertInCurrentItinerary({ idItinerary, order ->
            val (routePart, producingPlace, containers) = producingPlaceDto.toRoutePart(order, idItinerary)

            producingPlaceRepository.upsert(producingPlace)
            containerRepository.upsertMany(containers)
            routePart
        }, visited) ?: return null

        producingPlaceDto.containers.map {
            it.toContainer()
        }.map { container ->
            val realised = container.toContainerRealised(routePartRealised.id)
            // Containers from another stream than the selected round are only marked as updated
            if (round?.idStream != null && container.idStream != round.idStream) {
                realised.copy(updateDate = realised.updateDate + 1L)
            } else {
                realised.copy(shouldCollect = true)
            }
        }.run {
            containerRealisedRepository.upsertMany(this)
        }

        // The part is read back instead of returning routePart, so the caller gets the typed view;
        // the safe cast gives null if the stored part is of another kind.
        return routePartRepository.getById(routePart.id).first() as? ProducingPlaceRoutePart
    }

    /**
     * Returns null without calling the producer when there is no current realised round; the
     * producer gets the itinerary id and the computed order.
     */
    suspend fun insertInCurrentItinerary(
        routePartProducer: suspend (String, Int) -> RoutePart,
        visited: Boolean = false
    ): Pair<RoutePart, RoutePartRealised>? {
        val target = routePartRealisedRepository.getTarget().first()
        val realisedParent = roundRealisedRepository.getCurrent().first() ?: return null

        // Insert right after the target when it is in progress, otherwise at its place (or at the end)
        val order: Int = if (target != null)
            // Example: a target at order 3 that is in progress gives 4 unless visited; a target at
            // 3 not in progress gives 3; with no target and 5 parts in the itinerary the order is
            // 5.
            if (target.routePartRealised.state == RouteState.IN_PROGRESS && !visited) target.routePart.order + 1 else target.routePart.order
        else
            routePartRepository.getCountByIdItinerary(realisedParent.idItinerary).first()

        val routePart = routePartProducer(realisedParent.idItinerary, order)

        // visited wins. Otherwise the new part becomes TARGET when there is no target or it is not
        // in progress, and UNVISITED when the target is in progress, so that target keeps its
        // role.
        val state = if (visited) {
            RouteState.VISITED
        } else if (target?.routePartRealised?.state != RouteState.IN_PROGRESS) {
            RouteState.TARGET
        } else {
            RouteState.UNVISITED
        }

        val routePartRealised = routePart.toRoutePartRealised(realisedParent.id, state)

        // Both rows are written in one Room transaction, so the route part and its realised row
        // are stored together or not at all.
        database.withTransaction {
            routePartRepository.insertInItinerary(routePart)
            routePartRealisedRepository.insert(routePartRealised)
        }

        return routePart to routePartRealised
    }

    suspend fun removeFromCurrentItinerary(routePartWithRealised: Pair<RoutePart, RoutePartRealised>) {
        val (routePart, routePartRealised) = routePartWithRealised
        val idItinerary = routePart.idItinerary

        // A pair is ignored silently when its part is outside the current realised round's
        // itinerary or when the realised row points at a different route part.
        if (idItinerary != roundRealisedRepository.getCurrent().first()?.idItinerary
            || routePart.id != routePartRealised.idRoutePart
        ) return

        // Both deletes share a transaction, so no realised row is left referring to a removed
        // route part.
        database.withTransaction {
            routePartRepository.deleteById(routePart.id)
            routePartRealisedRepository.deleteById(routePartRealised.id)
        }
    }

    suspend fun upsert(itinerary: Itinerary) {
        itineraryDAO.upsert(itinerary)
    }

    suspend fun insertMany(itineraries: List<Itinerary>) {
        itineraryDAO.insertMany(itineraries)
    }

    suspend fun deleteAll() {
        itineraryDAO.deleteAll()
    }

}

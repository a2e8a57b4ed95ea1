/*
 * Reads and writes planned route parts (itinerary steps) through the DAO and turns database pojos
 * into IRoutePart models. It also keeps one shared, eagerly started StateFlow holding the
 * itinerary in use. That itinerary's id comes from whichever source emitted last: the current
 * realised round or the selected planned round. upsertItinerary stores a received itinerary in two
 * stages. Linked entities go to their own repositories first, then all route parts are written in
 * one DAO upsert, with outlets of the selected round that the payload lacks added to them.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.toIRoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.toRoutePart
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDtoToRoutePartsResult
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventRepository
import com.velmenia.dev.appmobile.data.repositories.core.InterventionRepository
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository
import com.velmenia.dev.appmobile.data.repositories.core.PoiRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.core.ReportUnitRepository
import com.velmenia.dev.appmobile.data.repositories.core.SegmentRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn

/**
 * As a singleton, every injection point shares the same currentItinerary flow and the coroutine
 * scope that feeds it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Singleton
class RoutePartRepository @Inject constructor(
    private val routePartDao: RoutePartDAO,
    private val roundRepository: RoundRepository,
    private val containerRepository: ContainerRepository,
    private val segmentRepository: SegmentRepository,
    private val producingPoiRepository: ProducingPlaceRepository,
    private val eventRepository: EventRepository,
    private val poiRepository: PoiRepository,
    internal val outletRepository: OutletRepository,
    private val interventionRepository: InterventionRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val taskRepository: TaskRepository,
    private val reportUnitRepository: ReportUnitRepository
) {
    /**
     * filterNotNull drops emissions while the row is absent, so collectors wait silently instead
     * of receiving null.
     */
    fun getById(id: String): Flow<IRoutePart> =
        routePartDao.getPojoById(id).filterNotNull().map { it.toIRoutePart() }

    fun getByIdRoutePartRealised(idRoutePartRealised: String) =
        routePartDao.getByIdRoutePartRealised(idRoutePartRealised)

    fun getFirstByForeignId(id: String) = routePartDao.getFirstByForeignId(id)
    /**
     * Emits null when no planned step references a producing place with this reference.
     */
    fun getFirstByProducingPlaceReference(reference: String) =
        routePartDao.getFirstByProducingPlaceReference(reference).map { it?.toIRoutePart() }

    fun getByIdItinerary(idItinerary: String) = routePartDao.getByIdItinerary(idItinerary)

    fun getCountByIdItinerary(idItinerary: String) = routePartDao.getCountByIdItinerary(idItinerary)

    /**
     * Each pojo is converted on every DAO emission, so the list is rebuilt whenever the
     * itinerary's rows change.
     */
    internal fun getCompleteItinerary(idItinerary: String): Flow<List<IRoutePart>> =
        routePartDao.getPojoByIdItinerary(idItinerary).map { pojos -> pojos.map { it.toIRoutePart() } }

    /**
     * Only segment parts are kept; other kinds of route part returned by the query are dropped
     * after conversion.
     */
    fun getGroupedSegmentsFromOrder(
        idRoundRealised: String, formOrder: Int, group: Int
    ): Flow<List<ISegmentRoutePart>> =
        routePartDao.getGroupedSegmentsFromOrder(idRoundRealised, formOrder, group)
            .map { pojos -> pojos.map { it.toIRoutePart() } }
            .map { it.filterIsInstance<ISegmentRoutePart>() }

    /**
     * merge forwards ids from both sources in arrival order, so the latest emitter decides the
     * itinerary. distinctUntilChanged avoids restarting the query for a repeated id, and
     * flatMapLatest cancels the previous query when the id changes. The flow starts as an empty
     * list and stays active in its own IO scope.
     */
    val currentItinerary: StateFlow<List<IRoutePart>> =
        merge(
            roundRealisedRepository.getCurrent().map { it?.idItinerary },
            roundRepository.getSelected().map { it?.idItinerary }
        ).distinctUntilChanged().flatMapLatest {
            getCompleteItinerary(it ?: "")
        }.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, listOf())

    suspend fun insertInItinerary(routePart: RoutePart) {
        routePartDao.insertInItinerary(routePart)
    }

    /**
     * The missing outlets are read with first(), which suspends until a round is selected and its
     * outlet list is non-null, so this call cannot finish before then.
     */
    suspend fun upsertItinerary(idItinerary: String, routeParts: RoutePartDtoToRoutePartsResult) {
        val outlets = routeParts.outlets

        // Outlets of the selected round that are not yet part of the received route parts
        val result = roundRepository.getSelected()
            .map { it?.id }
            .filterNotNull()
            .flatMapLatest { outletRepository.getByIdRound(it) }
            .filterNotNull()
            .map { roundOutlets ->
                roundOutlets
                    .filter { outlet -> routeParts.outlets.none { it.idOutlet == outlet.id } }
                    .map { outlet -> outlet.toRoutePart(routeParts.size, idItinerary) }
            }.first()
        // Example: the payload holds outlet A, and the selected round has outlets A, B and C. B
        // and C are then converted with routeParts.size and idItinerary and appended after A.
        val allOutlets = outlets + result

        // Linked entities are written before the route parts that reference them.
        segmentRepository.upsertMany(routeParts.segments.map { it.second })
        // Producing places come from two places: the producing-place entries and the third element
        // of each intervention entry.
        producingPoiRepository.upsertMany(routeParts.producingPlaces.map { it.second } + routeParts.interventions.map { it.third })
        eventRepository.upsertMany(routeParts.events.map { (_, event) -> event })
        poiRepository.upsertMany(routeParts.pois.map { it.second })
        // The intervention, its tasks and its report units are all taken from the second element
        // of each intervention entry and stored in separate repositories.
        interventionRepository.upsertMany(routeParts.interventions.map { it.second.intervention })
        taskRepository.upsertMany(routeParts.interventions.map { it.second.tasksWithContainerDefinitionRefs }
            .flatten())
        reportUnitRepository.upsertMany(routeParts.interventions.map { it.second.reportUnits }
            .flatten())
        // Each producing-place entry carries a list of containers, which are flattened into one
        // batch.
        containerRepository.upsertMany(routeParts.producingPlaces.map { it.third }.flatten())

        // The first element of each pair is the route part, and depots and outlets are already
        // route parts, so all of them are collected for a single upsert.
        val toBeUpserted = mutableListOf<RoutePart>().apply {
            addAll(routeParts.segments.map { it.first })
            addAll(routeParts.producingPlaces.map { it.first })
            addAll(routeParts.events.map { (routePart, _) -> routePart })
            addAll(routeParts.pois.map { it.first })
            addAll(routeParts.interventions.map { it.first })
            addAll(routeParts.depots)
            addAll(allOutlets)
        }

        routePartDao.upsertMany(toBeUpserted)
    }

    suspend fun deleteById(id: String) {
        routePartDao.deleteById(id)
    }
}

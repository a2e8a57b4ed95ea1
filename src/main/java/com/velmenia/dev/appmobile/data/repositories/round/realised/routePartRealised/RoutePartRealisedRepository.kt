/*
 * Reads and writes realised route parts, the recorded outcome of each planned route part within a
 * round realised, on top of RoutePartRealisedDAO. Two eagerly shared StateFlows follow the current
 * round realised: realisedItinerary switches its DAO query whenever the current round id changes,
 * and currentItinerary joins those rows to the planned route parts of the current itinerary. Bulk
 * updates pass id lists through runInChunkedTransaction, which hands the DAO one chunk at a time.
 * upsertManyFromPlanified builds the realised rows for a round from its planned itinerary: route
 * parts, containers, tasks, task container definitions and report units, in that order.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.SQLITE_MAX_VARIABLE_NUMBER
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.toReportUnitRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.toTaskRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.toRoutePartRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedWithPictures
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.local.database.runInChunkedTransaction
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.ContainerDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.ReportUnitRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskContainerDefinitionRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.utils.extensions.combineToPair
import com.velmenia.dev.appmobile.utils.extensions.unzip
import com.velmenia.dev.appmobile.utils.extensions.withPrevious

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.toIRoutePartWithRealised

/**
 * Both StateFlows start collecting when the instance is built, each on its own IO scope. No
 * reference to either scope is kept, so nothing in this class cancels them, and they stay live as
 * long as the singleton.
 */
@Singleton
class RoutePartRealisedRepository @Inject constructor(
    internal val routePartRealisedDAO: RoutePartRealisedDAO,
    private val imageFileRepository: ImageFileRepository,
    internal val routePartRepository: RoutePartRepository,
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val containerRepository: ContainerRepository,
    private val containerDefinitionRepository: ContainerDefinitionRepository,
    private val taskRealisedRepository: TaskRealisedRepository,
    private val taskRepository: TaskRepository,
    private val taskContainerDefinitionRealisedRepository: TaskContainerDefinitionRealisedRepository,
    private val reportUnitRealisedRepository: ReportUnitRealisedRepository,
    private val clientRepository: ClientRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val database: UnicoDatabase
) {

    /**
     * Mapping to the id before distinctUntilChanged means edits to other fields of the current
     * round do not restart the query. flatMapLatest cancels the previous round's query when the id
     * changes. A null round gives an empty list, and empty is also the value until the first
     * emission.
     */
    val realisedItinerary: StateFlow<List<RoutePartRealised>> =
        roundRealisedRepository.getCurrent()
            .map { it?.id }
            .distinctUntilChanged()
            .flatMapLatest { idRoundRealised ->
                if (idRoundRealised == null) flowOf(emptyList<RoutePartRealised>())
                else getManyByIdRoundRealised(idRoundRealised)
            }
            .stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList())

    /**
     * Each planned route part is paired with the first realised row whose idRoutePart equals its
     * id. Planned parts with no realised row are dropped, and the planned list's order is kept.
     * For example, planned [A, B, C] with realised rows for A and C gives [A, C]. The lookup scans
     * the realised list once per planned part.
     */
    val currentItinerary: StateFlow<List<IRoutePartWithRealised<IRoutePart>>> =
        combineToPair(
            routePartRepository.currentItinerary,
            realisedItinerary
        )
            .map { (routeParts, routePartsRealised) ->
                routeParts.mapNotNull { routePart ->
                    routePartsRealised.find { it.idRoutePart == routePart.id }
                        ?.let { IRoutePartWithRealised<IRoutePart>(routePart = routePart, routePartRealised = it) }
                }
            }
            .stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList())

    fun getById(id: String) = routePartRealisedDAO.getById(id)
    /**
     * Consecutive equal values are suppressed, so collectors only see real changes to the row or
     * its pictures.
     */
    fun getWithPicturesById(id: String): Flow<RoutePartRealisedWithPictures?> =
        routePartRealisedDAO.getWithPicturesById(id)
            .distinctUntilChanged()

    fun getByIdProducingPlace(idProducingPlace: String) =
        routePartRealisedDAO.getByIdProducingPlace(idProducingPlace)

    /**
     * While no row matches, nothing is emitted, so a caller using first() suspends until a
     * realised row for this route part exists.
     */
    fun getByIdRoutePart(idRoutePart: String) =
        routePartRealisedDAO.getByIdRoutePart(idRoutePart).filterNotNull()

    fun getByManyIdRouteParts(idRouteParts: List<String>) =
        routePartRealisedDAO.getByManyIdRouteParts(idRouteParts)

    /**
     * The newly targeted part is emitted (TargetItemFlow): a lone target, or among several the
     * first whose id differs from the previous list's first, so a part targeted after another is
     * picked. Downstream sees a new value only when that target's route part id or realised state
     * changes. Other field updates are ignored.
     */
    fun getTarget(): Flow<IRoutePartWithRealised<IRoutePart>?> {
        // Null rows from the DAO, and conversions that give null, are dropped before the
        // comparison below. A target list made only of such rows therefore compares as empty.
        return routePartRealisedDAO.getTargets()
            .map { targets ->
                targets.mapNotNull { it?.toIRoutePartWithRealised() }
            }
            .let { targets ->
                // Ignore emissions that change neither the ids nor the states of the targets
                    targets
                        .distinctUntilChanged { old, latest ->
                            old.map { it.routePart.id to it.routePartRealised.state } ==
                                latest.map { it.routePart.id to it.routePartRealised.state }
                        }
                        .withPrevious()
            }
            .let { TargetItemFlow(it) }
            .distinctUntilChanged { realised, realised1 ->
                realised?.routePart?.id to realised?.routePartRealised?.state ==
                    realised1?.routePart?.id to realised1?.routePartRealised?.state
            }
    }

    /**
     * Shared by realisedItinerary, percentageOfParts and upsertManyFromPlanified, so a change to
     * this query affects all three.
     */
    internal fun getManyByIdRoundRealised(idRoundRealised: String) =
        routePartRealisedDAO.getManyByIdRoundRealised(idRoundRealised)

    /**
     * A null from the DAO, when nothing unvisited is found from fromOrder, is passed through as
     * null rather than filtered out.
     */
    fun getNextUnvisitedByIdRoundRealised(
        idRoundRealised: String,
        fromOrder: Int
    ): Flow<IRoutePartWithRealised<IRoutePart>?> =
        routePartRealisedDAO.getFirstUnvisitedByIdRoundRealised(idRoundRealised, fromOrder)
            .map { next -> next?.toIRoutePartWithRealised() }

    fun getByIdRoundRealisedNotSent(idRoundRealised: String) =
        routePartRealisedDAO.getByIdRoundRealisedNotSent(idRoundRealised)

    /**
     * combine recomputes whenever either the count or the round's part list changes. Integer
     * division truncates: 3 counted out of 8 parts gives 300 / 8 = 37. A null count is treated as
     * 0.
     */
    fun getVisitedPercentageByIdRoundRealised(idRoundRealised: String) =
        percentageOfParts(idRoundRealised, routePartRealisedDAO.getVisitedPercentageByIdRoundRealised(idRoundRealised))

    fun getDonePercentageByIdRoundRealised(idRoundRealised: String) =
        percentageOfParts(idRoundRealised, routePartRealisedDAO.getDonePercentageByIdRoundRealised(idRoundRealised))

    // The DAO counts the parts; the share of the round realised's parts, in percent (0 when it has none)
    private fun percentageOfParts(idRoundRealised: String, count: Flow<Int?>): Flow<Int?> =
        combine(count, getManyByIdRoundRealised(idRoundRealised)) { n, parts -> if (parts.isEmpty()) 0 else (n ?: 0) * 100 / parts.size }

    suspend fun updateState(id: String, state: RouteState) {
        routePartRealisedDAO.updateState(id, state)
    }

    /**
     * Route part ids, not realised ids, select the rows. Each chunk from runInChunkedTransaction
     * is sent as a separate DAO call.
     */
    suspend fun updateManyStateByIdRouteParts(idRouteParts: List<String>, state: RouteState) {
        database.runInChunkedTransaction(idRouteParts) { idsChunk ->
            routePartRealisedDAO.updateManyStateByIdRouteParts(idsChunk, state)
        }
    }

    /**
     * Only marking done is checked. Clearing done, or a route part that is missing or not a
     * producing place, skips the picture check. On failure nothing is written and an Error with no
     * message is returned. On success the part's flag is written first, then its containers
     * realised get the same flag and their default values; these are two separate calls.
     */
    suspend fun updateDone(id: String, done: Boolean): Result<Unit> {
        if (done) {
            val routePart = routePartRepository.getByIdRoutePartRealised(id).first()
            if (routePart?.type == RoutePartType.PRODUCING_PLACE && !checkForProducingPlacePictureRequirement(id)) {
                return Result.failure(Error())
            }
        }
        routePartRealisedDAO.updateDone(id, done)
        containerRealisedRepository.updateManyDoneByIdRoutePartRealisedAndSetDefaultValues(
            idRoutePartRealised = id,
            done = done,
        )
        return Result.success(Unit)
    }

    /**
     * Unlike updateDone, this writes only the route part's flag, with no picture check, and leaves
     * its containers realised untouched.
     */
    suspend fun setDone(id: String, done: Boolean) {
        routePartRealisedDAO.updateDone(id, done)
    }

    /**
     * Suspends until a non-null current client is emitted. The requirement passes when the client
     * setting is off, or when the first value from the image lookup is non-null; a flow that ends
     * without emitting, or first emits null, fails it.
     */
    private suspend fun checkForProducingPlacePictureRequirement(producingPlaceRealisedId: String): Boolean {
        val client = clientRepository.getCurrent().filterNotNull().first()
        if (!client.requiredPictureForProducingPlaceValidationEnabled) return true
        return imageFileRepository.getByIdRoutePartRealised(producingPlaceRealisedId)
            .firstOrNull() != null
    }

    suspend fun updateManyDone(ids: List<String>, done: Boolean) {
        database.runInChunkedTransaction(ids) { idsChunk ->
            routePartRealisedDAO.updateManyDone(idsChunk, done)
        }
    }

    /**
     * Same as updateManyDone, but rows are selected by route part id instead of realised id.
     */
    suspend fun updateManyDoneByIdRouteParts(idRouteParts: List<String>, done: Boolean) {
        database.runInChunkedTransaction(idRouteParts) { idsChunk ->
            routePartRealisedDAO.updateManyDoneByIdRoutePart(
                idRouteParts = idsChunk,
                done = done,
            )
        }
    }

    suspend fun updateComment(id: String, comment: String) {
        routePartRealisedDAO.updateComment(id, comment)
    }

    suspend fun updateIdSignature(id: String, idSignature: String?) {
        routePartRealisedDAO.updateIdSignature(id, idSignature)
    }

    suspend fun updateOutletRealisedMeta(id: String, ticketNum: String?, weightKg: Double?) {
        routePartRealisedDAO.updateOutletRealisedMeta(
            id = id,
            ticketNum = ticketNum,
            weightKg = weightKg
        )
    }

    suspend fun updateEventRealisedMeta(id: String, volumeM3: Double?) {
        routePartRealisedDAO.updateEventRealisedMeta(
            id = id,
            volumeM3 = volumeM3
        )
    }

    /**
     * Every chunk gets the same visit date.
     */
    suspend fun updateManyVisitDate(ids: List<String>, date: Long) {
        database.runInChunkedTransaction(ids) { idsChunk ->
            routePartRealisedDAO.updateManyVisitDate(idsChunk, date)
        }
    }

    suspend fun updateManySentDateAndRemoveDeletedImages(ids: List<String>, sentDate: Long) {
        // Chunks here are half of SQLITE_MAX_VARIABLE_NUMBER. For each chunk, the realised rows'
        // sent date, the images' sent state and the removal of deleted images run together in the
        // same block, so each chunk's images are handled alongside its route parts.
        database.runInChunkedTransaction(ids, SQLITE_MAX_VARIABLE_NUMBER / 2) { idsChunk ->
            routePartRealisedDAO.updateManySentDate(idsChunk, sentDate)
            imageFileRepository.updateManyIsSentByIdsRoutePartRealised(idsChunk, sentDate)
            imageFileRepository.removeIfDeletedByIdRoutePartRealised(idsChunk)
        }
    }

    suspend fun insert(routePartRealised: RoutePartRealised) {
        routePartRealisedDAO.insert(routePartRealised)
    }

    /**
     * The planned route parts and the current realised count are loaded concurrently on the IO
     * dispatcher. Only counts are compared: with 5 planned and 5 present it returns at once, but
     * with 3 of 5 present all 5 planned parts are converted again and passed to upsertMany, not
     * only the 2 missing.
     */
    suspend fun upsertManyFromPlanified(roundRealised: RoundRealised): Unit = withContext(Dispatchers.IO) {
        val routePartsDef = async {
            routePartRepository.getByIdItinerary(roundRealised.idItinerary).first()
        }
        val alreadyPresentCountDef = async {
            getManyByIdRoundRealised(roundRealised.id).first().size
        }
        // Nothing to create when every planned route part is already realised
        if (alreadyPresentCountDef.await() >= routePartsDef.await().size) {
            return@withContext
        }
        // Loaded after the early return, so a round that is already complete skips these queries.
        val containers = containerRepository.getManyByIdItinerary(roundRealised.idItinerary)
            .first()
        val tasks = taskRepository.getManyByIdItinerary(roundRealised.idItinerary)
            .first()
        // For each planned part, the containers with the same producing place and the tasks with
        // the same intervention are converted against the new realised id. unzip then splits the
        // triples into three lists, each holding one entry per route part.
        val (routePartsRealised, containersRealised, tasksRealised) =
            routePartsDef.await()
                .map { routePart ->
                    val routePartRealised = routePart.toRoutePartRealised(roundRealised.id)
                    Triple(
                        routePartRealised,
                        containers
                            .filter { (container) -> container.idProducingPlace == routePart.idProducingPlace }
                            .map { (container) -> container.toContainerRealised(routePartRealised.id) },
                        tasks
                            .filter { it.task.idIntervention == routePart.idIntervention }
                            .map { taskPojo -> taskPojo.task.toTaskRealised(routePartRealised.id) }
                    )
                }
                .unzip()

        routePartRealisedDAO.upsertMany(routePartsRealised)

        // Every container realised is forced to done = true before the upsert, whatever
        // toContainerRealised produced.
        containerRealisedRepository.upsertMany(
            containersRealised.flatMap {
                it.map {
                    it.copy(done = true)
                }
            }
        )

        // Flattening drops the per-route-part grouping; from here on, tasks are matched only by
        // idTask.
        val tasksRealisedFlatten = tasksRealised.flatten()

        taskRealisedRepository.upsertMany(tasksRealisedFlatten)

        // Each reference is tied to the first realised task with the same idTask. If two route
        // parts carry the same task, only the first one's realised task gets the definition.
        containerDefinitionRepository.getTaskContainerDefinitionRefs(tasksRealisedFlatten.map { it.idTask })
            .map { ref ->
                TaskContainerDefinitionRealised(
                    idTask = ref.idTask,
                    idTaskRealised = tasksRealisedFlatten.first { it.idTask == ref.idTask }.id,
                    idTaskContainerDefinitionRef = ref.id,
                )
            }
            .let {
                taskContainerDefinitionRealisedRepository.upsertMany(it)
            }

        // This runs after the task realised upsert above, so the rows just written are among those
        // read back. Each report unit is converted against the id of the task realised it was
        // loaded with.
        taskRealisedRepository.getManyWithReportUnitsByIdsTask(tasks.map { it.task.id }).first()
            .flatMap { taskRealised ->
                taskRealised.reportUnits
                    .map { it.toReportUnitRealised(taskRealised.taskRealised.id) }
            }
            .let { reportUnitRealisedRepository.upsertMany(it) }
    }

    suspend fun addPicture(id: String, idPicture: String) {
        // we must not forget to update corresponding entity's updateDate
        routePartRealisedDAO.addPictureAndUpdateDate(id, idPicture)
    }

    suspend fun updateUpdateDate(idRoutePartRealised: String) {
        routePartRealisedDAO.updateUpdateDate(idRoutePartRealised)
    }

    /**
     * Only the DAO delete is issued; no other repository is called here.
     */
    suspend fun deleteById(id: String) {
        routePartRealisedDAO.deleteById(id)
    }
}

/*
 * Moves containers between producing places and the depot by writing rotation history entries
 * against the current realised round. A container counts as in depot when its latest history entry
 * is OUT. A reference lookup first normalises the container's producing place and gathers the
 * current round, its depot and the target route part. When the place differs from the target, the
 * lookup returns those values so the caller can pass them to reassignContainer. That method writes
 * an OUT entry for the old place, then an IN entry for the new place, and links the container to
 * the target route part.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceReassignOutput
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerWithIdProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.IContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainerWithIdProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistory
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationType
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.RotationHistoryRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.now

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

@Singleton
class ContainerRotationUseCase @Inject constructor(
    private val getContainerByReferenceUseCase: GetContainerByReferenceUseCase,
    private val rotationHistoryRepository: RotationHistoryRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val containerRepository: ContainerRepository,
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val resources: Resources
) {

    /**
     * A null last entry (no history) or an IN entry both give false. Only a latest OUT entry gives
     * true.
     */
    fun isInDepot(idContainer: String): Flow<Boolean> = rotationHistoryRepository.getLastEntry(idContainer).map { it?.type == RotationType.OUT }

    suspend fun assignToDepot(container: ContainerWithIdProducingPlace, idDepot: String) {
        // Without a current realised round, the method returns without writing anything.
        val idRoundRealised = roundRealisedRepository.getCurrent().first()?.id
            ?: return

        // A soft-deleted OUT entry for this container is revived, re-dated and given the chosen
        // depot rather than duplicated. A fresh OUT entry is created only when none exists.
        val rotationHistory = rotationHistoryRepository.getByIdContainerIsDeletedAndType(container.id, true, RotationType.OUT)
            .first()?.copy(isDeleted = false, updateDate = now(), idDepot = idDepot)
            ?: createRotationHistoryToDepot(
                container = container,
                idDepot = idDepot,
                idRoundRealised = idRoundRealised
            )

        // This one upsert either saves the revived entry or inserts the new one.
        rotationHistoryRepository.upsert(rotationHistory)
    }

    suspend fun cancelLastRotation(idContainer: String) {
        rotationHistoryRepository.cancelLastRotation(idContainer)
    }

    /**
     * Obtient un contenant par sa référence et détermine l'action à entreprendre
     */
    suspend fun assignContainerToProducingPlaceByReference(
        reference: String,
        targetProducingPlaceId: String
    ): Result<AssignContainerToProducingPlaceReassignOutput?> {

        // Any lookup failure is passed on unchanged.
        val container = getContainerByReferenceUseCase(reference).getOrElse {
            return Result.failure(it)
        }

        // A container in the depot takes the target as its place, so the comparison below treats
        // it as already there. For example, in depot with place "A" and target "B", it becomes "B"
        // and follows the same-place path instead of a reassignment.
        val containerRef = if (container is ContainerWithIdProducingPlace) {
            val isInDepot = isInDepot(container.id).first()
            container.copy(idProducingPlace = if(isInDepot) targetProducingPlaceId else container.idProducingPlace)
        } else if (container is Container) {
            // A container with no place adopts the target. If the conversion then yields null, the
            // call fails.
            container.copy(idProducingPlace = container.idProducingPlace ?: targetProducingPlaceId)
                .toContainerWithIdProducingPlace()
                ?: return Result.failure(Error(resources.getString(R.string.error_container_retrieval)))
        } else {
            return Result.failure(Error(resources.getString(R.string.error_container_retrieval)))
        }

        // A missing round and a round without a depot both report the same no-depot error.
        val roundCurrent = roundRealisedRepository.getCurrent().first()
            ?: return Result.failure(Error(resources.getString(R.string.error_no_depot_selected)))

        val idDepot = roundCurrent.idDepot
            ?: return Result.failure(Error(resources.getString(R.string.error_no_depot_selected)))

        // Uses the flow's first emission. If the flow is empty or has no row for the target place,
        // the call fails.
        val targetRoutePartRealisedId = routePartRealisedRepository.getByIdProducingPlace(
            targetProducingPlaceId
        ).firstOrNull()?.id
            ?: return Result.failure(Error(resources.getString(R.string.error_container_retrieval)))

        // Le contenant appartient à un autre poste → rotation possible
        if (containerRef.idProducingPlace != targetProducingPlaceId) {
            // Nothing is persisted on this path. The output carries exactly the arguments
            // reassignContainer takes.
            val updatedContainer = containerRef.copy(
                idProducingPlace = targetProducingPlaceId
            )

            return Result.success(
                AssignContainerToProducingPlaceReassignOutput(
                    container = updatedContainer,
                    idDepot = idDepot,
                    idRoundRealised = roundCurrent.id,
                    targetRoutePartRealisedId = targetRoutePartRealisedId,
                    targetProducingPlaceId = targetProducingPlaceId,
                )
            )
        }

        // MÊME POSTE DE PRODUCTION → pas de changement de poste
        val containerExisted = containerRepository.getById(containerRef.id).first()?.let {
            // This is true only when a stored row already sits at the target place. A missing row
            // gives false.
            it.idProducingPlace == targetProducingPlaceId
        } ?: false

        val containerToSave = containerRef.toContainer()
        // The container is saved on the same-place path whether or not it was stored before.
        containerRepository.upsert(containerToSave)

        // History and the realised link are added only when the stored row was absent or
        // elsewhere. Scanning a container already at the target again therefore adds no second IN
        // entry.
        if(!containerExisted) {
            assignToProducingPlace(
                container = containerRef,
                idDepot = idDepot,
                idRoundRealised = roundCurrent.id,
                targetRoutePartRealisedId = targetRoutePartRealisedId,
                targetProducingPlaceId = targetProducingPlaceId
            )
        }
        return Result.success(null)
    }

    private suspend fun assignToProducingPlace(
        container: IContainer,
        idDepot: String,
        idRoundRealised: String,
        targetRoutePartRealisedId: String,
        targetProducingPlaceId: String
    ) {
        // The creation date is now() plus 1000, one second in milliseconds. This places the IN
        // entry later than the OUT entry that reassignContainer writes just before it.
        val rotationHistory = RotationHistory(
            type = RotationType.IN,
            idDepot = idDepot,
            idProducingPlace = targetProducingPlaceId,
            creationDate = now() + 1.seconds.inWholeMilliseconds,
            idContainer = container.id,
            idRoundRealised = idRoundRealised,
        )

        rotationHistoryRepository.upsert(rotationHistory)

        val containerRealised = container.toContainerRealised(targetRoutePartRealisedId)
        // When the insert reports false, the container's existing realised row is moved to the
        // target route part instead.
        val isInserted = containerRealisedRepository.tryInsert(containerRealised)

        if(isInserted) return

        containerRealisedRepository.updateIdRoutePartRealised(container.id, targetRoutePartRealisedId)
    }

    /**
     * Réassigne un contenant à un nouveau poste de production
     */
    suspend fun reassignContainer(
        container: ContainerWithIdProducingPlace,
        idDepot: String,
        idRoundRealised: String,
        targetRoutePartRealisedId: String,
        targetProducingPlaceId: String
    ) {
        // The previous place must be read before the upsert below overwrites the stored row. With
        // the two steps swapped, the OUT entry would record the new place. A container not yet
        // stored falls back to its own place.
        val previousIdProducingPlace = containerRepository.getById(container.id).first()?.idProducingPlace
            ?: container.idProducingPlace
        containerRepository.upsert(container.toContainer())

        // The OUT entry is written first with the old place, then the IN entry with the target
        // place.
        assignToDepot(container.copy(idProducingPlace = previousIdProducingPlace), idDepot)
        assignToProducingPlace(
            container = container,
            idDepot = idDepot,
            idRoundRealised = idRoundRealised,
            targetRoutePartRealisedId = targetRoutePartRealisedId,
            targetProducingPlaceId = targetProducingPlaceId
        )
    }

    /**
     * Builds an OUT entry for the container's current place. Only assignToDepot persists it.
     */
    private fun createRotationHistoryToDepot(
        container: ContainerWithIdProducingPlace,
        idDepot: String,
        idRoundRealised: String
    ) = RotationHistory(
        type = RotationType.OUT,
        idDepot = idDepot,
        idProducingPlace = container.idProducingPlace,
        updateDate = now(),
        idContainer = container.id,
        idRoundRealised = idRoundRealised,
    )
}

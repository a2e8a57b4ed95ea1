/*
 * Builds the event history of a collection point or a container as a cold flow that first emits
 * null and then at most one merged result. Each public method reads the current realised round and
 * fetches the remote history DTO. It then appends the locally stored unsent events, reshaped into
 * the same DTO type, and maps everything to domain models, ordered newest first. Work runs on
 * Dispatchers.IO.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.ContainerHistoryDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.EventHistoryEntryDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.ProducingPlaceHistoryDto
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.domain.models.ContainerHistory
import com.velmenia.dev.appmobile.domain.models.EventHistoryEntry
import com.velmenia.dev.appmobile.domain.models.ProducingPlaceHistory

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Historique des événements d'un élément producteur :
 *  - [GetEventProducerHistoryUseCase.producingPlaceHistory] : l'historique d'un point de collecte
 *    + les événements encore non envoyés côté local ([NewEventRepository.getUnsentByIdContainer]) ;
 *  - [GetEventProducerHistoryUseCase.containerHistory] : l'historique d'un conteneur
 *    + ses événements encore non envoyés côté local.
 *
 * Le flow émet d'abord `null` (chargement) ; pour un point de collecte, il émet aussi `null`
 * si aucun round courant n'existe. En cas d'échec de la récupération, rien n'est émis et
 * l'erreur n'est pas propagée.
 */
@Singleton
class GetEventProducerHistoryUseCase @Inject constructor(
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val containerRepository: ContainerRepository,
    private val newEventRepository: NewEventRepository,
    private val eventDefinitionRepository: EventDefinitionRepository,
    private val roundRealisedRepository: RoundRealisedRepository
) {
    /**
     * Reads only the first value of the current round flow. Without a round, a second null follows
     * the onStart null and the flow completes without requesting the history.
     */
    fun producingPlaceHistory(idProducingPlace: String): Flow<ProducingPlaceHistory?> = flow {
        val roundId = roundRealisedRepository.getCurrent().firstOrNull()?.id
        if (roundId == null) {
            emit(null)
            return@flow
        }
        val dto = producingPlaceRepository.getHistory(idProducingPlace, roundId).getOrNull()
            ?: return@flow
        // Unsent events are queried with the collection point id, and only their current snapshot
        // is taken, so later local additions do not cause a new emission.
        val unsent = newEventRepository.getUnsentByIdContainer(idProducingPlace).first()
        emit(dto.copy(eventHistoryEntries = dto.eventHistoryEntries + unsent.map { it.toEventHistoryEntryDto() }).toProducingPlaceHistory())
    }.onStart { emit(null) }.flowOn(Dispatchers.IO)

    /**
     * Unlike the collection point path, a missing round does not stop here: a null round id is
     * passed to getHistory as is.
     */
    fun containerHistory(idContainer: String): Flow<ContainerHistory?> = flow<ContainerHistory?> {
        val roundId = roundRealisedRepository.getCurrent().firstOrNull()?.id
        // getOrNull turns a failed Result into an early return, so collectors see only the initial
        // null and no error.
        val dto = containerRepository.getHistory(idContainer, roundId).getOrNull() ?: return@flow
        val unsent = newEventRepository.getUnsentByIdContainer(idContainer).first()
        emit(dto.copy(eventHistoryEntries = dto.eventHistoryEntries + unsent.map { it.toEventHistoryEntryDto() }).toContainerHistory())
    }.onStart { emit(null) }.flowOn(Dispatchers.IO)

    private suspend fun ProducingPlaceHistoryDto.toProducingPlaceHistory() = ProducingPlaceHistory(
        lastValidationDateTime = lastValidationDateTime,
        eventHistoryEntries = eventHistoryEntries.toSortedEventHistoryEntries()
    )

    private suspend fun ContainerHistoryDto.toContainerHistory() = ContainerHistory(
        isCollected = isCollected,
        lastValidationDateTime = lastValidationDateTime,
        eventHistoryEntries = eventHistoryEntries.toSortedEventHistoryEntries()
    )

    /**
     * Each entry costs one definition lookup, which takes the first value of that flow to get the
     * label and SVG logo. Sorting on the negated timestamp gives descending order: creation times
     * 100, 300, 200 become keys -100, -300, -200, which orders the entries 300, 200, 100.
     */
    private suspend fun List<EventHistoryEntryDto>.toSortedEventHistoryEntries(): List<EventHistoryEntry> {
        return map { dto ->
            val definition = eventDefinitionRepository.getById(dto.idEventDefinition).first()!!
            EventHistoryEntry(
                label = definition.label,
                logoSvg = definition.logoSvg,
                creationDateTime = dto.creationDateTime
            )
        }.sortedBy { -it.creationDateTime }
    }

    /**
     * Reshapes a pending local event into the remote DTO so it goes through the same definition
     * lookup and sort. Its creation time comes from the local record's date, not from the event.
     */
    private fun NewEventWithEvent.toEventHistoryEntryDto() = EventHistoryEntryDto(
        idEvent = event.id,
        idEventDefinition = event.idEventDefinition,
        creationDateTime = newEvent.date
    )
}

/*
 * Saves every part of a round to local storage by upserting each entity type through its own
 * repository, one call after another in the order written. The optional generated round is saved
 * only when present. The realised round and each list are always passed on, even when a list is
 * empty. If a call throws, the exception propagates to the caller, and the entities upserted
 * before that call have already been passed to their repositories.
 */
package com.velmenia.dev.appmobile.viewModels

import com.velmenia.dev.appmobile.data.database.entities.Contact
import com.velmenia.dev.appmobile.data.database.entities.ContainerRealised
import com.velmenia.dev.appmobile.data.database.entities.EventRealised
import com.velmenia.dev.appmobile.data.database.entities.LapOutlet
import com.velmenia.dev.appmobile.data.database.entities.ProducerProducingPlaceAsso
import com.velmenia.dev.appmobile.data.database.entities.ProducingPlaceRealised
import com.velmenia.dev.appmobile.data.database.entities.RoundGenerated
import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.database.entities.SegmentRealised

suspend fun NavigationActivityViewModel.initializeRoundData(
    roundGenerated: RoundGenerated?,
    roundRealised: RoundRealised,
    listContacts: List<Contact>,
    producingPlaces: List<ProducingPlaceRealised>,
    containers: List<ContainerRealised>,
    listProducerProducingPlaceAsso: List<ProducerProducingPlaceAsso>,
    segments: List<SegmentRealised>,
    events: List<EventRealised>,
    lapOutlets: List<LapOutlet>
) {
    // A null generated round is skipped rather than written.
    roundGenerated?.let { roundGeneratedRepository.upsert(it) }
    roundRealisedRepository.upsert(roundRealised)
    // toList() hands the repository a new list rather than the caller's instance.
    contactRepository.upsertAll(listContacts.toList())
    producingPlaceRealisedRepository.upsertMany(producingPlaces)
    containerRealisedRepository.upsertMany(containers.toList())
    producerProducingPlaceAssoRepository.upsertAll(listProducerProducingPlaceAsso.toList())
    segmentRealisedRepository.upsertMany(segments)
    eventRealisedRepository.upsertMany(events)
    lapOutletRepository.upsertMany(lapOutlets)
}

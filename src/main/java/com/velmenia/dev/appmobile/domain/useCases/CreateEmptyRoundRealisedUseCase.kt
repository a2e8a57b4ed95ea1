package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.utils.extensions.uuid
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CreateEmptyRoundRealisedUseCase @Inject constructor(
    private val itineraryRepository: ItineraryRepository,
    private val roundRealisedRepository: RoundRealisedRepository
){
    suspend operator fun invoke(
        idItinerary:String?,
        idRound: String?
    ) {
        // If no itinerary id is given, a new Itinerary with a fresh uuid and true is saved first,
        // and its id is used instead. A given id is used as is, with no lookup.
        val idItineraryFinal = idItinerary
            ?: Itinerary(uuid(),true)
                .also { itinerary ->
                    itineraryRepository.upsert(itinerary)
                }.id
        // idRound may be null and is passed on unchanged. The itinerary id here is never null,
        // because of the fallback above.
        roundRealisedRepository.createEmptyRoundRealised(
            idItinerary = idItineraryFinal,
            idRound = idRound
        )

    }
}

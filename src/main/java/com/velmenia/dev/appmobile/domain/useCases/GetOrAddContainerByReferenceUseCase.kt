/*
 * Looks up a container by its reference and returns it as a Result. The container repository is
 * checked first. Only on a miss does it ask the producing-place repository, add any producing
 * place found to the current itinerary, and read the container again. A failed producing-place
 * lookup, an exception from the insert, or a container still missing all end as a failed Result.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithIdProducingPlaceAndStreamAndDefinition
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.utils.Resources
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class GetOrAddContainerByReferenceUseCase @Inject constructor(
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val itineraryRepository: ItineraryRepository,
    private val containerRepository: ContainerRepository,
    private val resources: Resources
) {
    suspend operator fun invoke(reference: String): Result<ContainerWithIdProducingPlaceAndStreamAndDefinition> {
        // Trimming gives both reads the same key, so " C12 " and "C12" find the same container.
        val ref = reference.trim()
        // first() takes the flow's current value once instead of staying subscribed.
        val localContainer = containerRepository.getByReferenceWithIdProducingPlace(ref).first()
        if (localContainer != null) return Result.success(localContainer)

        // Unknown locally: fetch its producing place, add it to the current itinerary, then read the container again
        return producingPlaceRepository.getProducingPlaceByContainerReference(ref).mapCatching { newProducingPlace ->
            newProducingPlace?.let { itineraryRepository.insertProducingPlaceInCurrentItinerary(it, true) }

            // Because this runs inside mapCatching, the thrown Error becomes Result.failure and is
            // not propagated. When the producing place is null, the insert is skipped and this
            // read alone decides the outcome.
            containerRepository.getByReferenceWithIdProducingPlace(ref).first()
                ?: throw Error(resources.getString(R.string.error_loading_container_of_producing_place))
        }
    }
}

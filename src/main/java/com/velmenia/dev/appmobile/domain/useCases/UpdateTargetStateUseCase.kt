/*
 * Applies a route state to the current target route part, if there is one.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateTargetStateUseCase @Inject constructor(
    private val routePartRealisedRepository: RoutePartRealisedRepository,
) {

    suspend operator fun invoke(state: RouteState) {
        
        // Reads the target only once. If there is no target or no route part, the method returns
        // without updating anything.
        val id = routePartRealisedRepository.getTarget().first()?.routePartRealised?.id ?: return
        routePartRealisedRepository.updateState(id, state)
    }
}

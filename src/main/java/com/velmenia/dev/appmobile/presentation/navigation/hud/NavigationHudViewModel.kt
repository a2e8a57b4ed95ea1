/*
 * Builds the navigation HUD's display state from the current realised-route target, the feature
 * flags, route part data and two state holders, and forwards the HUD's user actions to those
 * holders and use cases. One target flow is shared and feeds the cover path and, when the menu nav
 * bar flag is on, the instruction. When that flag is off, the instruction follows the route part
 * id shown on the banner. Button handlers run on the IO dispatcher and return their Job, so a
 * caller can wait for them or cancel them.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.GetTopBarRoutePartToDisplayUseCase
import com.velmenia.dev.appmobile.domain.useCases.UpdateTargetStateUseCase
import com.velmenia.dev.appmobile.presentation.navigation.RoundState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuStateHolder
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class NavigationHudViewModel @Inject constructor(
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val routePartRepository: RoutePartRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val routePartMenuStateHolder: RoutePartMenuStateHolder,
    private val routePartBannerStateHolder: RoutePartBannerStateHolder,
    private val updateTargetStateUseCase: UpdateTargetStateUseCase,
    private val getTopBarRoutePartToDisplayUseCase: GetTopBarRoutePartToDisplayUseCase,
    private val eventBus: GlobalEventBus
) : ViewModel() {

    /**
     * Shared eagerly with a replay of one, so the repository flow is collected once for the life
     * of viewModelScope and each new collector gets the latest target at once.
     */
    val target =
        routePartRealisedRepository.getTarget().shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // Flow qui émet le path du producing place cover uniquement si le target est une étape de production
    val targetProducingPlaceCoverPath: Flow<String?> =
        target.map { routePartWithRealised ->
            // On vérifie si le target est une étape de production
            val producingPlaceRoutePart = routePartWithRealised?.routePart as? ProducingPlaceRoutePart

            // A null target and a route part of another type both give null. For a production
            // step, first() waits for the place's first value and does not follow later changes to
            // it.
            if (producingPlaceRoutePart != null) {
                // Si c'est une étape de production, on récupère le lieu de production
                val producingPlace = producingPlaceRepository.getNonNullById(
                    producingPlaceRoutePart.idProducingPlace
                ).first()
                // On retourne le path de la cover
                producingPlace.cover?.url
            } else {
                // Si ce n'est pas une étape de production, on ne fait rien
                null
            }
        }

    /**
     * Starts as null until the use case emits, and showRoutePartDisplayedDialog reads its current
     * value directly.
     */
    val topBarRoutePartToDisplay = getTopBarRoutePartToDisplayUseCase()
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * transformLatest cancels the previous inner emitAll whenever the flags change, so only the
     * source picked by the latest flags feeds the instruction.
     */
    val collectInstruction = featureFlagsRepository.featureFlags
        .transformLatest { featureFlags ->
            if (featureFlags.routePartMenuNavBarEnabled) {
                // Switching between sources can repeat or skip ids, and the map below handles a
                // null id by giving no instruction.
                emitAll(target.map { it?.routePart?.id })
            } else {
                emitAll(routePartBannerStateHolder.routePartIdOnBanner)
            }
        }.map { routePartIdOnBanner ->
            val routePart =
                if (routePartIdOnBanner != null) routePartRepository.getById(routePartIdOnBanner)
                    .first() else null
            // A blank instruction such as "  " becomes null, the same result as a missing route
            // part.
            routePart?.instruction?.takeIf { it.isNotBlank() }
        }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )


    /**
     * Not shared: each collector starts its own getTarget() collection. Only PAUSE maps to PAUSED,
     * so any other state and a null target both give ACTIVE.
     */
    val roundState =
        routePartRealisedRepository.getTarget().map { routePartWithRealised ->
            routePartWithRealised?.routePartRealised?.state.let { state ->
                if (state == RouteState.PAUSE) RoundState.PAUSED else RoundState.ACTIVE
            }
        }

    val menuState: StateFlow<MenuState>
        get() = routePartMenuStateHolder.menuState

    val routePartIdOnBanner: Flow<String?>
        get() = routePartBannerStateHolder.routePartIdOnBanner

    fun setMenuState(targetState: MenuState) {
        routePartMenuStateHolder.setMenuState(targetState)
    }

    /**
     * Reads getTarget() once instead of using the shared target, and when there is no target the
     * banner is left unchanged.
     */
    fun onRoutePartInfoButtonClick(): Job = viewModelScope.launch(Dispatchers.IO) {
        val routePartWithRealised = routePartRealisedRepository.getTarget().first()
        if (routePartWithRealised != null) {
            routePartBannerStateHolder.setIdRoutePartOnBanner(routePartWithRealised.routePart.id)
        }
    }

    /**
     * Clearing the banner id also clears the instruction while the menu nav bar flag is off.
     */
    fun hideRoutePartInfo(): Job = viewModelScope.launch(Dispatchers.IO) {
        routePartBannerStateHolder.setIdRoutePartOnBanner(null)
    }

    /**
     * Sets the target's state to PAUSE, which roundState maps to PAUSED.
     */
    fun onPauseClicked(): Job = viewModelScope.launch(Dispatchers.IO) {
        updateTargetStateUseCase(RouteState.PAUSE)
    }

    /**
     * Sets the state back to TARGET, which roundState maps to ACTIVE.
     */
    fun onResumeClicked(): Job = viewModelScope.launch(Dispatchers.IO) {
        updateTargetStateUseCase(RouteState.TARGET)
    }

    /**
     * Unlike targetProducingPlaceCoverPath, this follows every update of the given place rather
     * than only its first value.
     */
    fun getProducingPlaceCoverPath(idProducingPlace: String): Flow<String?> {
        return producingPlaceRepository.getNonNullById(idProducingPlace).map { it.cover?.url }
    }

    /**
     * Nothing is emitted while the top bar value is still null, and the scope's default dispatcher
     * is used here, not IO.
     */
    fun showRoutePartDisplayedDialog(): Job = viewModelScope.launch {
        topBarRoutePartToDisplay.value?.let { routePartToDisplay ->
            eventBus.emit(EventShowRoutePartDialog(routePartToDisplay))
        }
    }
}

/*
 * Drives the action buttons in the navigation HUD shutter: it reads the stored buttons, drops
 * invisible ones, relabels them from map visibility and the target's pause state, and splits them
 * into inside and outside lists according to the route part menu state. Clicks arrive through
 * onActionButtonClicked, which either emits a one-shot UI event on a shared flow or updates the
 * target route part, the break record, the map holder or the navigator. An init collector shows
 * the go-to-next-point button when a point is reached and automatic advance is off. All work runs
 * in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.navigator.Navigator
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonLocation
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.core.ShutterActionButtonRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised.BreakRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.OnScanUseCase
import com.velmenia.dev.appmobile.domain.useCases.UpdateTargetStateUseCase
import com.velmenia.dev.appmobile.presentation.navigation.GoogleMapVisibilityStateHolder
import com.velmenia.dev.appmobile.presentation.navigation.RoundState
import com.velmenia.dev.appmobile.presentation.navigation.hud.RoutePartBannerStateHolder
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuStateHolder
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.extensions.combineToPair
import com.velmenia.dev.appmobile.utils.extensions.replaceBy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ActionButtonShutterViewModel @Inject constructor(
    private val shutterActionButtonRepository: ShutterActionButtonRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val navigator: Navigator,
    private val breakRealisedRepository: BreakRealisedRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val updateTargetStateUseCase: UpdateTargetStateUseCase,
    private val onScanUseCase: OnScanUseCase,
    private val googleMapVisibilityStateHolder: GoogleMapVisibilityStateHolder,
    private val routePartMenuStateHolder: RoutePartMenuStateHolder,
    private val routePartBannerStateHolder: RoutePartBannerStateHolder,
    private val resources: Resources,
) : ViewModel() {
    /**
     * These one-shot events use MutableSharedFlow with no replay or buffer, so emit suspends until
     * every current collector receives the value, and the event is dropped if nothing is
     * collecting at that moment.
     */
    private val _openContactApp = MutableSharedFlow<Unit>()
    val openContactApp = _openContactApp.asSharedFlow()
    private val _openScanDialog = MutableSharedFlow<Unit>()
    val openScanDialog = _openScanDialog.asSharedFlow()
    private val _openNewEventDialog = MutableSharedFlow<Unit>()
    val openNewEventDialog = _openNewEventDialog.asSharedFlow()
    private val _openAddStepDialog = MutableSharedFlow<Unit>()
    val openAddStepDialog = _openAddStepDialog.asSharedFlow()
    private val _openReportShiftDialog = MutableSharedFlow<Unit>()
    val openReportShiftDialog = _openReportShiftDialog.asSharedFlow()
    private val _navigateToValidation = MutableSharedFlow<Unit>()
    val navigateToValidation = _navigateToValidation.asSharedFlow()

    /**
     * Started eagerly with a null initial value, so first() returns the latest round at once
     * without waiting; it stays null until the repository emits.
     */
    private val roundRealised = roundRealisedRepository.getCurrent().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Only a target in PAUSE yields PAUSED; a null target or any other state yields ACTIVE.
     */
    private val roundState: Flow<RoundState> = routePartRealisedRepository.getTarget().map {
        val currentRoutePartRealisedState = it?.routePartRealised?.state
        when (currentRoutePartRealisedState){
            RouteState.PAUSE -> RoundState.PAUSED
            else -> RoundState.ACTIVE
        }
    }

    /**
     * Example: stored [CALL inside, MAP outside, BREAK inside, EVENT invisible] with the map shown
     * and the target paused becomes [CALL, GPS, RESUME], each keeping its location; it re-emits
     * whenever the buttons, map visibility or round state change.
     */
    private val actionButtons = shutterActionButtonRepository.getAll().map {
        it.filter{ actionButton ->
            actionButton.location != ShutterActionButtonLocation.INVISIBLE
        }
    }.combine(
        combineToPair(googleMapVisibilityStateHolder.isGoogleMapVisible, roundState)
    ) { listActionButton, (isMapVisible, roundState) ->
        var listActionButtonUpdated: List<ShutterActionButton> = listActionButton

        // While the map is shown, MAP is swapped for GPS, whose click hides the map again, so the
        // same slot toggles between the two.
        if (isMapVisible) {
            listActionButtonUpdated = listActionButtonUpdated.replaceBy(
                shouldReplace = { it.type == ShutterActionButtonType.MAP },
                replaceWith = { it.copy(label = resources.getString(R.string.gps), type = ShutterActionButtonType.GPS) }
            )
        }

        // During a pause BREAK becomes RESUME, so a second break cannot be started from this
        // button.
        if (roundState == RoundState.PAUSED) {
            listActionButtonUpdated = listActionButtonUpdated.replaceBy(
                shouldReplace = { it.type == ShutterActionButtonType.BREAK },
                replaceWith = { it.copy(label = resources.getString(R.string.resume), type = ShutterActionButtonType.RESUME) }
            )
        }

        listActionButtonUpdated
    }

    /**
     * In full-screen menu mode every visible button goes inside the shutter; otherwise only
     * INSIDE_SHUTTER buttons are kept.
     */
    val listActionButtonInsideShutter = combine(
        actionButtons,
        routePartMenuStateHolder.menuState
    ) { listActionButton, menuState ->
        if (menuState == MenuState.FULL_SCREEN) listActionButton else
        listActionButton.filter {
            it.location == ShutterActionButtonLocation.INSIDE_SHUTTER
        }
    }
    /**
     * Mirrors the inside list: empty in full-screen mode, otherwise only OUTSIDE_SHUTTER buttons,
     * so no button appears in both lists.
     */
    val listActionButtonOutsideShutter = combine(
        actionButtons,
        routePartMenuStateHolder.menuState
    ) { listActionButton, menuState ->
        if (menuState == MenuState.FULL_SCREEN) listOf() else
        listActionButton.filter {
            it.location == ShutterActionButtonLocation.OUTSIDE_SHUTTER
        }
    }

    init {
        viewModelScope.launch {
            // Each reached point shows GO_TO_NEXT_POINT only when automatic advance is off; the
            // flag is read per emission, so a change applies from the next point on.
            // onGoNextClicked hides the button again.
            navigator.pointTargetReached
                .filter { featureFlagsRepository.featureFlags.value.goToNextAutomatic.not() }
                .collect {
                    shutterActionButtonRepository.updateVisibilityByType(ShutterActionButtonType.GO_TO_NEXT_POINT, isVisible = true)
                }
        }
    }

    /**
     * Runs on Dispatchers.IO and returns the Job. Contact, dialog and validation types only emit
     * an event for the UI to handle; MAP and GPS toggle the shared map holder, and the remaining
     * types update route, break or navigator state.
     */
    fun onActionButtonClicked(actionButtonType: ShutterActionButtonType) = viewModelScope.launch(Dispatchers.IO) {
        when (actionButtonType) {
            ShutterActionButtonType.CALL -> _openContactApp.emit(Unit)
            ShutterActionButtonType.FLASH_CODE -> _openScanDialog.emit(Unit)
            ShutterActionButtonType.EVENT -> _openNewEventDialog.emit(Unit)
            ShutterActionButtonType.MAP -> googleMapVisibilityStateHolder.showMap()
            ShutterActionButtonType.GPS -> googleMapVisibilityStateHolder.hideMap()
            ShutterActionButtonType.ADD_STEP -> _openAddStepDialog.emit(Unit)
            ShutterActionButtonType.CANCEL_STEP -> onCancelClicked()
            ShutterActionButtonType.FINISH -> _navigateToValidation.emit(Unit)
            ShutterActionButtonType.JOIN_ROUTE -> onJoinRouteClicked()
            ShutterActionButtonType.COMPUTE_ROUTE -> onComputeRouteClicked()
            ShutterActionButtonType.GO_TO_NEXT_POINT -> onGoNextClicked()
            ShutterActionButtonType.BREAK -> onBreakStart()
            ShutterActionButtonType.RESUME -> {} //todo reprendre une pause
            ShutterActionButtonType.REPORT_SHIFT -> _openReportShiftDialog.emit(Unit)
        }
    }

    private suspend fun onBreakStart() {
        // Without a current round, no break is recorded and the target state stays unchanged.
        val roundRealisedId = roundRealised.first()?.id ?: return
        // Marking the target PAUSE first makes roundState turn PAUSED, which relabels BREAK as
        // RESUME in both button lists.
        updateTargetStateUseCase(RouteState.PAUSE)
        breakRealisedRepository.startAt(BreakRealised(idRoundRealised = roundRealisedId))
    }

    /**
     * Hands the raw scanned text to the scan use case on Dispatchers.IO.
     */
    fun onScanResult(scan: String) = viewModelScope.launch(Dispatchers.IO) {
        onScanUseCase(scan)
    }

    private suspend fun onGoNextClicked(){
        // Hides the button before marking the target VISITED, so it stays hidden until the
        // navigator reports the next reached point.
        shutterActionButtonRepository.updateVisibilityByType(ShutterActionButtonType.GO_TO_NEXT_POINT, false)
        updateTargetStateUseCase(RouteState.VISITED)
        // Suspends until a non-null target exists, then shows that target's route part on the
        // banner.
        val currentRoutePartRealised = routePartRealisedRepository.getTarget().filterNotNull().first()
        routePartBannerStateHolder.setIdRoutePartOnBanner(currentRoutePartRealised.routePart.id)
    }

    private suspend fun onCancelClicked(){
        updateTargetStateUseCase(RouteState.CANCELED)
    }

    private suspend fun onComputeRouteClicked(){
        // forceNextTarget completes before the TARGET state is written through the use case.
        navigator.forceNextTarget()
        updateTargetStateUseCase(RouteState.TARGET)
    }

    private suspend fun onJoinRouteClicked() {
        // Returns when there is no target; only segment route parts reload the current route, and
        // any other kind is ignored.
        val currentTarget = routePartRealisedRepository.getTarget().first()?.routePart ?: return
        when(currentTarget) {
            is ISegmentRoutePart -> {
                navigator.reloadCurrentOfgRoute()
            }
            else -> {
                return
            }
        }
    }

}

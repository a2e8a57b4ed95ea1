/*
 * Writes the state chosen in RouteStateDialog to the route part repository, off the main thread.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class RouteStateDialogViewModel @Inject constructor(
    private val routePartRealisedRepository: RoutePartRealisedRepository,
) : ViewModel() {

    /**
     * Launches in viewModelScope on Dispatchers.IO and returns at once. The returned Job lets a
     * caller wait for or cancel the write, and the launch is cancelled if the view model is
     * cleared first.
     */
    fun onRouteStateClick(
        idRoutePartRealised: String,
        routeState: RouteState
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        routePartRealisedRepository.updateState(
            id = idRoutePartRealised,
            state = routeState
        )
    }
}

/*
 * Backs a dialog that shows one outlet route part and its realised record, and saves a ticket
 * number and weight to that record. A caller sets the route part id first. Both flows derive from
 * that id and switch to the new id's queries whenever another id is set. Saving reads the current
 * realised record from its flow, so it waits until an id is set and a record has been emitted.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.OutletRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class OutletRealisedDialogViewModel @Inject constructor(
    private val routePartRepository: RoutePartRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository
) : ViewModel() {

    /**
     * replay = 1 lets collectors that start after an id was set still receive the latest id.
     */
    private val _idOutletRoutePart = MutableSharedFlow<String>(replay = 1)

    /**
     * filterIsInstance drops any item that is not an OutletRoutePart, so such a part produces no
     * emission.
     */
    val outletRoutePart: Flow<OutletRoutePart> = _idOutletRoutePart.flatMapLatest { id ->
        routePartRepository.getById(id)
    }.filterIsInstance<OutletRoutePart>()

    val outletRoutePartRealised: Flow<RoutePartRealised> = _idOutletRoutePart.flatMapLatest { id ->
        routePartRealisedRepository.getByIdRoutePart(id)
    }

    fun setIdOutletRoutePart(idOutletRoutePart: String): Job = viewModelScope.launch(Dispatchers.IO) {
        _idOutletRoutePart.emit(idOutletRoutePart)
    }

    // Runs outside viewModelScope so the update is not cancelled when the dialog closes
    fun updateOutletRoutePartRealised(ticketNum: String, weightKg: Double?): Job = CoroutineScope(Dispatchers.IO).launch {
        // first() suspends until a realised record arrives for the latest id, then stops
        // collecting and passes that record's id.
        routePartRealisedRepository.updateOutletRealisedMeta(
            outletRoutePartRealised.first().id,
            ticketNum,
            weightKg
        )
    }
}

package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.google.android.gms.maps.CameraUpdate
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.cameraUpdate

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes in input a route part and emits it's camera update.
 * Additionally, In the case of a point it triggers an event
 * to show it's info.
 */
class CameraUpdateCollector(
    private val collector: FlowCollector<CameraUpdate>,
    private val viewModel: GoogleMapScreenViewModel
) : FlowCollector<IRoutePart> {
    override suspend fun emit(value: IRoutePart) {
        // There is no else branch, so this when expression must cover every IRoutePart subtype. A
        // new subtype needs a branch here.
        val update = when(value){
            is ISegmentRoutePart-> value.cameraUpdate()
            is IPointRoutePart -> {
                // Marker info is requested before the camera update is passed on. Segments emit
                // only the camera update.
                viewModel._showMarkerInfo.emit(value.id)
                value.cameraUpdate()
            }
        }
        collector.emit(update)
    }
}

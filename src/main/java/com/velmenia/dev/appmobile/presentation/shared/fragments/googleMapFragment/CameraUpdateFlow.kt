/*
 * Converts a stream of route parts into camera updates by collecting upstream through a
 * CameraUpdateCollector, which for point parts first emits the part id to the view model's
 * marker-info event, then the update.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.google.android.gms.maps.CameraUpdate
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a route part flow as upstream and emits it's CameraUpdate
 */
class CameraUpdateFlow(
    private val upstream:Flow<IRoutePart>,
    private val viewModel: GoogleMapScreenViewModel
): Flow<CameraUpdate> {
    override suspend fun collect(collector: FlowCollector<CameraUpdate>) {
        upstream
            .collect(
                CameraUpdateCollector(
                    collector,
                    viewModel
                )
            )
    }
}

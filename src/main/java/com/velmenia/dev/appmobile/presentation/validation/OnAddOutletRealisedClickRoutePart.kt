/*
 * Builds a route part for the outlet given at construction, placing it at a chosen position inside
 * a realised round's itinerary.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.toRoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart

class OnAddOutletRealisedClickRoutePart(
    private val outlet: Outlet
) {
    /**
     * This is the same mapping as CreateOutletRealisedRoutePart: the number becomes the order and
     * the realised round id becomes the itinerary id.
     */
    suspend operator fun invoke(idRoundRealised: String, number: Int): RoutePart =
        outlet.toRoutePart(
            order = number,
            idItinerary = idRoundRealised
        )
}

/*
 * Turns a depot into a DEPOT route part for a given itinerary and position, linking it by id and
 * copying its label.
 */
@file:JvmName("DepotKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.depot

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType

fun Depot.toRoutePart(idItinerary: String, order: Int): RoutePart = RoutePart(
    idItinerary = idItinerary,
    order = order,
    type = RoutePartType.DEPOT,
    idDepot = id,
    label = label
)

/*
 * Bundles the entities built from one route part list, grouped by part kind, together with the
 * length of the input list.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.Segment
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.EventDtoToRoutePartResult
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.InterventionWithTasks

/**
 * Each list keeps the order of the input. Size is the input length, so it can exceed the sum of
 * the list sizes when some elements matched no kind.
 */
data class RoutePartDtoToRoutePartsResult(
    val segments: List<Pair<RoutePart, Segment>>,
    val producingPlaces: List<Triple<RoutePart, ProducingPlace, List<Container>>>,
    val events: List<EventDtoToRoutePartResult>,
    val pois: List<Pair<RoutePart, Poi>>,
    val depots: List<RoutePart>,
    val outlets: List<RoutePart>,
    val interventions: List<Triple<RoutePart, InterventionWithTasks, ProducingPlace>>,
    val size : Int
)

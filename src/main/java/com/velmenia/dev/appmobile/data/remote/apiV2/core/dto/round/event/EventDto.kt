/*
 * Holds one event as received inside a round, as one kind of route part.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ContactDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

/**
 * label falls back to an empty string when not supplied, while description, contact, estimated
 * volume and both targets may be null.
 */
data class EventDto(
    val id: String,
    val label: String = "",
    val idEventDefinition: String,
    val description: String?,
    val geoPoint: GeoPointAddressed,
    val contact: ContactDto?,
    val estimatedVolume: Double?,
    val targetProducingPlace: EventTargetProducingPlaceDto?,
    val targetContainer: EventTargetContainerDto?
) : RoutePartDto

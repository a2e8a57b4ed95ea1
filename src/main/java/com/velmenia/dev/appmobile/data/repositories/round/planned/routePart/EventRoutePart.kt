/*
 * Holds a route stop tied to an event, adding event and definition identifiers, display text, an
 * optional contact, a target container label and an estimated volume to the shared point fields.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class EventRoutePart(
    override val id: String,
    override val label: String,
    override val order: Int,
    override val instruction: String?,
    override val geoPoint: GeoPointAddressed,
    val logoSvg: String?,
    val idEvent: String,
    val idEventDefinition: String,
    val definitionLabel: String,
    val description: String?,
    val contact: Contact?,
    val targetContainerLabel: String?,
    val estimatedVolume: Double?
) : IPointRoutePart

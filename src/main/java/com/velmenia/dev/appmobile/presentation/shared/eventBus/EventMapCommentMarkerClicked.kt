/*
 * Event posted with the payload of a comment marker clicked on the map.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus

import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.MapCommentMarkerPayload

data class EventMapCommentMarkerClicked(override val payload: MapCommentMarkerPayload) :
    Event<MapCommentMarkerPayload>

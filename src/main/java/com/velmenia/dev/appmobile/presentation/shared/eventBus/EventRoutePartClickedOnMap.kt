/*
 * Event carrying a string for a route part clicked on the map.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus

data class EventRoutePartClickedOnMap(override val payload: String) : Event<String>

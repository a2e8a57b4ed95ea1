/*
 * Event carrying a single integer payload for route part requirements validation.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus

data class EventRoutePartRequirementsValidation(override val payload: Int) : Event<Int>

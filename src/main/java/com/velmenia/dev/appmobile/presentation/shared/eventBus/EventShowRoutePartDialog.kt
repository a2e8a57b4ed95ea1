/*
 * Event asking for the route part dialog, carrying the IRoutePart to show.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

data class EventShowRoutePartDialog(override val payload: IRoutePart) : Event<IRoutePart>

/*
 * Wraps a point route part as a sealed RTreeEntryIRoutePart entry.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

data class RTreeEntryPointRoutePart(override val routePart: IPointRoutePart):
RTreeEntryIRoutePart

/*
 * Wraps a segment route part and its index as an R-tree entry.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

data class RTreeEntrySegmentRoutePart(override val routePart: ISegmentRoutePart, override val index: Int): RTreeEntryIRoutePart, IHasCoordinatesRTreeEntry {

}

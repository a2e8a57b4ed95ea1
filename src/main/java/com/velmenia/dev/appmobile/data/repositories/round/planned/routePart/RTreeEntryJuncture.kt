/*
 * Puts a Juncture into the navigation R-tree along with the index that IHasCoordinatesRTreeEntry
 * requires.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture

data class RTreeEntryJuncture(val juncture: Juncture, override val index: Int): INavigationRTreeEntry, IHasCoordinatesRTreeEntry {

}

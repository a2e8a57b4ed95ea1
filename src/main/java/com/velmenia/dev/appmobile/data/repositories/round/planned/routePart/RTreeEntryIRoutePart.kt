/*
 * Sealed R-tree entry kind whose entries each carry a route part.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

sealed interface RTreeEntryIRoutePart : INavigationRTreeEntry {
    val routePart: IRoutePart
}

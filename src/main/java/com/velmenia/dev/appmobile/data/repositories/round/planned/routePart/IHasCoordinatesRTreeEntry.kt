/*
 * Declares a single integer index for entries that implement it.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

interface IHasCoordinatesRTreeEntry {
    val index: Int
}

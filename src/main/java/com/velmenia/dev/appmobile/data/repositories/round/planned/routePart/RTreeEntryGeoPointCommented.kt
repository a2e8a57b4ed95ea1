/*
 * Wraps an IGeoPointCommented so it can be stored as an INavigationRTreeEntry.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.models.IGeoPointCommented

data class RTreeEntryGeoPointCommented(
    val geoPointCommented: IGeoPointCommented
): INavigationRTreeEntry

/*
 * Turns the first component of an AddedWithRemoved of R-tree entries into a flow that emits each
 * entry's commented geo point, in the same order.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.models.IGeoPointCommented
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryGeoPointCommented
import com.velmenia.dev.appmobile.utils.extensions.AddedWithRemoved

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * If the first component is empty, the returned flow completes without emitting anything.
 */
internal suspend fun mapComments(removed: AddedWithRemoved<RTreeEntryGeoPointCommented>): Flow<IGeoPointCommented> =
    removed
        .component1()
        .map {
            it.geoPointCommented
        }
        .asFlow()

/*
 * Suspends until routePartRealised yields a non-null value and returns it; first() throws
 * NoSuchElementException if the flow completes before that.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private suspend fun ProducingPlaceSheetViewModel.awaitRoutePartRealised(): RoutePartRealised =
    routePartRealised.filterNotNull().first()

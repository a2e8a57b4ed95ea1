/*
 * Maps a flow of RoutePartRealised to a flow of their ids by running the source through a new
 * PlaceIdCollector on every collect.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaceIdFlow(
            private val flow: Flow<RoutePartRealised>,
        ) : Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                flow.collect(PlaceIdCollector(collector))
            }
        }

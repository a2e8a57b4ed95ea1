/*
 * Forwards the id of each RoutePartRealised it receives to the wrapped collector, one string per
 * value, in the same order.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised

import kotlinx.coroutines.flow.FlowCollector

class PlaceIdCollector(
                private val collector: FlowCollector<String>,
            ) : FlowCollector<RoutePartRealised> {
                override suspend fun emit(value: RoutePartRealised) {
                    collector.emit(value.id)
                }
            }

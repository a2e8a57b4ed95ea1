/*
 * Pairs a realised route part with its planned route part, matching on the column named by
 * RoutePartPojo.idColumn, which the embedded realised row must also carry.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo

data class RoutePartWithRealised(
    @Embedded val routePartRealised: RoutePartRealised,
    @Relation(
        parentColumn = RoutePartPojo.idColumn,
        entityColumn = RoutePartPojo.idColumn
    )
    val routePart: RoutePartPojo
)

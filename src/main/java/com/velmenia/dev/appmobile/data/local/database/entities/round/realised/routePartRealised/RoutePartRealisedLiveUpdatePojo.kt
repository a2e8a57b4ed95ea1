/*
 * Bundles a realised route part with its planned RoutePart (matched through id_route_part), its
 * signature image (matched through id_signature) and every ImageFile whose id_instance equals the
 * realised row's id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

/**
 * getByIdRoundRealisedNotSent returns rows in this shape.
 */
data class RoutePartRealisedLiveUpdatePojo(
    @Embedded
    val routePartRealised: RoutePartRealised,
    @Relation(
        parentColumn = "id_route_part",
        entityColumn = "id"
    )
    val routePart: RoutePart,
    @Relation(
        parentColumn = "id_signature",
        entityColumn = "id_instance"
    )
    val signature: ImageFile?,
    @Relation(
        parentColumn = "id",
        entityColumn = "id_instance"
    )
    val pictures: List<ImageFile>,
)

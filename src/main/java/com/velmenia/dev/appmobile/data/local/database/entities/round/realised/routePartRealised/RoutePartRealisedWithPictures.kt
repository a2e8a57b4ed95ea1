/*
 * Pairs one realised route part with every image file whose idRoutePartRealisedColumn matches its
 * id, so Room loads both in one result; the list is empty when no image is linked.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

data class RoutePartRealisedWithPictures(
    @Embedded val routePartRealised: RoutePartRealised,

    @Relation(
        parentColumn = RoutePartRealised.idColumn,
        entityColumn = ImageFile.idRoutePartRealisedColumn,
    )
    val pictures: List<ImageFile>
)

/*
 * Room result type that loads a poi row together with the definition row its id_poi_definition
 * column points to.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.poi

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition

/**
 * Room fills definition by matching the poi's id_poi_definition against the definition's id
 * column.
 */
data class PoiWithDefinition(
    @Embedded val poi: Poi,
    @Relation(
        entity = PoiDefinition::class,
        parentColumn = "id_poi_definition",
        entityColumn = "id",
    )
    val definition: PoiDefinition
)

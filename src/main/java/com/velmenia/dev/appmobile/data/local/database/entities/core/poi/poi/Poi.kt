/*
 * Room entity for the poi table, where each row links to a definition by id and stores an
 * addressed geo point.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

@Entity(
    tableName = "poi"
)
/**
 * The geo point's fields become columns prefixed geo_point_, and it also serves as this class's
 * IHasGeoPoint location.
 */
data class Poi(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "id_poi_definition") val idPoiDefinition: String,
    @Embedded(prefix = "geo_point_") override val geoPoint: GeoPointAddressed
) : IHasGeoPoint

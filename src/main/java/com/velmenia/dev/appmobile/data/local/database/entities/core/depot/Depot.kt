/*
 * A Room table row for a depot, keyed by its id string. Its geo point is stored flattened into
 * columns prefixed with geo_point_.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.depot

import androidx.compose.runtime.Stable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

@Entity(tableName = "depot")
@Stable
data class Depot(
    @PrimaryKey val id: String,
    val label: String,
    @Embedded(prefix = "geo_point_")
    override val geoPoint: GeoPointAddressed
) : IHasGeoPoint

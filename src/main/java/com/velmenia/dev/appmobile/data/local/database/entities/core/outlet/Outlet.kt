/*
 * Room entity stored in the outlet table, with id as primary key and the geo point flattened into
 * its own columns prefixed geo_point_.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.outlet

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

@Entity(tableName = "outlet")
data class Outlet(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "label")
    val label: String,
    @Embedded(prefix = "geo_point_")
    override val geoPoint: GeoPointAddressed,
) : IHasGeoPoint

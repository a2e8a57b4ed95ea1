/*
 * Keeps one comment text tied to an addressed geographic point as a row of the map_comment table,
 * keyed by its string id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.IGeoPointCommented
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

@Entity(tableName = "map_comment")
data class MapComment(
    @PrimaryKey
    override val id: String,
    override val content: String,
    override val geoPoint: GeoPointAddressed,
) : IGeoPointCommented

/*
 * Describes one row of the segment table. The id is the primary key, so an upsert matches existing
 * rows by it. The point list, maneuver, juncture list and enum fields have no SQL type of their
 * own and are written as text by the DAO. Only city, maneuver and junctures may be null.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.segment

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Maneuver
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.Side
import com.velmenia.dev.appmobile.utils.geo.GeoPoint

@Entity(tableName = "segment")
data class Segment(
    @PrimaryKey val id: String,
    val label: String,
    val city: String?,
    val coordinates: List<GeoPoint>,
    val group: Int,
    @ColumnInfo(name = "should_intervene") val shouldIntervene: Boolean,
    @ColumnInfo(name = "intervention_mode") val interventionMode: InterventionMode,
    val side: Side,
    val maneuver: Maneuver?,
    val junctures: List<Juncture>?,
)

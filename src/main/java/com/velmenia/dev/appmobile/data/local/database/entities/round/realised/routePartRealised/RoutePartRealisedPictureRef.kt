/*
 * Links a realised route part to a picture id, one row per pair; the DAO's addPicture writes these
 * rows.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key makes each pair unique, so adding the same pair again fails under ABORT.
 */
@Entity(tableName = "route_part_realised_picture_ref", primaryKeys = ["id_route_part_realised", "id_picture"])
data class RoutePartRealisedPictureRef(
    @ColumnInfo(name = "id_route_part_realised", index = true)
    val idRoutePartRealised: String,
    @ColumnInfo(name = "id_picture", index = true)
    val idPicture: String,
)

/*
 * Maps one row of Room table container_realised, keyed by id; only idContainer and
 * idRoutePartRealised have no default, so every construction must supply them.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.now

@Entity(
    tableName = "container_realised"
)
/**
 * Defaults run per construction, giving each new instance a fresh uuid() id and now() update date;
 * copy() keeps both. Room needs a type converter for the List<Double> column.
 */
data class ContainerRealised(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String = uuid(),
    val done: Boolean = false,
    val volume: Double? = null,
    val weight: Double? = null,
    val entityNumber: Int? = null,
    val comment: String? = null,
    @ColumnInfo(name = "send_date") val sentDate: Long = 0L,
    @ColumnInfo(name = "update_date") val updateDate: Long = now(),
    @ColumnInfo(name = "calculator_values") val calculatorValues: List<Double> = emptyList(),
    @ColumnInfo(name = "should_collect") val shouldCollect: Boolean = false,
    @ColumnInfo(name = "id_signature") val idSignature: String? = null,
    @ColumnInfo(name = "id_container") val idContainer: String,
    @ColumnInfo(name = "id_route_part_realised") val idRoutePartRealised: String
)

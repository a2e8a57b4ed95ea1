/*
 * Room entity for the client table, holding the client name, tablet name, collection unit and
 * go-to-next-automatic flag.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id defaults to 1, building a Client without an id always targets the same row.
 */
@Entity(tableName = "client")
data class Client(
    @PrimaryKey val id : Int = 1,
    @ColumnInfo(name = "client_name") val clientName : String,
    @ColumnInfo(name = "collect_measure_unit") val collectMeasureUnit : CollectMeasureUnit,
    @ColumnInfo(name = "tablet_name") val tabletName : String,
    @ColumnInfo(name = "go_to_next_automatic") val goToNextAutomatic : Boolean
) {
    enum class CollectMeasureUnit {
        l,
        kg
    }
}

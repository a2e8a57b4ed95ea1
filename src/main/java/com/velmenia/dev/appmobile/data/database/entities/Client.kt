package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 1, so any Client built without an explicit id gets the same primary key.
 */
@Entity(tableName = "client_tablet")
data class Client(
    @PrimaryKey val id : Int = 1,
    val clientName : String,
    val collectMeasureUnit : CollectMeasureUnit,
    val tabletName : String,
    val goToNextAutomatic : Boolean
) {
    enum class CollectMeasureUnit {
        l,
        kg
    }
}

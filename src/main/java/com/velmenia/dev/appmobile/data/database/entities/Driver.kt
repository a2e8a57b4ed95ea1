/*
 * Room row for a driver, keyed by id, with first and last names.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
@Entity(tableName = "driver")
data class Driver(
    @PrimaryKey var id: String,
    var firstname: String,
    var lastname: String
)

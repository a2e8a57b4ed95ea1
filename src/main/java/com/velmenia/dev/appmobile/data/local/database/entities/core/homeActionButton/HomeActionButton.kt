package com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 makes Room generate the key on insert.
 */
@Entity(tableName = "home_action_button")
data class HomeActionButton(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val type: HomeActionButtonType,
    val order: Int
)

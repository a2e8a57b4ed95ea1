/*
 * Describes the container an event targets, with prefixed column names that let it sit inside the
 * event row.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.event

import androidx.room.ColumnInfo

data class EventTargetContainer(
    @ColumnInfo("id_target_container") val id: String,
    @ColumnInfo("label_target_container") val label: String,
    @ColumnInfo("id_target_producing_place") val idProducingPlace: String?
)

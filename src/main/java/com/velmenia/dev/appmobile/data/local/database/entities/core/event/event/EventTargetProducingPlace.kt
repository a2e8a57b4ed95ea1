/*
 * Describes the producing place an event targets, embedded in the event row under prefixed
 * columns, and its label may be null.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.event

import androidx.room.ColumnInfo

data class EventTargetProducingPlace(
    @ColumnInfo("id_target_producing_place") val id: String,
    @ColumnInfo("label_target_producing_place") val label: String?,
)

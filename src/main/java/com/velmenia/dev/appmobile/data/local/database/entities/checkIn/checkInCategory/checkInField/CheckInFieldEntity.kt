/*
 * Describes one stored check-in field row, keyed by its id and tied to a category only through the
 * id_category text column.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

@Entity(
    tableName = "check_in_field"
)
/**
 * Room stores the type by enum name; null option lists are written as SQL NULL, and other lists as
 * text via StringListConverter.
 */
data class CheckInFieldEntity(
    @PrimaryKey
    val id: String,
    val label: String,
    val type: CheckInFieldType,
    @ColumnInfo(name = "id_category")
    val idCategory: String,
    @ColumnInfo(name = "is_required")
    val isRequired: Boolean,
    val options: List<String>? = null,
    @ColumnInfo(name = "blocking_options")
    val blockingOptions: List<String>? = null
)

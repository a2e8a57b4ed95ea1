/*
 * Room entity for the event_definition table. A definition has a label, an optional type and SVG
 * logo, flags for the picture, signature and comment it requires, an optional link to an event
 * category and an optional archive timestamp.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When left out, the required flags default to false and canBeCreated defaults to true.
 */
@Entity(tableName = "event_definition")
data class EventDefinition(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "type") val type: EventDefinitionType?,
    @ColumnInfo(name = "logo_svg") val logoSvg: String?,
    @ColumnInfo(name = "is_pic_required") val isPictureRequired: Boolean = false,
    @ColumnInfo(name = "is_signature_required") val isSignatureRequired: Boolean = false,
    @ColumnInfo(name = "is_comment_required") val isCommentRequired: Boolean = false,
    @ColumnInfo(name = "id_event_category") val idEventCategory: String? = null,
    @ColumnInfo(name = "can_be_created") val canBeCreated: Boolean = true,
    @ColumnInfo(name = "archived_at") val archivedAt: Long? = null,
)

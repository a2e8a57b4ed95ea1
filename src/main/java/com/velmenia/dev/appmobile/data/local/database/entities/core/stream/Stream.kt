@file:JvmName("StreamIdKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.stream

import androidx.annotation.NonNull
import androidx.compose.runtime.Stable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Represents principal key for [Stream] entity. */
typealias StreamId = String

/**
 * Stream entity, stored in the `stream` table.
 *
 * **Field information:**
 *
 * @property id unique stream PK
 * @property label stream label
 * @property color stream color
 * @property logoSvg stream associated logo in svg format
 * @property volumicMass volumic mass, nullable
 * @property bsdType associated bsdType, can be null if no bsdType
 * @property code stream code, nullable
 */
@Entity(tableName = "stream")
@Stable
data class Stream(
    @PrimaryKey
    @NonNull
    val id: StreamId,
    val label: String,
    val color: String,
    @ColumnInfo(name = "logo_svg")
    val logoSvg: String? = null,
    @ColumnInfo(name = "volumic_mass")
    val volumicMass: Float? = null,
    @ColumnInfo(name = "bsd_type")
    val bsdType: BsdType? = null,
    val code: String? = null,
)

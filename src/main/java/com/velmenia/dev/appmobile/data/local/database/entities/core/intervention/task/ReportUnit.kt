/*
 * Stores one report unit row under its id, with an indexed task id for lookups by task and an
 * optional label.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "report_unit", indices = [Index(value = ["id_task"])])
data class ReportUnit(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "id_task")
    val idTask: String,

    val label: String?
)

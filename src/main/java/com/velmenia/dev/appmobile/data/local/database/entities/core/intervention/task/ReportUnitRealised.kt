/*
 * Holds the value recorded for one report unit within one realised task. The pair of ids is the
 * composite key, so each unit appears at most once per realised task.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.now

/**
 * The generated id column is not part of the key, yet the DAO's setValue and updateManySentAt
 * select rows by it.
 */
@Entity(
    tableName = "report_unit_realised",
    primaryKeys  = ["id_report_unit", "id_task_realised"],
    indices      = [Index("id_task_realised")],
)
data class ReportUnitRealised(
    @ColumnInfo("id") val id: String=uuid(),

    @ColumnInfo(name = "id_report_unit")
    val idReportUnit: String,

    @ColumnInfo(name = "id_task_realised")
    val idTaskRealised: String,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = now(),

    // 0L = "pas encore envoyé"
    @ColumnInfo(name = "sent_at")
    val sentAt: Long = 0L,

    @ColumnInfo("value") val value : Float ?= null,

)

package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Kind of task (label shown for each Task pointing at it through id_task_definition).
 */
@Entity(tableName = "task_definition")
data class TaskDefinition(
    @PrimaryKey val id: String,
    val label: String,
)

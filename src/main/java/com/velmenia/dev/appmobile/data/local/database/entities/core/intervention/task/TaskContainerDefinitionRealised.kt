/*
 * Room entity for a task's realised container definition, holding an optional entity count and
 * weight plus edit and send timestamps.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.extensions.uuid

/**
 * sentAt defaults to 0 and updatedAt to now(), so a new row counts as unsent.
 */
@Entity
data class TaskContainerDefinitionRealised(
    @PrimaryKey val id: String = uuid(),
    val entityNumber: Int? = null,
    val weight: Float? = null,
    val idTask: String,
    val idTaskRealised: String,
    val idTaskContainerDefinitionRef: String,
    val updatedAt: Long = now(),
    val sentAt: Long = 0L
)

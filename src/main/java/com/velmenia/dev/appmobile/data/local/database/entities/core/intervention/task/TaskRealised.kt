/*
 * Room table recording a task as carried out within a realised route part, holding optional
 * entity-count and weight inputs plus validation, update and send timestamps.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.extensions.uuid

@Entity(
    tableName = "taskRealised",
    indices = [
        Index(value = ["id"]),
        Index(value = ["idRoutePartRealised"]),
        Index(value = ["idTask"]),
        Index(value = ["idRoutePartRealised", "idTask"]),
        Index(value = ["sentAt", "updatedAt"])
    ]
)
/**
 * A sentAt of 0 marks a row not yet sent, which is the exact value the unsent query filters on; id
 * defaults to a fresh uuid and updatedAt to now().
 */
data class TaskRealised(
    @PrimaryKey val id: String = uuid(),
    val idTask: String,
    // optionnel
    val entityNumber: Int? = null,
    // optionnel
    val weight: Float? = null,
    val validatedAt: Long? = null,
    val updatedAt: Long = now(),
    val sentAt: Long = 0,
    val idRoutePartRealised: String
)

package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.Intervention
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream

/**
 * Deleting an intervention also deletes its tasks. The stream and task definition keys keep the
 * default action, so deleting one that a task still references fails. A task with a null id_stream
 * is not checked against streams.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = Intervention::class,
        parentColumns = ["id"],
        childColumns = ["id_intervention"],
        onDelete = ForeignKey.CASCADE
    ),
        ForeignKey(
            entity = Stream::class,
            parentColumns = ["id"],
            childColumns = ["id_stream"],
        ),
        ForeignKey(
            entity = TaskDefinition::class,
            parentColumns = ["id"],
            childColumns = ["id_task_definition"],
        )]
)
/**
 * Data class representing task data for a local database.
 *
 * @property id Unique identifier of the task.
 * @property idIntervention ID of the related intervention.
 * @property idStream ID of the related stream. Can be null.
 * @property idTaskDefinition ID of the related task definition.
 * @property description Description of the task, can be null.
 * @property reference Reference of the task, can be null.
 */
data class Task(
    @PrimaryKey val id: String,
    @ColumnInfo("id_intervention") val idIntervention: String,
    @ColumnInfo("id_stream") val idStream: String?,
    @ColumnInfo("id_task_definition") val idTaskDefinition: String,
    @ColumnInfo("description") val description: String?,
    @ColumnInfo("reference") val reference: String?,
)

package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * A reference to a specific container definition (type of container) within a task.
 *
 * @property id Unique identifier of this container definition reference.
 * @property idTask Identifier of the parent [Task].
 * @property idContainerDefinition Identifier of the [ContainerDefinition] this refers to.
 * @property entityNumber Number of containers associated with this definition.
 */
@Entity(
    tableName = "task_container_definition_ref",
    foreignKeys = [
        ForeignKey(
            entity = Task::class,
            parentColumns = ["id"],
            childColumns = ["id_task"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Deleting a Task cascades to its references. id_task is indexed, so the cascade and lookups by
 * task avoid a full scan. entityNumber is required here, unlike on the realised rows.
 */
data class TaskContainerDefinitionRef(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "id_task", index = true)
    val idTask: String,

    @ColumnInfo(name = "id_container_definition")
    val idContainerDefinition: String,

    @ColumnInfo(name = "entity_number")
    val entityNumber: Int
)

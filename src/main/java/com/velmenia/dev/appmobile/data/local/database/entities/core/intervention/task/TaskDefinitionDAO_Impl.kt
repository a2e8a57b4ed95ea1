/*
 * Writes rows of table task_definition through Room. upsertMany tries an insert for each
 * definition and, when the id is already stored, falls back to an update of that row by id.
 * deleteAll empties the table. Both run in a write transaction on the database given to the
 * constructor.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class TaskDefinitionDAO_Impl(
  __db: RoomDatabase,
) : TaskDefinitionDAO {
  private val __db: RoomDatabase = __db

  private val __upsertAdapterOfTaskDefinition: EntityUpsertAdapter<TaskDefinition> = EntityUpsertAdapter<TaskDefinition>(object : EntityInsertAdapter<TaskDefinition>() {
    protected override fun createQuery(): String = "INSERT INTO `task_definition` (`id`,`label`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TaskDefinition) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.label)
    }
  }, object : EntityDeleteOrUpdateAdapter<TaskDefinition>() {
    // The id is bound twice, as the new value and in WHERE, so an upsert never changes a row's
    // key: definition ("a", "Sweep") over a stored ("a", "Clean") only rewrites the label.
    protected override fun createQuery(): String = "UPDATE `task_definition` SET `id` = ?,`label` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TaskDefinition) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.label)
      statement.bindText(3, entity.id)
    }
  })

  /**
   * The whole list goes through one transaction, so a failure part way leaves none of it written.
   */
  public override suspend fun upsertMany(taskDefinitions: List<TaskDefinition>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTaskDefinition.upsert(_connection, taskDefinitions)
  }

  /**
   * Tasks point at their definition with ON DELETE CASCADE, so this also deletes every task.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM task_definition")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Stores and reads task container definition realised rows in SQLite for one database: an upsert
 * adapter writes whole rows, and small updates change single fields. Each setter also writes an
 * updatedAt stamp. updateManySentAt writes sent_at, and the round query returns only rows whose
 * updated_at is not below sent_at, so rows changed after their last send show up again. Reads come
 * back either as Flows that re-run when their observed tables change, or as one-shot suspend
 * calls. Every method prepares its own statement and closes it in a finally block, so no statement
 * outlives the call.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TaskContainerDefinitionRealisedDAO_Impl(
  __db: RoomDatabase,
) : TaskContainerDefinitionRealisedDAO {
  /**
   * Database that every statement and Flow in this class runs against; the upsert adapter and all
   * queries share it.
   */
  private val __db: RoomDatabase

  /**
   * Holds the insert and update adapters that upsertMany uses; the INSERT has no conflict clause,
   * so a duplicate id raises a constraint error that the upsert adapter answers by running the
   * UPDATE instead.
   */
  private val __upsertAdapterOfTaskContainerDefinitionRealised:
      EntityUpsertAdapter<TaskContainerDefinitionRealised>
  init {
    this.__db = __db
    this.__upsertAdapterOfTaskContainerDefinitionRealised = EntityUpsertAdapter<TaskContainerDefinitionRealised>(object : EntityInsertAdapter<TaskContainerDefinitionRealised>() {
      protected override fun createQuery(): String =
          "INSERT INTO `task_container_definition_realised` (`id`,`entity_number`,`weight`,`id_task`,`id_task_realised`,`id_task_container_definition_ref`,`updated_at`,`sent_at`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds the entity into the eight placeholders in column order; the nullable entityNumber
      // and weight take SQL NULL when absent, and every other field is bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: TaskContainerDefinitionRealised) {
        statement.bindText(1, entity.id)
        val _tmpEntityNumber: Int? = entity.entityNumber
        if (_tmpEntityNumber == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpEntityNumber.toLong())
        }
        val _tmpWeight: Float? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpWeight.toDouble())
        }
        statement.bindText(4, entity.idTask)
        statement.bindText(5, entity.idTaskRealised)
        statement.bindText(6, entity.idTaskContainerDefinitionRef)
        statement.bindLong(7, entity.updatedAt)
        statement.bindLong(8, entity.sentAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<TaskContainerDefinitionRealised>() {
      protected override fun createQuery(): String =
          "UPDATE `task_container_definition_realised` SET `id` = ?,`entity_number` = ?,`weight` = ?,`id_task` = ?,`id_task_realised` = ?,`id_task_container_definition_ref` = ?,`updated_at` = ?,`sent_at` = ? WHERE `id` = ?"

      // Binds the same eight columns as the insert, then binds the id a second time at index 9 for
      // the WHERE clause; both id values are the same, so a row's key never changes through this
      // path.
      protected override fun bind(statement: SQLiteStatement, entity: TaskContainerDefinitionRealised) {
        statement.bindText(1, entity.id)
        val _tmpEntityNumber: Int? = entity.entityNumber
        if (_tmpEntityNumber == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpEntityNumber.toLong())
        }
        val _tmpWeight: Float? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpWeight.toDouble())
        }
        statement.bindText(4, entity.idTask)
        statement.bindText(5, entity.idTaskRealised)
        statement.bindText(6, entity.idTaskContainerDefinitionRef)
        statement.bindLong(7, entity.updatedAt)
        statement.bindLong(8, entity.sentAt)
        // Without this ninth binding the WHERE id = ? would be unbound and would match no row.
        statement.bindText(9, entity.id)
      }
    })
  }

  /**
   * Runs as a write inside one transaction, so a failure part way through the list leaves none of
   * its rows applied; an empty list does nothing.
   */
  public override suspend fun upsertMany(containerDefinitionRealised: List<TaskContainerDefinitionRealised>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTaskContainerDefinitionRealised.upsert(_connection, containerDefinitionRealised)
  }

  /**
   * Emits null while no row has this id, and emits again after any write to
   * task_container_definition_realised, including writes to other rows.
   */
  public override fun getById(id: String): Flow<TaskContainerDefinitionRealised?> {
    val _sql: String = "SELECT * FROM task_container_definition_realised WHERE id = ?"
    return createFlow(__db, false, arrayOf("task_container_definition_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name, so a query result that lacks one of these columns throws
        // here rather than returning a partly filled entity.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfIdTask: Int = getColumnIndexOrThrow(_stmt, "id_task")
        val _columnIndexOfIdTaskRealised: Int = getColumnIndexOrThrow(_stmt, "id_task_realised")
        val _columnIndexOfIdTaskContainerDefinitionRef: Int = getColumnIndexOrThrow(_stmt,
            "id_task_container_definition_ref")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _result: TaskContainerDefinitionRealised?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            // The column is read as a 64-bit integer and narrowed to Int, which mirrors the
            // widening done when binding.
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpWeight: Float?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            // Weight is stored as a double and narrowed back to Float, so it round-trips exactly
            // the value the bind step widened.
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
          }
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
          val _tmpIdTaskRealised: String
          _tmpIdTaskRealised = _stmt.getText(_columnIndexOfIdTaskRealised)
          val _tmpIdTaskContainerDefinitionRef: String
          _tmpIdTaskContainerDefinitionRef = _stmt.getText(_columnIndexOfIdTaskContainerDefinitionRef)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          _result = TaskContainerDefinitionRealised(_tmpId,_tmpEntityNumber,_tmpWeight,_tmpIdTask,_tmpIdTaskRealised,_tmpIdTaskContainerDefinitionRef,_tmpUpdatedAt,_tmpSentAt)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows of one round realisation that still need sending; a row qualifies when its
   * task_realised belongs to a route_part_realised of that round and updated_at >= sent_at. For
   * example, updated_at 500 with sent_at 400 is included, and so is updated_at 500 with sent_at
   * 500.
   */
  public override fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String):
      Flow<List<TaskContainerDefinitionRealised>> {
    val _sql: String = """
        |
        |        SELECT task_container_definition_realised.* FROM task_container_definition_realised
        |            WHERE task_container_definition_realised.id_task_realised IN 
        |                (SELECT task_realised.id FROM task_realised
        |                    JOIN route_part_realised ON route_part_realised.id = task_realised.id_route_part_realised  
        |                    WHERE id_round_realised = ?
        |                )
        |            AND updated_at >= sent_at
        |    
        """.trimMargin()
    // Observes the two joined tables as well, so the list is recomputed when a task or route part
    // moves in or out of the round, and not only when container rows change.
    return createFlow(__db, false, arrayOf("task_container_definition_realised", "task_realised",
        "route_part_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealisation)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfIdTask: Int = getColumnIndexOrThrow(_stmt, "id_task")
        val _columnIndexOfIdTaskRealised: Int = getColumnIndexOrThrow(_stmt, "id_task_realised")
        val _columnIndexOfIdTaskContainerDefinitionRef: Int = getColumnIndexOrThrow(_stmt,
            "id_task_container_definition_ref")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _result: MutableList<TaskContainerDefinitionRealised> = mutableListOf()
        // Collects every matching row; no match yields an empty list, never null.
        while (_stmt.step()) {
          val _item: TaskContainerDefinitionRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpWeight: Float?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
          }
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
          val _tmpIdTaskRealised: String
          _tmpIdTaskRealised = _stmt.getText(_columnIndexOfIdTaskRealised)
          val _tmpIdTaskContainerDefinitionRef: String
          _tmpIdTaskContainerDefinitionRef = _stmt.getText(_columnIndexOfIdTaskContainerDefinitionRef)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          _item =
              TaskContainerDefinitionRealised(_tmpId,_tmpEntityNumber,_tmpWeight,_tmpIdTask,_tmpIdTaskRealised,_tmpIdTaskContainerDefinitionRef,_tmpUpdatedAt,_tmpSentAt)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Answers whether any container row of this task realised has a weight or an entity number set;
   * rows where both are NULL count as empty.
   */
  public override suspend fun isAnyInputNotNull(idTaskRealised: String): Boolean {
    val _sql: String = """
        |
        |        SELECT 
        |            CASE 
        |                WHEN EXISTS (
        |                    SELECT 1 FROM task_container_definition_realised
        |                    WHERE id_task_realised = ?
        |                        AND (weight IS NOT NULL OR entity_number IS NOT NULL)
        |                )
        |            THEN 1 ELSE 0
        |            END
        |    
        """.trimMargin()
    // Runs as a read-only call outside a transaction, since it only reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idTaskRealised)
        val _result: Boolean
        // The CASE always produces one row holding 0 or 1; the false branch covers a missing row
        // and keeps the result defined anyway.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks the listed rows as sent at the given time; for example, sentAt 600 makes a row with
   * updated_at 500 drop out of getByIdRoundRealisationAndNotSent until a setter writes updatedAt
   * 600 or later.
   */
  public override suspend fun updateManySentAt(ids: List<String>, sentAt: Long) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        UPDATE task_container_definition_realised")
    _stringBuilder.append("\n")
    _stringBuilder.append("            SET sent_at = ?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, so the SQL text depends on the list size; with three ids the
    // clause becomes IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // sent_at occupies placeholder 1, so the ids start at index 2; with three ids they land at
        // indexes 2, 3 and 4.
        _stmt.bindLong(_argIndex, sentAt)
        _argIndex = 2
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the UPDATE; its Boolean result is not used, and ids that match no row are
        // skipped without error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets or clears the entity number of one row and writes updatedAt in the same statement, which
   * puts the row back into the unsent set once updatedAt is at least its sent_at.
   */
  public override suspend fun setEntityNumber(
    id: String,
    value: Int?,
    updatedAt: Long,
  ): Unit {
    val _sql: String = """
        |
        |        UPDATE task_container_definition_realised
        |            SET entity_number = ?, updated_at = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null value writes SQL NULL, so passing null clears the field and counts as no input
        // for isAnyInputNotNull.
        if (value == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, value.toLong())
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as setEntityNumber, but for weight: a null value clears the field, and a non-null
   * Float is widened to Double before binding.
   */
  public override suspend fun setWeight(
    id: String,
    value: Float?,
    updatedAt: Long,
  ): Unit {
    val _sql: String = """
        |
        |        UPDATE task_container_definition_realised
        |            SET weight = ?, updated_at = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (value == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, value.toDouble())
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears weight and entity_number on every container row of this task realised and writes one
   * shared updatedAt; afterwards isAnyInputNotNull returns false for the same id.
   */
  public override suspend fun resetValuesByIdTaskRealised(idTaskRealised: String, updatedAt: Long) {
    val _sql: String = """
        |
        |            UPDATE task_container_definition_realised 
        |                SET weight = NULL, entity_number = null, updated_at = ?
        |                WHERE id_task_realised = ?
        |                
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, idTaskRealised)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no type converters have to be registered for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Stores and reads task_realised rows through a RoomDatabase, writing with an upsert adapter or
 * single UPDATE statements and reading through suspend calls or Flows that re-run when an observed
 * table changes. Reads that return nested objects use two passes over one statement. The first
 * pass collects relation keys into ArrayMaps. The statement is then reset, and private
 * __fetchRelationship helpers fill those maps with IN (...) queries, recursing the same way into
 * deeper relations. The second pass builds each result from its row and the map entries. The
 * setters stamp updated_at, updateManySentAt moves sent_at, and getByIdRoundRealisationAndNotSent
 * compares the two.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * The only state is __db and the upsert adapter built once at construction. Each method prepares
 * its own statement on the connection it is given and closes it in a finally block, so no
 * statement outlives a call.
 */
class TaskRealisedDAO_Impl(
    private val __db: RoomDatabase
) : TaskRealisedDAO {
    /**
     * Room's EntityUpsertAdapter tries the INSERT first. When that insert fails on a unique-key
     * conflict, it runs the UPDATE for the same entity instead, so an existing id is overwritten
     * in place rather than added a second time.
     */
    private val upsertAdapterOfTaskRealised: EntityUpsertAdapter<TaskRealised> = EntityUpsertAdapter<TaskRealised>(object :
        EntityInsertAdapter<TaskRealised>() {
      // The column order in this INSERT sets bind indices 1 to 8 in bind below. Adding or moving a
      // column means changing this text and every index in both bind methods.
      protected override fun createQuery(): String = "INSERT INTO `task_realised` (`id`,`id_task`,`entity_number`,`weight`,`validated_at`,`updated_at`,`sent_at`,`id_route_part_realised`) VALUES (?,?,?,?,?,?,?,?)"

      // Null entityNumber, weight or validatedAt values bind SQL NULL, so they read back as null
      // rather than as a default. entityNumber is widened to Long and weight to Double because the
      // statement binds only those numeric types.
      protected override fun bind(statement: SQLiteStatement, entity: TaskRealised) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idTask)
        val _tmpEntityNumber: Int? = entity.entityNumber
        if (_tmpEntityNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpEntityNumber.toLong())
        }
        val _tmpWeight: Float? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(4)
        } else {
          // Float to Double is exact, so the stored value is the float's binary value. For
          // example, 0.1f is stored as 0.10000000149011612 and narrows back to 0.1f when read.
          statement.bindDouble(4, _tmpWeight.toDouble())
        }
        val _tmpValidatedAt: Long? = entity.validatedAt
        if (_tmpValidatedAt == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpValidatedAt)
        }
        // updatedAt and sentAt are non-null and always bound. Their comparison decides whether a
        // row counts as not yet sent in getByIdRoundRealisationAndNotSent.
        statement.bindLong(6, entity.updatedAt)
        statement.bindLong(7, entity.sentAt)
        statement.bindText(8, entity.idRoutePartRealised)
      }
    }, object : EntityDeleteOrUpdateAdapter<TaskRealised>() {
      // The SET list also writes id, using the same value the WHERE clause matches on, so the key
      // never changes. That extra parameter is why this statement takes nine binds instead of
      // eight.
      protected override fun createQuery(): String = "UPDATE `task_realised` SET `id` = ?,`id_task` = ?,`entity_number` = ?,`weight` = ?,`validated_at` = ?,`updated_at` = ?,`sent_at` = ?,`id_route_part_realised` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TaskRealised) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idTask)
        val _tmpEntityNumber: Int? = entity.entityNumber
        if (_tmpEntityNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpEntityNumber.toLong())
        }
        val _tmpWeight: Float? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpWeight.toDouble())
        }
        val _tmpValidatedAt: Long? = entity.validatedAt
        if (_tmpValidatedAt == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpValidatedAt)
        }
        statement.bindLong(6, entity.updatedAt)
        statement.bindLong(7, entity.sentAt)
        statement.bindText(8, entity.idRoutePartRealised)
        // Index 9 feeds WHERE id = ?. It must carry the same id as index 1 so the update lands on
        // the row whose insert conflicted.
        statement.bindText(9, entity.id)
      }
    })

  /**
   * The whole list goes through the adapter in one call with read-only false and in-transaction
   * true. An exception on any item therefore rolls back the items written before it. An empty list
   * writes nothing.
   */
  public override suspend fun upsertMany(tasksRealised: List<TaskRealised>): Unit = performSuspending(__db, false, true) { _connection ->
    upsertAdapterOfTaskRealised.upsert(_connection, tasksRealised)
  }

  /**
   * The query runs when the Flow is collected, not when this method is called. It runs again each
   * time task_realised is invalidated, and every run emits a fresh list, which is empty when the
   * table has no rows.
   */
  public override fun getAll(): Flow<List<TaskRealised>> {
    val _sql: String = "SELECT * FROM task_realised"
    // The false argument runs this single-table read outside a transaction. Only task_realised is
    // observed, because it is the only table this query reads.
    return createFlow(__db, false, arrayOf("task_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name because SELECT * order follows the table
        // definition. A missing column throws here instead of silently reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdTask: Int = getColumnIndexOrThrow(_stmt, "id_task")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfValidatedAt: Int = getColumnIndexOrThrow(_stmt, "validated_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt, "id_route_part_realised")
        val _result: MutableList<TaskRealised> = mutableListOf()
        // Each step advances one row. The loop ends when step returns false, and the rows come
        // back in whatever order SQLite yields them, since the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: TaskRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            // The value is read as Long and narrowed with toInt, which keeps only the low 32 bits.
            // A stored 4294967297 would therefore come back as 1.
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpWeight: Float?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
          }
          val _tmpValidatedAt: Long?
          if (_stmt.isNull(_columnIndexOfValidatedAt)) {
            _tmpValidatedAt = null
          } else {
            _tmpValidatedAt = _stmt.getLong(_columnIndexOfValidatedAt)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          // The constructor arguments follow the same order as the INSERT columns. Getting that
          // order wrong would swap fields of the same type, such as updatedAt and sentAt.
          _item = TaskRealised(_tmpId,_tmpIdTask,_tmpEntityNumber,_tmpWeight,_tmpValidatedAt,_tmpUpdatedAt,_tmpSentAt,_tmpIdRoutePartRealised)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null while no row has this id, then emits the entity once one exists. Only the first
   * matching row is read. Like getAll, it re-queries after any change to task_realised.
   */
  public override fun getById(id: String): Flow<TaskRealised?> {
    val _sql: String = "SELECT * FROM task_realised WHERE id = ?"
    return createFlow(__db, false, arrayOf("task_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdTask: Int = getColumnIndexOrThrow(_stmt, "id_task")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfValidatedAt: Int = getColumnIndexOrThrow(_stmt, "validated_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt, "id_route_part_realised")
        val _result: TaskRealised?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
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
          val _tmpValidatedAt: Long?
          if (_stmt.isNull(_columnIndexOfValidatedAt)) {
            _tmpValidatedAt = null
          } else {
            _tmpValidatedAt = _stmt.getLong(_columnIndexOfValidatedAt)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _result = TaskRealised(_tmpId,_tmpIdTask,_tmpEntityNumber,_tmpWeight,_tmpValidatedAt,_tmpUpdatedAt,_tmpSentAt,_tmpIdRoutePartRealised)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the tasks of one round realisation that still need sending. Each comes with its
   * TaskPojo, its report units paired with realised values, and its container definition refs
   * paired with their realised rows. A row qualifies when updated_at >= sent_at: updated 500 and
   * sent 400 is returned, updated 500 and sent 600 is not, and equal stamps are returned.
   */
  public override fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String):
      Flow<List<TaskRealisedPojo>> {
    val _sql: String = """
        |
        |        SELECT task_realised.* FROM task_realised
        |            JOIN route_part_realised ON route_part_realised.id = task_realised.id_route_part_realised
        |            WHERE id_round_realised = ? 
        |            AND updated_at >= sent_at
        |    
        """.trimMargin()
    // The true argument runs the Flow block in a transaction, so the main query and every nested
    // relation query read the same data. The table list covers every table those queries read; for
    // example, a change to report_unit_realised alone re-emits the list.
    return createFlow(__db, true, arrayOf("stream", "task_definition", "report_unit", "task",
        "report_unit_realised", "container_definition", "task_container_definition_realised",
        "task_container_definition_ref", "task_realised", "route_part_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealisation)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdTask: Int = getColumnIndexOrThrow(_stmt, "id_task")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfValidatedAt: Int = getColumnIndexOrThrow(_stmt, "validated_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt, "id_route_part_realised")
        // All three maps are keyed by id_task. The TaskPojo map starts with null placeholders for
        // the fetch to fill. The two list maps start with empty lists, so a task with no related
        // rows gets an empty list instead of a missing key.
        val _collectionTaskPojo: ArrayMap<String, TaskPojo?> = ArrayMap<String, TaskPojo?>()
        val _collectionReportUnitRealised: ArrayMap<String, MutableList<ReportUnitWithRealised>> =
            ArrayMap<String, MutableList<ReportUnitWithRealised>>()
        val _collectionTaskContainerDefinitionRealised:
            ArrayMap<String, MutableList<TaskContainerDefinitionWithRealised>> =
            ArrayMap<String, MutableList<TaskContainerDefinitionWithRealised>>()
        // This first pass only gathers keys. Several task_realised rows with the same id_task
        // collapse to one key, so those rows later share one TaskPojo and the very same list
        // instances.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdTask)
          _collectionTaskPojo.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdTask)
          if (!_collectionReportUnitRealised.containsKey(_tmpKey_1)) {
            _collectionReportUnitRealised.put(_tmpKey_1, mutableListOf<ReportUnitWithRealised>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdTask)
          if (!_collectionTaskContainerDefinitionRealised.containsKey(_tmpKey_2)) {
            _collectionTaskContainerDefinitionRealised.put(_tmpKey_2, mutableListOf<TaskContainerDefinitionWithRealised>())
          }
        }
        // reset rewinds the statement to before its first row but keeps the bound
        // idRoundRealisation. The second loop therefore re-reads exactly the same rows once the
        // relation maps are filled.
        _stmt.reset()
        // These fetches must run after the first pass, because they need its keys, and before the
        // second pass, which reads their results. Each one issues its own IN queries on the same
        // connection and so inside the same transaction.
        __fetchRelationshipTaskPojo(_connection, _collectionTaskPojo)
        __fetchRelationshipReportUnitWithRealised(_connection, _collectionReportUnitRealised)
        __fetchRelationshipTaskContainerDefinitionWithRealised(_connection,
            _collectionTaskContainerDefinitionRealised)
        val _result: MutableList<TaskRealisedPojo> = mutableListOf<TaskRealisedPojo>()
        while (_stmt.step()) {
          val _item: TaskRealisedPojo
          val _item_1: TaskRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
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
          val _tmpValidatedAt: Long?
          if (_stmt.isNull(_columnIndexOfValidatedAt)) {
            _tmpValidatedAt = null
          } else {
            _tmpValidatedAt = _stmt.getLong(_columnIndexOfValidatedAt)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item_1 = TaskRealised(_tmpId,_tmpIdTask,_tmpEntityNumber,_tmpWeight,_tmpValidatedAt,_tmpUpdatedAt,_tmpSentAt,_tmpIdRoutePartRealised)
          val _tmpTaskPojo: TaskPojo?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdTask)
          _tmpTaskPojo = _collectionTaskPojo.get(_tmpKey)
          // If an id_task matches no task row, its placeholder stays null and error throws
          // IllegalStateException. The Flow then fails instead of emitting a list that is missing
          // that task.
          if (_tmpTaskPojo == null) {
            error("Relationship item 'taskPojo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_task' and entityColumn named 'id'.")
          }
          val _tmpReportUnitRealisedCollection: MutableList<ReportUnitWithRealised>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdTask)
          // getValue cannot miss here, because the first pass created a list for every id_task
          // this statement returns.
          _tmpReportUnitRealisedCollection = _collectionReportUnitRealised.getValue(_tmpKey_1)
          val _tmpTaskContainerDefinitionRealisedCollection:
              MutableList<TaskContainerDefinitionWithRealised>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdTask)
          _tmpTaskContainerDefinitionRealisedCollection =
              _collectionTaskContainerDefinitionRealised.getValue(_tmpKey_2)
          _item = TaskRealisedPojo(_item_1,_tmpTaskPojo,_tmpReportUnitRealisedCollection,_tmpTaskContainerDefinitionRealisedCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the same nested result as getByIdRoundRealisationAndNotSent but filters only on
   * id_route_part_realised, with no check on sent_at. route_part_realised is absent from the
   * observed tables because this query does not read it.
   */
  public override fun getManyByIdRoutePartRealised(id: String): Flow<List<TaskRealisedPojo>> {
    val _sql: String = """
        |
        |        SELECT * FROM task_realised
        |            WHERE task_realised.id_route_part_realised = ?
        |    
        """.trimMargin()
    return createFlow(__db, true, arrayOf("stream", "task_definition", "report_unit", "task",
        "report_unit_realised", "container_definition", "task_container_definition_realised",
        "task_container_definition_ref", "task_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdTask: Int = getColumnIndexOrThrow(_stmt, "id_task")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfValidatedAt: Int = getColumnIndexOrThrow(_stmt, "validated_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt, "id_route_part_realised")
        val _collectionTaskPojo: ArrayMap<String, TaskPojo?> = ArrayMap<String, TaskPojo?>()
        val _collectionReportUnitRealised: ArrayMap<String, MutableList<ReportUnitWithRealised>> =
            ArrayMap<String, MutableList<ReportUnitWithRealised>>()
        val _collectionTaskContainerDefinitionRealised:
            ArrayMap<String, MutableList<TaskContainerDefinitionWithRealised>> =
            ArrayMap<String, MutableList<TaskContainerDefinitionWithRealised>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdTask)
          _collectionTaskPojo.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdTask)
          if (!_collectionReportUnitRealised.containsKey(_tmpKey_1)) {
            _collectionReportUnitRealised.put(_tmpKey_1, mutableListOf<ReportUnitWithRealised>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdTask)
          if (!_collectionTaskContainerDefinitionRealised.containsKey(_tmpKey_2)) {
            _collectionTaskContainerDefinitionRealised.put(_tmpKey_2, mutableListOf<TaskContainerDefinitionWithRealised>())
          }
        }
        _stmt.reset()
        __fetchRelationshipTaskPojo(_connection, _collectionTaskPojo)
        __fetchRelationshipReportUnitWithRealised(_connection, _collectionReportUnitRealised)
        __fetchRelationshipTaskContainerDefinitionWithRealised(_connection,
            _collectionTaskContainerDefinitionRealised)
        val _result: MutableList<TaskRealisedPojo> = mutableListOf<TaskRealisedPojo>()
        while (_stmt.step()) {
          val _item: TaskRealisedPojo
          val _item_1: TaskRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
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
          val _tmpValidatedAt: Long?
          if (_stmt.isNull(_columnIndexOfValidatedAt)) {
            _tmpValidatedAt = null
          } else {
            _tmpValidatedAt = _stmt.getLong(_columnIndexOfValidatedAt)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item_1 = TaskRealised(_tmpId,_tmpIdTask,_tmpEntityNumber,_tmpWeight,_tmpValidatedAt,_tmpUpdatedAt,_tmpSentAt,_tmpIdRoutePartRealised)
          val _tmpTaskPojo: TaskPojo?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdTask)
          _tmpTaskPojo = _collectionTaskPojo.get(_tmpKey)
          if (_tmpTaskPojo == null) {
            error("Relationship item 'taskPojo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_task' and entityColumn named 'id'.")
          }
          val _tmpReportUnitRealisedCollection: MutableList<ReportUnitWithRealised>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdTask)
          _tmpReportUnitRealisedCollection = _collectionReportUnitRealised.getValue(_tmpKey_1)
          val _tmpTaskContainerDefinitionRealisedCollection:
              MutableList<TaskContainerDefinitionWithRealised>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdTask)
          _tmpTaskContainerDefinitionRealisedCollection =
              _collectionTaskContainerDefinitionRealised.getValue(_tmpKey_2)
          _item = TaskRealisedPojo(_item_1,_tmpTaskPojo,_tmpReportUnitRealisedCollection,_tmpTaskContainerDefinitionRealisedCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects task_realised rows whose id_task is in ids and attaches each task's report units,
   * without their realised values. The SQL gets one placeholder per id: for ids [a, b, c] it ends
   * in IN (?,?,?), and a, b and c bind to indices 1 to 3.
   */
  public override fun getManyWithReportUnitsByIdsTask(ids: List<String>):
      Flow<List<TaskRealisedWithReportUnits>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        |
        |        SELECT * FROM task_realised
        |            WHERE task_realised.id_task IN (""".trimMargin())
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("""
        |
        |    
        """.trimMargin())
    val _sql: String = _stringBuilder.toString()
    // Only report_unit and task_realised are observed, the two tables this method reads. The true
    // argument keeps the main query and the report-unit fetch in one transaction.
    return createFlow(__db, true, arrayOf("report_unit", "task_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows list order. A duplicated id simply binds the same value twice and does
        // not duplicate any result row.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdTask: Int = getColumnIndexOrThrow(_stmt, "id_task")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfValidatedAt: Int = getColumnIndexOrThrow(_stmt, "validated_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt, "id_route_part_realised")
        // Keyed by id_task with an empty list preset for each key. This guarantees that getValue
        // in the second pass always finds a list.
        val _collectionReportUnits: ArrayMap<String, MutableList<ReportUnit>> =
            ArrayMap<String, MutableList<ReportUnit>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdTask)
          if (!_collectionReportUnits.containsKey(_tmpKey)) {
            _collectionReportUnits.put(_tmpKey, mutableListOf<ReportUnit>())
          }
        }
        _stmt.reset()
        // __fetchRelationshipReportUnit appends report_unit rows to these lists in place. That is
        // why the maps must be filled before the second loop reads them.
        __fetchRelationshipReportUnit(_connection, _collectionReportUnits)
        val _result: MutableList<TaskRealisedWithReportUnits> = mutableListOf<TaskRealisedWithReportUnits>()
        while (_stmt.step()) {
          val _item_1: TaskRealisedWithReportUnits
          val _item_2: TaskRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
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
          val _tmpValidatedAt: Long?
          if (_stmt.isNull(_columnIndexOfValidatedAt)) {
            _tmpValidatedAt = null
          } else {
            _tmpValidatedAt = _stmt.getLong(_columnIndexOfValidatedAt)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item_2 = TaskRealised(_tmpId,_tmpIdTask,_tmpEntityNumber,_tmpWeight,_tmpValidatedAt,_tmpUpdatedAt,_tmpSentAt,_tmpIdRoutePartRealised)
          val _tmpReportUnitsCollection: MutableList<ReportUnit>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdTask)
          // Several rows with the same id_task receive the same MutableList instance from this
          // map.
          _tmpReportUnitsCollection = _collectionReportUnits.getValue(_tmpKey_1)
          _item_1 = TaskRealisedWithReportUnits(_item_2,_tmpReportUnitsCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports whether any input has been entered for one task_realised: a weight, an entity_number,
   * or any report_unit_realised value that is not NULL. The CASE yields 1 or 0. An id with no row
   * produces no result row, which is also reported as false.
   */
  public override suspend fun isAnyInputNotNull(idTaskRealised: String): Boolean {
    val _sql: String = """
        |
        |        SELECT 
        |            CASE 
        |                WHEN task_realised.weight IS NOT NULL 
        |                OR task_realised.entity_number IS NOT NULL 
        |                OR EXISTS (
        |                        SELECT 1 FROM report_unit_realised
        |                        WHERE report_unit_realised.id_task_realised = task_realised.id AND report_unit_realised.value IS NOT NULL
        |                    )
        |                THEN 1 ELSE 0
        |            END
        |        FROM task_realised
        |        WHERE task_realised.id = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    // Runs read-only and outside a transaction (the flags true, false), since only one SELECT is
    // executed.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idTaskRealised)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the CASE result. Any non-zero value is read as true, so the 1 from the
          // THEN branch gives true.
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
   * Sets sent_at on every listed row. Once sentAt exceeds a row's updated_at, that row drops out
   * of getByIdRoundRealisationAndNotSent until a setter stamps a newer updated_at. Ids not found
   * in the table are ignored.
   */
  public override suspend fun updateManySentAt(ids: List<String>, sentAt: Long): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        |
        |        UPDATE task_realised
        |            SET sent_at = ?
        |            WHERE id IN (""".trimMargin())
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("""
        |
        |    
        """.trimMargin())
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // sentAt takes index 1 because its ? comes before the IN list, and the ids take index 2
        // onward. For ids [a, b], the binds are sentAt, a and b at 1, 2 and 3.
        _stmt.bindLong(_argIndex, sentAt)
        _argIndex = 2
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the whole UPDATE. Its Boolean result is not used, so affecting zero rows
        // raises nothing.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes entity_number and updated_at together, so every change also stamps the row. The row
   * then stays pending for sending while updated_at is at least its sent_at. A null value clears
   * the column, and an unknown id matches no row without raising anything.
   */
  public override suspend fun setEntityNumber(
    id: String,
    value: Int?,
    updatedAt: Long,
  ): Unit {
    val _sql: String = """
        |
        |        UPDATE task_realised
        |            SET entity_number = ?, updated_at = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    // Runs as a write inside a transaction (read-only false, in-transaction true). The block ends
    // by stepping the single UPDATE once.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (value == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, value.toLong())
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, id)
        // Index order follows the ? order in the SQL: the value first, then updatedAt, then the id
        // in the WHERE clause.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works the same way as setEntityNumber, but for weight. A non-null Float is widened to Double
   * for binding, and null clears the column.
   */
  public override suspend fun setWeight(
    id: String,
    value: Float?,
    updatedAt: Long,
  ): Unit {
    val _sql: String = """
        |
        |        UPDATE task_realised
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
   * Passing null clears validated_at, and updated_at is stamped in either case. Un-validating a
   * row therefore also makes it pending for sending.
   */
  public override suspend fun setValidatedAt(
    id: String,
    validatedAt: Long?,
    updatedAt: Long,
  ): Unit {
    val _sql: String = """
        |
        |        UPDATE task_realised 
        |            SET validated_at = ?, updated_at = ?
        |            WHERE id = ?
        |            
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (validatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, validatedAt)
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
   * Maps stream.bsd_type text to BsdType by exact, case-sensitive match. Any other text throws
   * IllegalArgumentException, which aborts whichever query is loading streams at that moment.
   */
  private fun __BsdType_stringToEnum(_value: String): BsdType = when (_value) {
      "BSDD" -> BsdType.BSDD
      "DASRI" -> BsdType.DASRI
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Fills a one-to-one map from stream id to Stream. A key with no stream row keeps its null
   * value, which the TaskPojo build accepts as a task without a stream.
   */
  private fun __fetchRelationshipStream(_connection: SQLiteConnection, _map: ArrayMap<String,
      Stream?>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      // recursiveFetchArrayMap splits the keys into sub-maps of at most 999 entries, calls this
      // method on each, and writes the results back. For example, 2500 keys run as three queries
      // of 999, 999 and 502 keys.
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipStream(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`label`,`color`,`logo_svg`,`volumic_mass`,`bsd_type`,`code` FROM `stream` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the key column cannot be found, the method returns without filling anything. The
      // finally block still closes the statement.
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_stmtKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtKeyIndex)
        // put replaces the null placeholder with the loaded Stream. A row whose id is not a key is
        // skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Stream
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(1)
          val _tmpColor: String
          _tmpColor = _stmt.getText(2)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(3)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(3)
          }
          val _tmpVolumicMass: Float?
          if (_stmt.isNull(4)) {
            _tmpVolumicMass = null
          } else {
            _tmpVolumicMass = _stmt.getDouble(4).toFloat()
          }
          val _tmpBsdType: BsdType?
          if (_stmt.isNull(5)) {
            _tmpBsdType = null
          } else {
            _tmpBsdType = __BsdType_stringToEnum(_stmt.getText(5))
          }
          val _tmpCode: String?
          if (_stmt.isNull(6)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(6)
          }
          _item_1 = Stream(_tmpId,_tmpLabel,_tmpColor,_tmpLogoSvg,_tmpVolumicMass,_tmpBsdType,_tmpCode)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up task_definition rows by id, one to one. Keys with no matching row stay null, and the
   * TaskPojo build then turns that null into an error.
   */
  private fun __fetchRelationshipTaskDefinition(_connection: SQLiteConnection, _map: ArrayMap<String,
      TaskDefinition?>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipTaskDefinition(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`label` FROM `task_definition` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_stmtKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: TaskDefinition
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(1)
          _item_1 = TaskDefinition(_tmpId,_tmpLabel)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Handles a one-to-many relation: each report_unit row whose id_task is a key is appended to
   * that key's list. The caller must supply the lists, because this method only appends and never
   * creates them. Rows keep the order the query returns, which has no ORDER BY.
   */
  private fun __fetchRelationshipReportUnit(_connection: SQLiteConnection, _map: ArrayMap<String,
      MutableList<ReportUnit>>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
        __fetchRelationshipReportUnit(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`id_task`,`label` FROM `report_unit` WHERE `id_task` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id_task")
      if (_stmtKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtKeyIndex)
        val _collection: MutableList<ReportUnit>? = _map[_tmpKey]
        if (_collection != null) {
          val _item_1: ReportUnit
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(1)
          val _tmpLabel: String?
          if (_stmt.isNull(2)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(2)
          }
          _item_1 = ReportUnit(_tmpId,_tmpIdTask,_tmpLabel)
          _collection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads task rows by id and builds each TaskPojo with its stream, task definition and report
   * units, using the same two-pass pattern as the public queries one level down. The explicit
   * SELECT list sets the column positions: 0 id, 1 id_intervention, 2 id_stream, 3
   * id_task_definition, 4 description, 5 reference.
   */
  private fun __fetchRelationshipTaskPojo(_connection: SQLiteConnection, _map: ArrayMap<String,
      TaskPojo?>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipTaskPojo(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`id_intervention`,`id_stream`,`id_task_definition`,`description`,`reference` FROM `task` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_stmtKeyIndex == -1) {
        return
      }
      // These nested maps are local to this call, so each chunk from recursiveFetchArrayMap loads
      // its own streams, definitions and report units.
      val _collectionStream: ArrayMap<String, Stream?> = ArrayMap<String, Stream?>()
      val _collectionTaskDefinition: ArrayMap<String, TaskDefinition?> =
          ArrayMap<String, TaskDefinition?>()
      val _collectionReportUnits: ArrayMap<String, MutableList<ReportUnit>> =
          ArrayMap<String, MutableList<ReportUnit>>()
      // The first pass gathers keys for three nested fetches: stream ids only where id_stream is
      // not NULL, every id_task_definition, and the task id itself for report units.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(2)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(2)
        }
        if (_tmpKey != null) {
          _collectionStream.put(_tmpKey, null)
        }
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(3)
        _collectionTaskDefinition.put(_tmpKey_1, null)
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(0)
        if (!_collectionReportUnits.containsKey(_tmpKey_2)) {
          _collectionReportUnits.put(_tmpKey_2, mutableListOf<ReportUnit>())
        }
      }
      // reset keeps the bound task ids, so the second loop reads the same task rows after the
      // nested maps are filled.
      _stmt.reset()
      __fetchRelationshipStream(_connection, _collectionStream)
      __fetchRelationshipTaskDefinition(_connection, _collectionTaskDefinition)
      __fetchRelationshipReportUnit(_connection, _collectionReportUnits)
      // The second pass rebuilds each Task from its columns. It then replaces the caller's null
      // placeholder for that task id with the finished TaskPojo.
      while (_stmt.step()) {
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_stmtKeyIndex)
        if (_map.containsKey(_tmpKey_3)) {
          val _item_1: TaskPojo
          val _tmpEntity: Task
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpIdIntervention: String
          _tmpIdIntervention = _stmt.getText(1)
          val _tmpIdStream: String?
          if (_stmt.isNull(2)) {
            _tmpIdStream = null
          } else {
            _tmpIdStream = _stmt.getText(2)
          }
          val _tmpIdTaskDefinition: String
          _tmpIdTaskDefinition = _stmt.getText(3)
          val _tmpDescription: String?
          if (_stmt.isNull(4)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(4)
          }
          val _tmpReference: String?
          if (_stmt.isNull(5)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(5)
          }
          _tmpEntity = Task(_tmpId,_tmpIdIntervention,_tmpIdStream,_tmpIdTaskDefinition,_tmpDescription,_tmpReference)
          val _tmpStream: Stream?
          val _tmpKey_4: String?
          if (_stmt.isNull(2)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(2)
          }
          // A NULL id_stream gives a null stream with no lookup. A non-null id that had no stream
          // row also gives null, because its placeholder was never replaced.
          if (_tmpKey_4 == null) {
            _tmpStream = null
          } else {
            _tmpStream = _collectionStream[_tmpKey_4]
          }
          val _tmpTaskDefinition: TaskDefinition?
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(3)
          _tmpTaskDefinition = _collectionTaskDefinition.get(_tmpKey_5)
          // Unlike the stream, the task definition is required. A task whose id_task_definition
          // has no task_definition row throws IllegalStateException.
          if (_tmpTaskDefinition == null) {
            error("Relationship item 'taskDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_task_definition' and entityColumn named 'id'.")
          }
          val _tmpReportUnitsCollection: MutableList<ReportUnit>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(0)
          // This getValue always finds a list, because the first pass created one for every task
          // id it read.
          _tmpReportUnitsCollection = _collectionReportUnits.getValue(_tmpKey_6)
          _item_1 = TaskPojo(_tmpEntity,_tmpStream,_tmpTaskDefinition,_tmpReportUnitsCollection)
          _map.put(_tmpKey_3, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a one-to-one map from report unit id to its report_unit_realised row. Matching uses
   * id_report_unit alone. When several rows share that id, each put replaces the previous one, so
   * the last row returned is kept.
   */
  private fun __fetchRelationshipReportUnitRealised(_connection: SQLiteConnection, _map: ArrayMap<String, ReportUnitRealised?>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipReportUnitRealised(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`id_report_unit`,`id_task_realised`,`updated_at`,`sent_at`,`value` FROM `report_unit_realised` WHERE `id_report_unit` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The lookup key is id_report_unit (column 1), not the row's own id. This must match the
      // keys the caller puts in the map, which are report_unit ids.
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id_report_unit")
      if (_stmtKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ReportUnitRealised
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpIdReportUnit: String
          _tmpIdReportUnit = _stmt.getText(1)
          val _tmpIdTaskRealised: String
          _tmpIdTaskRealised = _stmt.getText(2)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(3)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(4)
          val _tmpValue: Float?
          if (_stmt.isNull(5)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getDouble(5).toFloat()
          }
          _item_1 = ReportUnitRealised(_tmpId,_tmpIdReportUnit,_tmpIdTaskRealised,_tmpUpdatedAt,_tmpSentAt,_tmpValue)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads the report units of each task id and pairs each one with its realised row. Rows are
   * grouped into the caller's lists by id_task, while the nested fetch is keyed by report_unit.id
   * in column 0.
   */
  private fun __fetchRelationshipReportUnitWithRealised(_connection: SQLiteConnection, _map:
      ArrayMap<String, MutableList<ReportUnitWithRealised>>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
        __fetchRelationshipReportUnitWithRealised(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`id_task`,`label` FROM `report_unit` WHERE `id_task` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id_task")
      if (_stmtKeyIndex == -1) {
        return
      }
      val _collectionReportUnitRealised: ArrayMap<String, ReportUnitRealised?> =
          ArrayMap<String, ReportUnitRealised?>()
      // The first pass collects report_unit ids so that all their realised rows are fetched
      // together with one IN query per chunk.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        _collectionReportUnitRealised.put(_tmpKey, null)
      }
      // reset keeps the bound task ids, so the second loop revisits the same report units after
      // the realised map is filled.
      _stmt.reset()
      __fetchRelationshipReportUnitRealised(_connection, _collectionReportUnitRealised)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_stmtKeyIndex)
        val _collection: MutableList<ReportUnitWithRealised>? = _map[_tmpKey_1]
        if (_collection != null) {
          val _item_1: ReportUnitWithRealised
          val _tmpReportUnit: ReportUnit
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(1)
          val _tmpLabel: String?
          if (_stmt.isNull(2)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(2)
          }
          _tmpReportUnit = ReportUnit(_tmpId,_tmpIdTask,_tmpLabel)
          val _tmpReportUnitRealised: ReportUnitRealised?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          _tmpReportUnitRealised = _collectionReportUnitRealised.get(_tmpKey_2)
          // Every report unit must have a realised row. A report unit without one throws
          // IllegalStateException and fails the whole load, including the public Flow that
          // triggered it.
          if (_tmpReportUnitRealised == null) {
            error("Relationship item 'reportUnitRealised' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'id_report_unit'.")
          }
          _item_1 = ReportUnitWithRealised(_tmpReportUnit,_tmpReportUnitRealised)
          _collection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Converts container_definition.measure_unit text by exact match. Only L and KG are accepted,
   * and any other text throws IllegalArgumentException.
   */
  private fun __CollectMeasureUnit_stringToEnum(_value: String): CollectMeasureUnit = when (_value) {
      "L" -> CollectMeasureUnit.L
      "KG" -> CollectMeasureUnit.KG
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Looks up container definitions by id, one to one. Keys with no row stay null, and
   * __fetchRelationshipTaskContainerDefinitionWithRealised treats that null as an error.
   */
  private fun __fetchRelationshipContainerDefinition(_connection: SQLiteConnection, _map: ArrayMap<String, ContainerDefinition?>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipContainerDefinition(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`label`,`logo_svg`,`tare_kg`,`capacity_liter`,`measure_unit` FROM `container_definition` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_stmtKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ContainerDefinition
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(1)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(2)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(2)
          }
          val _tmpTareKg: Float
          // tare_kg is narrowed to Float while capacity_liter keeps full Double precision,
          // matching the parameter types of ContainerDefinition.
          _tmpTareKg = _stmt.getDouble(3).toFloat()
          val _tmpCapacityLiter: Double
          _tmpCapacityLiter = _stmt.getDouble(4)
          val _tmpMeasureUnit: CollectMeasureUnit
          _tmpMeasureUnit = __CollectMeasureUnit_stringToEnum(_stmt.getText(5))
          _item_1 = ContainerDefinition(_tmpId,_tmpLabel,_tmpLogoSvg,_tmpTareKg,_tmpCapacityLiter,_tmpMeasureUnit)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from task_container_definition_ref id to its realised row, matched on
   * id_task_container_definition_ref. When several rows match, the last one returned replaces the
   * earlier ones.
   */
  private fun __fetchRelationshipTaskContainerDefinitionRealised(_connection: SQLiteConnection,
      _map: ArrayMap<String, TaskContainerDefinitionRealised?>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipTaskContainerDefinitionRealised(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`entity_number`,`weight`,`id_task`,`id_task_realised`,`id_task_container_definition_ref`,`updated_at`,`sent_at` FROM `task_container_definition_realised` WHERE `id_task_container_definition_ref` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is the ref id (position 5), because the caller keys this map by
      // task_container_definition_ref.id.
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id_task_container_definition_ref")
      if (_stmtKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: TaskContainerDefinitionRealised
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(1)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(1).toInt()
          }
          val _tmpWeight: Float?
          if (_stmt.isNull(2)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(2).toFloat()
          }
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(3)
          val _tmpIdTaskRealised: String
          _tmpIdTaskRealised = _stmt.getText(4)
          val _tmpIdTaskContainerDefinitionRef: String
          _tmpIdTaskContainerDefinitionRef = _stmt.getText(5)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(7)
          _item_1 = TaskContainerDefinitionRealised(_tmpId,_tmpEntityNumber,_tmpWeight,_tmpIdTask,_tmpIdTaskRealised,_tmpIdTaskContainerDefinitionRef,_tmpUpdatedAt,_tmpSentAt)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads task_container_definition_ref rows for each task id. Each is paired with its container
   * definition, keyed by column 2, and its realised row, keyed by column 0. Both pairings are
   * required: if either lookup stays null, the method throws IllegalStateException.
   */
  private fun __fetchRelationshipTaskContainerDefinitionWithRealised(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<TaskContainerDefinitionWithRealised>>) {
    if (_map.isEmpty()) {
      return
    }
    // Fetch in chunks to stay under SQLite's bound-parameter limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
        __fetchRelationshipTaskContainerDefinitionWithRealised(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`id_task`,`id_container_definition`,`entity_number` FROM `task_container_definition_ref` WHERE `id_task` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "id_task")
      if (_stmtKeyIndex == -1) {
        return
      }
      val _collectionContainerDefinition: ArrayMap<String, ContainerDefinition?> =
          ArrayMap<String, ContainerDefinition?>()
      val _collectionTaskContainerDefinitionRealised:
          ArrayMap<String, TaskContainerDefinitionRealised?> =
          ArrayMap<String, TaskContainerDefinitionRealised?>()
      // The first pass gathers container definition ids and ref ids. Repeats collapse because
      // ArrayMap keys are unique, so each is fetched only once.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(2)
        _collectionContainerDefinition.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(0)
        _collectionTaskContainerDefinitionRealised.put(_tmpKey_1, null)
      }
      _stmt.reset()
      // Both nested fetches must finish before the second loop, which reads their results and
      // fails on any key they left null.
      __fetchRelationshipContainerDefinition(_connection, _collectionContainerDefinition)
      __fetchRelationshipTaskContainerDefinitionRealised(_connection,
          _collectionTaskContainerDefinitionRealised)
      while (_stmt.step()) {
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_stmtKeyIndex)
        val _collection: MutableList<TaskContainerDefinitionWithRealised>? = _map[_tmpKey_2]
        if (_collection != null) {
          val _item_1: TaskContainerDefinitionWithRealised
          val _tmpRef: TaskContainerDefinitionRef
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(1)
          val _tmpIdContainerDefinition: String
          _tmpIdContainerDefinition = _stmt.getText(2)
          val _tmpEntityNumber: Int
          // entity_number is read as a non-null Int here, while the entity_number of task_realised
          // is nullable.
          _tmpEntityNumber = _stmt.getLong(3).toInt()
          _tmpRef = TaskContainerDefinitionRef(_tmpId,_tmpIdTask,_tmpIdContainerDefinition,_tmpEntityNumber)
          val _tmpContainerDefinition: ContainerDefinition?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(2)
          _tmpContainerDefinition = _collectionContainerDefinition.get(_tmpKey_3)
          if (_tmpContainerDefinition == null) {
            error("Relationship item 'containerDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container_definition' and entityColumn named 'id'.")
          }
          val _tmpTaskContainerDefinitionRealised: TaskContainerDefinitionRealised?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(0)
          _tmpTaskContainerDefinitionRealised =
              _collectionTaskContainerDefinitionRealised.get(_tmpKey_4)
          if (_tmpTaskContainerDefinitionRealised == null) {
            error("Relationship item 'taskContainerDefinitionRealised' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'id_task_container_definition_ref'.")
          }
          _item_1 = TaskContainerDefinitionWithRealised(_tmpRef,_tmpContainerDefinition,_tmpTaskContainerDefinitionRealised)
          _collection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns no converter classes. The enum columns this class reads are converted by its own
     * private functions.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

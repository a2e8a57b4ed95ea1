/*
 * Implements TaskDAO over the given RoomDatabase. Two upsert adapters write rows to task and
 * task_container_definition_ref. Each adapter tries an INSERT and, on a unique-constraint
 * conflict, runs an UPDATE keyed by id. getManyByIdItinerary reads every task of the interventions
 * that route_part links to an itinerary and returns them as a Flow that re-runs when any of five
 * tables changes. Each run steps through the task rows twice: the first pass gathers stream, task
 * definition and task ids as map keys, three IN queries fill those maps, and the second pass
 * builds TaskPojo objects from the rows and the filled maps.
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

import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.TaskWithContainerDefinitionRefs

import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL",
)
/**
 * Keeps the database it is given and uses it for every transaction and Flow this DAO opens.
 */
public class TaskDAO_Impl(
  __db: RoomDatabase,
) : TaskDAO {
  private val __db: RoomDatabase

  /**
   * Writes Task rows for upsertManyTasks.
   */
  private val __upsertAdapterOfTask: EntityUpsertAdapter<Task>

  /**
   * Writes TaskContainerDefinitionRef rows for upsertManyContainerDefinitionRef.
   */
  private val __upsertAdapterOfTaskContainerDefinitionRef:
      EntityUpsertAdapter<TaskContainerDefinitionRef>

  init {
    this.__db = __db
    // The insert half binds the six values in the order of the column list. The nullable idStream,
    // description and reference are bound as SQL NULL when absent rather than as text.
    this.__upsertAdapterOfTask = EntityUpsertAdapter<Task>(object : EntityInsertAdapter<Task>() {
      protected override fun createQuery(): String =
          "INSERT INTO `task` (`id`,`id_intervention`,`id_stream`,`id_task_definition`,`description`,`reference`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idIntervention)
        val _tmpIdStream: String? = entity.idStream
        if (_tmpIdStream === null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIdStream)
        }
        statement.bindText(4, entity.idTaskDefinition)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription === null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        val _tmpReference: String? = entity.reference
        if (_tmpReference === null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReference)
        }
      }
    },
    object : EntityDeleteOrUpdateAdapter<Task>() {
      // The update half binds the same six values, so the SET rewrites id to its own value. It
      // then binds entity.id again as the seventh placeholder for the WHERE clause, so only the
      // row that caused the insert conflict is changed.
      protected override fun createQuery(): String =
          "UPDATE `task` SET `id` = ?,`id_intervention` = ?,`id_stream` = ?,`id_task_definition` = ?,`description` = ?,`reference` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idIntervention)
        val _tmpIdStream: String? = entity.idStream
        if (_tmpIdStream === null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIdStream)
        }
        statement.bindText(4, entity.idTaskDefinition)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription === null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        val _tmpReference: String? = entity.reference
        if (_tmpReference === null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReference)
        }
        statement.bindText(7, entity.id)
      }
    })
    // entityNumber is widened to Long because SQLite binds integers as 64-bit values.
    this.__upsertAdapterOfTaskContainerDefinitionRef =
        EntityUpsertAdapter<TaskContainerDefinitionRef>(object :
        EntityInsertAdapter<TaskContainerDefinitionRef>() {
      protected override fun createQuery(): String =
          "INSERT INTO `task_container_definition_ref` (`id`,`id_task`,`id_container_definition`,`entity_number`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TaskContainerDefinitionRef) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idTask)
        statement.bindText(3, entity.idContainerDefinition)
        statement.bindLong(4, entity.entityNumber.toLong())
      }
    },
    object : EntityDeleteOrUpdateAdapter<TaskContainerDefinitionRef>() {
      protected override fun createQuery(): String =
          "UPDATE `task_container_definition_ref` SET `id` = ?,`id_task` = ?,`id_container_definition` = ?,`entity_number` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: TaskContainerDefinitionRef) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idTask)
        statement.bindText(3, entity.idContainerDefinition)
        statement.bindLong(4, entity.entityNumber.toLong())
        // The fifth placeholder feeds the WHERE clause and reuses the entity's own id.
        statement.bindText(5, entity.id)
      }
    })
  }

  /**
   * Only forwards to the default body declared on TaskDAO.
   */
  public override suspend fun upsertMany(tasks: List<TaskWithContainerDefinitionRefs>) {
    return super.upsertMany(tasks)
  }

  /**
   * Runs as a writable transaction (readOnly false, inTransaction true), so a failure on any row
   * rolls back the whole list. An empty list writes nothing.
   */
  public override suspend fun upsertManyTasks(tasks: List<Task>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __upsertAdapterOfTask.upsert(_connection, tasks)
  }

  /**
   * Uses the same transaction rules as upsertManyTasks, applied to the container-definition link
   * rows.
   */
  public override suspend fun upsertManyContainerDefinitionRef(containerDefinitionRefs:
      List<TaskContainerDefinitionRef>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTaskContainerDefinitionRef.upsert(_connection, containerDefinitionRefs)
  }

  /**
   * Joins through route_part on id_itinerary and skips route parts whose id_intervention is null.
   * Because the join uses IN, a task is returned once even when two route parts of the itinerary
   * point to the same intervention.
   */
  public override fun getManyByIdItinerary(id: String): Flow<List<TaskPojo>> {
    val _sql: String = """
        |
        |        SELECT * FROM task
        |            WHERE id_intervention IN (
        |                SELECT id_intervention FROM route_part
        |                    WHERE id_intervention IS NOT NULL
        |                    AND id_itinerary = ?
        |            )
        |    
        """.trimMargin()
    // The second argument puts each re-query in a transaction. Listing stream, task_definition and
    // report_unit next to task and route_part means an edit to a related row, such as a stream
    // label, also makes the Flow emit a fresh list.
    return createFlow(__db, true, arrayOf("stream", "task_definition", "report_unit", "task",
        "route_part")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The itinerary id fills the only placeholder.
        _stmt.bindText(_argIndex, id)
        // Throws if the SELECT * result lacks any expected column, so a schema mismatch fails at
        // once instead of reading the wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdIntervention: Int = getColumnIndexOrThrow(_stmt, "id_intervention")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfIdTaskDefinition: Int = getColumnIndexOrThrow(_stmt, "id_task_definition")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        // Each map is keyed by a foreign key and starts with a null value or an empty list. The
        // fetch helpers later replace these values in place.
        val _collectionStream: ArrayMap<String, Stream?> = ArrayMap<String, Stream?>()
        val _collectionTaskDefinition: ArrayMap<String, TaskDefinition?> =
            ArrayMap<String, TaskDefinition?>()
        val _collectionReportUnit: ArrayMap<String, MutableList<ReportUnit>> =
            ArrayMap<String, MutableList<ReportUnit>>()
        // First pass: it only records keys, so that each related table is queried once for all
        // tasks instead of once per task.
        while (_stmt.step()) {
          val _tmpKey: String?
          val _tmpIdStream: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpIdStream = null
          } else {
            _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          }
          _tmpKey = _tmpIdStream
          // A task with no stream adds no key, so its stream stays null later.
          if (_tmpKey != null) {
            _collectionStream.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdTaskDefinition)
          // Tasks that share a definition id collapse to one map key.
          _collectionTaskDefinition.put(_tmpKey_1, null)
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          // The containsKey check keeps an existing list instead of replacing it.
          if (!_collectionReportUnit.containsKey(_tmpKey_2)) {
            _collectionReportUnit.put(_tmpKey_2, mutableListOf<ReportUnit>())
          }
        }
        // Rewinds the statement to its first row and keeps the bound itinerary id, so the second
        // loop reads the same rows again.
        _stmt.reset()
        // The three maps must be filled before the second pass, because that pass only reads from
        // them.
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _collectionStream)
        __fetchRelationshiptaskDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionTaskTaskDefinition(_connection,
            _collectionTaskDefinition)
        __fetchRelationshipreportUnitAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionTaskReportUnit(_connection,
            _collectionReportUnit)
        val _result: MutableList<TaskPojo> = mutableListOf<TaskPojo>()
        // Second pass: it rebuilds each Task from the current row and attaches the related objects
        // looked up by the same keys as in the first pass.
        while (_stmt.step()) {
          val _item: TaskPojo
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdIntervention: String
          _tmpIdIntervention = _stmt.getText(_columnIndexOfIdIntervention)
          val _tmpIdStream_1: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpIdStream_1 = null
          } else {
            _tmpIdStream_1 = _stmt.getText(_columnIndexOfIdStream)
          }
          val _tmpIdTaskDefinition: String
          _tmpIdTaskDefinition = _stmt.getText(_columnIndexOfIdTaskDefinition)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          val _tmpTask: Task = Task(_tmpId,_tmpIdIntervention,_tmpIdStream_1,_tmpIdTaskDefinition,_tmpDescription,_tmpReference)
          val _tmpStreamRelation: Stream?
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfIdStream)
          }
          // A stream id that matched no stream row still maps to null, so that task's stream
          // relation is null rather than an error.
          if (_tmpKey_3 != null) {
            _tmpStreamRelation = _collectionStream.get(_tmpKey_3)
          } else {
            _tmpStreamRelation = null
          }
          val _tmpTaskDefinitionRelation: TaskDefinition
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfIdTaskDefinition)
          val _tmpValue: TaskDefinition? = _collectionTaskDefinition.get(_tmpKey_4)
          // A definition id with no task_definition row makes error() throw IllegalStateException,
          // which ends this query run with that exception.
          if (_tmpValue == null) {
            error("Relationship item 'taskDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_task_definition' and entityColumn named 'id'.")
          } else {
            _tmpTaskDefinitionRelation = _tmpValue
          }
          val _tmpReportUnitCollectionRelation: MutableList<ReportUnit>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss, because the first pass stored a list for every task id. A task
          // with no report units gets an empty list.
          _tmpReportUnitCollectionRelation = _collectionReportUnit.getValue(_tmpKey_5)
          _item = TaskPojo(_tmpTask,_tmpStreamRelation,_tmpTaskDefinitionRelation,_tmpReportUnitCollectionRelation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches the stored text exactly and by case. Any other value, for example "bsdd", throws
   * IllegalArgumentException, which aborts the stream fetch and so the whole itinerary query.
   */
  private fun __BsdType_stringToEnum(_value: String): BsdType = when (_value) {
    "BSDD" -> BsdType.BSDD
    "DASRI" -> BsdType.DASRI
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private
      /**
       * Replaces the null value stored for each requested stream id with the Stream read from the
       * database. Ids with no matching row keep null.
       */
      fun __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection:
      SQLiteConnection, _map: ArrayMap<String, Stream?>) {
    // When no task had a stream, no query is prepared at all.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches to stay under SQLite's bound-variable limit
    if (_map.size > 999) {
      // Splits the keys into sub-maps of at most 999 entries, calls this method for each one and
      // copies the results back. For example, 2,500 keys run as 999, 999 and 502.
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`label`,`color`,`logo_svg`,`volumic_mass`,`bsd_type`,`code` FROM `stream` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    // Writes one comma-separated placeholder per key, so three keys give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in map iteration order, which has no effect on the result of an IN filter.
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // A result with no id column leaves every value null instead of throwing.
      val _cursorIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_cursorIndexOfId == -1) {
        return
      }
      // The fixed indices follow the explicit column order of the SELECT above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfColor: Int = 2
      val _columnIndexOfLogoSvg: Int = 3
      val _columnIndexOfVolumicMass: Int = 4
      val _columnIndexOfBsdType: Int = 5
      val _columnIndexOfCode: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_cursorIndexOfId)
        // Only rows whose id is a requested key are stored.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Stream
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpVolumicMass: Float?
          if (_stmt.isNull(_columnIndexOfVolumicMass)) {
            _tmpVolumicMass = null
          } else {
            // The value is read as a Double and narrowed to Float, so precision beyond Float is
            // lost.
            _tmpVolumicMass = _stmt.getDouble(_columnIndexOfVolumicMass).toFloat()
          }
          val _tmpBsdType: BsdType?
          if (_stmt.isNull(_columnIndexOfBsdType)) {
            _tmpBsdType = null
          } else {
            _tmpBsdType = __BsdType_stringToEnum(_stmt.getText(_columnIndexOfBsdType))
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _item_1 = Stream(_tmpId,_tmpLabel,_tmpColor,_tmpLogoSvg,_tmpVolumicMass,_tmpBsdType,_tmpCode)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Follows the same pattern as the stream fetch: it reads id and label from task_definition
       * and replaces each null placeholder with a TaskDefinition. Ids with no row stay null, which
       * later triggers the error in getManyByIdItinerary.
       */
      fun __fetchRelationshiptaskDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionTaskTaskDefinition(_connection:
      SQLiteConnection, _map: ArrayMap<String, TaskDefinition?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshiptaskDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionTaskTaskDefinition(_connection, _tmpMap)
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
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _cursorIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_cursorIndexOfId == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_cursorIndexOfId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: TaskDefinition
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          _item_1 = TaskDefinition(_tmpId,_tmpLabel)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Unlike the other two fetches, it filters report_unit by id_task and appends to the list
       * stored under each task id. Values are never replaced, so one task can collect many units.
       */
      fun __fetchRelationshipreportUnitAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionTaskReportUnit(_connection:
      SQLiteConnection, _map: ArrayMap<String, MutableList<ReportUnit>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The collection flag tells the batching helper that the values are lists to be filled in
      // place.
      recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
        __fetchRelationshipreportUnitAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionTaskReportUnit(_connection, _tmpMap)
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
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _cursorIndexOfIdTask: Int = getColumnIndex(_stmt, "id_task")
      if (_cursorIndexOfIdTask == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfIdTask: Int = 1
      val _columnIndexOfLabel: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_cursorIndexOfIdTask)
        // A row whose id_task is not a key in the map is skipped.
        val _tmpRelation: MutableList<ReportUnit>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ReportUnit
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          }
          _item_1 = ReportUnit(_tmpId,_tmpIdTask,_tmpLabel)
          // Units for one task build up in the order the query returns them.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports that this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

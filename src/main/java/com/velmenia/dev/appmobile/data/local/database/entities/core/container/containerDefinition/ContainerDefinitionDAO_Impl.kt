/*
 * Implements the container definition DAO against a Room database with hand-written SQLite
 * statements. upsertMany and deleteAll run as suspending write transactions, through an upsert
 * adapter or a plain DELETE. getAll and getById return Flows that run their query again whenever
 * container_definition is invalidated, so collectors see those writes. The task reference lookup
 * runs once and blocks the calling thread. Rows are mapped column by column, and the measure unit
 * is stored as text and converted by the two private helpers at the end.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.ExperimentalRoomApi
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRef
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@OptIn(ExperimentalRoomApi::class)
class ContainerDefinitionDAO_Impl(
  __db: RoomDatabase,
) : ContainerDefinitionDAO {
  private val __db: RoomDatabase

  /**
   * For each entity it first tries the insert and, on a unique-key conflict, runs the update
   * statement instead, so one list can mix new and existing ids.
   */
  private val __upsertAdapterOfContainerDefinition: EntityUpsertAdapter<ContainerDefinition>
  init {
    this.__db = __db
    this.__upsertAdapterOfContainerDefinition = EntityUpsertAdapter(object :
        EntityInsertAdapter<ContainerDefinition>() {
      // Six placeholders, bound 1 to 6 in the order of this column list; bind below must keep the
      // same order.
      protected override fun createQuery(): String = "INSERT INTO `container_definition` (`id`,`label`,`logo_svg`,`tare_kg`,`capacity_liter`,`measure_unit`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContainerDefinition) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpLogoSvg: String? = entity.logoSvg
        // logo_svg is the only nullable column, so a null logo is bound as SQL NULL rather than as
        // text.
        if (_tmpLogoSvg == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoSvg)
        }
        // Float widens to Double exactly, so a tare of 12.5f is stored as 12.5 and read back as
        // 12.5f.
        statement.bindDouble(4, entity.tareKg.toDouble())
        statement.bindDouble(5, entity.capacityLiter)
        // Stored as the text L or KG, which the read path maps back to the enum.
        statement.bindText(6, __CollectMeasureUnit_enumToString(entity.measureUnit))
      }
    }, object : EntityDeleteOrUpdateAdapter<ContainerDefinition>() {
      // The id is both assigned (parameter 1) and matched in WHERE (parameter 7); both get the
      // same value, so the row keeps its key.
      protected override fun createQuery(): String = "UPDATE `container_definition` SET `id` = ?,`label` = ?,`logo_svg` = ?,`tare_kg` = ?,`capacity_liter` = ?,`measure_unit` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ContainerDefinition) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoSvg)
        }
        statement.bindDouble(4, entity.tareKg.toDouble())
        statement.bindDouble(5, entity.capacityLiter)
        statement.bindText(6, __CollectMeasureUnit_enumToString(entity.measureUnit))
        statement.bindText(7, entity.id)
      }
    })
  }


  /**
   * Runs as a write inside a transaction, so if one entity fails the whole list is rolled back; an
   * empty list writes nothing.
   */
  public override suspend fun upsertMany(containerDefinition: List<ContainerDefinition>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfContainerDefinition.upsert(_connection, containerDefinition)
  }

  public override fun getAll(): Flow<List<ContainerDefinition>> {
    val _sql: String = "SELECT * FROM container_definition"
    // Tied to container_definition: each invalidation of that table, for example by upsertMany or
    // deleteAll, runs this block again and emits a fresh list.
    return createFlow(__db, false, arrayOf("container_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are resolved once per run from the result header; a missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfTareKg: Int = getColumnIndexOrThrow(_stmt, "tare_kg")
        val _columnIndexOfCapacityLiter: Int = getColumnIndexOrThrow(_stmt, "capacity_liter")
        val _columnIndexOfMeasureUnit: Int = getColumnIndexOrThrow(_stmt, "measure_unit")
        // Stays empty when the table has no rows, so the flow emits an empty list.
        val _result: MutableList<ContainerDefinition> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContainerDefinition
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpTareKg: Float
          // Stored as a double and narrowed back to Float for the entity.
          _tmpTareKg = _stmt.getDouble(_columnIndexOfTareKg).toFloat()
          val _tmpCapacityLiter: Double
          _tmpCapacityLiter = _stmt.getDouble(_columnIndexOfCapacityLiter)
          val _tmpMeasureUnit: CollectMeasureUnit
          // Any stored text other than L or KG throws IllegalArgumentException, and that error
          // reaches the flow's collector.
          _tmpMeasureUnit = __CollectMeasureUnit_stringToEnum(_stmt.getText(_columnIndexOfMeasureUnit))
          _item = ContainerDefinition(_tmpId,_tmpLabel,_tmpLogoSvg,_tmpTareKg,_tmpCapacityLiter,_tmpMeasureUnit)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally so the prepared statement is released even when mapping a row throws.
        _stmt.close()
      }
    }
  }

  public override fun getById(idContainerDefinition: String): Flow<ContainerDefinition?> {
    val _sql: String = "SELECT * FROM container_definition WHERE id = ?"
    return createFlow(__db, false, arrayOf("container_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder positions are 1-based; this query has one.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idContainerDefinition)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfTareKg: Int = getColumnIndexOrThrow(_stmt, "tare_kg")
        val _columnIndexOfCapacityLiter: Int = getColumnIndexOrThrow(_stmt, "capacity_liter")
        val _columnIndexOfMeasureUnit: Int = getColumnIndexOrThrow(_stmt, "measure_unit")
        val _result: ContainerDefinition?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpTareKg: Float
          _tmpTareKg = _stmt.getDouble(_columnIndexOfTareKg).toFloat()
          val _tmpCapacityLiter: Double
          _tmpCapacityLiter = _stmt.getDouble(_columnIndexOfCapacityLiter)
          val _tmpMeasureUnit: CollectMeasureUnit
          _tmpMeasureUnit = __CollectMeasureUnit_stringToEnum(_stmt.getText(_columnIndexOfMeasureUnit))
          _result = ContainerDefinition(_tmpId,_tmpLabel,_tmpLogoSvg,_tmpTareKg,_tmpCapacityLiter,_tmpMeasureUnit)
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
   * The IN list is built at call time because its size depends on idTasks: three ids give IN
   * (?,?,?), and an empty list gives IN () with nothing bound.
   */
  public override fun getTaskContainerDefinitionRefs(idTasks: List<String>): List<TaskContainerDefinitionRef> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM task_container_definition_ref\n")
    _stringBuilder.append("            WHERE id_task IN (")
    val _inputSize: Int = idTasks.size
    // One bind placeholder per task id
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // Read-only and outside a transaction; the calling thread waits until every row is read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds ids in list order to positions 1 to n, matching the placeholders above; a
        // duplicate id only repeats a value in the IN list and does not duplicate rows.
        for (_item: String in idTasks) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdTask: Int = getColumnIndexOrThrow(_stmt, "id_task")
        val _columnIndexOfIdContainerDefinition: Int = getColumnIndexOrThrow(_stmt,
            "id_container_definition")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _result: MutableList<TaskContainerDefinitionRef> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TaskContainerDefinitionRef
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdTask: String
          _tmpIdTask = _stmt.getText(_columnIndexOfIdTask)
          val _tmpIdContainerDefinition: String
          _tmpIdContainerDefinition = _stmt.getText(_columnIndexOfIdContainerDefinition)
          val _tmpEntityNumber: Int
          // Read as a 64-bit integer and narrowed with toInt, which keeps only the low 32 bits of
          // a larger value.
          _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          _item_1 = TaskContainerDefinitionRef(_tmpId,_tmpIdTask,_tmpIdContainerDefinition,_tmpEntityNumber)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A write transaction with no arguments; one step runs the DELETE, and the table change makes
   * getAll emit an empty list and getById emit null.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM container_definition"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when has no else branch, so a new CollectMeasureUnit value will not compile until it is
   * mapped here; the reverse helper has an else and compiles regardless.
   */
  private fun __CollectMeasureUnit_enumToString(_value: CollectMeasureUnit): String = when (_value) {
    CollectMeasureUnit.L -> "L"
    CollectMeasureUnit.KG -> "KG"
  }

  /**
   * Exact, case-sensitive match on the stored text, so a value such as lowercase kg throws instead
   * of falling back to a default.
   */
  private fun __CollectMeasureUnit_stringToEnum(_value: String): CollectMeasureUnit = when (_value) {
    "L" -> CollectMeasureUnit.L
    "KG" -> CollectMeasureUnit.KG
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because the measure unit is converted by the private helpers above, so no registered
     * type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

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
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ReportUnitRealisedDAO_Impl(
  __db: RoomDatabase,
) : ReportUnitRealisedDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfReportUnitRealised:
      EntityUpsertAdapter<ReportUnitRealised>
  init {
    this.__db = __db
    this.__upsertAdapterOfReportUnitRealised = EntityUpsertAdapter<ReportUnitRealised>(object : EntityInsertAdapter<ReportUnitRealised>() {
      protected override fun createQuery(): String = "INSERT INTO `report_unit_realised` (`id`,`id_report_unit`,`id_task_realised`,`updated_at`,`sent_at`,`value`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReportUnitRealised) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idReportUnit)
        statement.bindText(3, entity.idTaskRealised)
        statement.bindLong(4, entity.updatedAt)
        statement.bindLong(5, entity.sentAt)
        if (entity.value == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, entity.value.toDouble())
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<ReportUnitRealised>() {
      protected override fun createQuery(): String = "UPDATE `report_unit_realised` SET `id` = ?,`id_report_unit` = ?,`id_task_realised` = ?,`updated_at` = ?,`sent_at` = ?,`value` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ReportUnitRealised) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idReportUnit)
        statement.bindText(3, entity.idTaskRealised)
        statement.bindLong(4, entity.updatedAt)
        statement.bindLong(5, entity.sentAt)
        if (entity.value == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, entity.value.toDouble())
        }
        statement.bindText(7, entity.id)
      }
    })
  }

  public override suspend fun upsertMany(reportUnits: List<ReportUnitRealised>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfReportUnitRealised.upsert(_connection, reportUnits)
  }

  public override fun getById(id: String): Flow<ReportUnitRealised?> {
    val _sql: String = "SELECT * FROM report_unit_realised WHERE id = ?"
    return createFlow(__db, false, arrayOf("report_unit_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdReportUnit: Int = getColumnIndexOrThrow(_stmt, "id_report_unit")
        val _columnIndexOfIdTaskRealised: Int = getColumnIndexOrThrow(_stmt, "id_task_realised")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: ReportUnitRealised?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdReportUnit: String
          _tmpIdReportUnit = _stmt.getText(_columnIndexOfIdReportUnit)
          val _tmpIdTaskRealised: String
          _tmpIdTaskRealised = _stmt.getText(_columnIndexOfIdTaskRealised)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpValue: Float?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          }
          _result = ReportUnitRealised(_tmpId,_tmpIdReportUnit,_tmpIdTaskRealised,_tmpUpdatedAt,_tmpSentAt,_tmpValue)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String):
      Flow<List<ReportUnitRealised>> {
    val _sql: String = """
        |
        |        SELECT report_unit_realised.* FROM report_unit_realised
        |            WHERE report_unit_realised.id_task_realised IN 
        |                (SELECT task_realised.id FROM task_realised
        |                    JOIN route_part_realised ON route_part_realised.id = task_realised.id_route_part_realised  
        |                    WHERE id_round_realised = ?
        |                )
        |            AND updated_at >= sent_at
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("report_unit_realised","task_realised","route_part_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealisation)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdReportUnit: Int = getColumnIndexOrThrow(_stmt, "id_report_unit")
        val _columnIndexOfIdTaskRealised: Int = getColumnIndexOrThrow(_stmt, "id_task_realised")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: MutableList<ReportUnitRealised> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReportUnitRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIdReportUnit: String
          _tmpIdReportUnit = _stmt.getText(_columnIndexOfIdReportUnit)
          val _tmpIdTaskRealised: String
          _tmpIdTaskRealised = _stmt.getText(_columnIndexOfIdTaskRealised)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpValue: Float?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          }
          _item = ReportUnitRealised(_tmpId,_tmpIdReportUnit,_tmpIdTaskRealised,_tmpUpdatedAt,_tmpSentAt,_tmpValue)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateManySentAt(ids: List<String>, sentAt: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        UPDATE report_unit_realised\n")
    _stringBuilder.append("            SET sent_at = ?\n")
    _stringBuilder.append("            WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sentAt)
      _argIndex = 2
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun setValue(
    id: String,
    `value`: Float?,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |            UPDATE report_unit_realised 
        |                SET value = ?, updated_at = ?
        |                WHERE id = ?
        |                
        """.trimMargin()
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

  public override suspend fun resetValueByIdTaskRealised(idTaskRealised: String, updatedAt: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |            UPDATE report_unit_realised 
        |                SET value = NULL, updated_at = ?
        |                WHERE id_task_realised = ?
        |                
        """.trimMargin()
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

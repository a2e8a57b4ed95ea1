/*
 * Implements the report unit upsert on a Room database. The constructor builds one upsert adapter
 * from an INSERT and an UPDATE statement, and upsertMany hands the whole list to it on a write
 * connection inside one transaction. For each entity the adapter tries the INSERT and falls back
 * to the UPDATE matched on id when the key already exists. Each bind method must list the columns
 * in the same order as its SQL.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class ReportUnitDAO_Impl(
  __db: RoomDatabase,
) : ReportUnitDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfReportUnit: EntityUpsertAdapter<ReportUnit>
  init {
    this.__db = __db
    this.__upsertAdapterOfReportUnit = EntityUpsertAdapter<ReportUnit>(
        object : EntityInsertAdapter<ReportUnit>() {
          protected override fun createQuery(): String =
              "INSERT INTO `report_unit` (`id`,`id_task`,`label`) VALUES (?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: ReportUnit) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.idTask)
            val _tmpLabel: String? = entity.label
            if (_tmpLabel == null) {
              // A null label is bound as SQL NULL, since bindText only takes a non-null string.
              statement.bindNull(3)
            } else {
              statement.bindText(3, _tmpLabel)
            }
          }
        },
        object : EntityDeleteOrUpdateAdapter<ReportUnit>() {
          protected override fun createQuery(): String =
              "UPDATE `report_unit` SET `id` = ?,`id_task` = ?,`label` = ? WHERE `id` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: ReportUnit) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.idTask)
            val _tmpLabel: String? = entity.label
            if (_tmpLabel == null) {
              statement.bindNull(3)
            } else {
              statement.bindText(3, _tmpLabel)
            }
            // The fourth parameter fills the WHERE clause, so the row is updated in place under
            // its own id.
            statement.bindText(4, entity.id)
          }
        }
    )
  }

  public override suspend fun upsertMany(reportUnits: List<ReportUnit>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfReportUnit.upsert(_connection, reportUnits)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

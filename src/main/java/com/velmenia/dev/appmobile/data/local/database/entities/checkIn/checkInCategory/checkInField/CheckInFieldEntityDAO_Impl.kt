package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.StringListConverter
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CheckInFieldEntityDAO_Impl(
  __db: RoomDatabase,
) : CheckInFieldEntityDAO {
  private val __db: RoomDatabase

  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __upsertAdapterOfCheckInFieldEntity: EntityUpsertAdapter<CheckInFieldEntity>

  init {
    this.__db = __db
    this.__upsertAdapterOfCheckInFieldEntity = EntityUpsertAdapter<CheckInFieldEntity>(object :
        EntityInsertAdapter<CheckInFieldEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `check_in_field` (`id`,`label`,`type`,`id_category`,`is_required`,`options`,`blocking_options`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CheckInFieldEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        statement.bindText(3, __CheckInFieldType_enumToString(entity.type))
        statement.bindText(4, entity.idCategory)
        val _tmp: Int = if (entity.isRequired) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpOptions: String? = entity.options?.let { __stringListConverter.fromListString(it) }
        if (_tmpOptions == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpOptions)
        }
        val _tmpBlockingOptions: String? = entity.blockingOptions?.let {
            __stringListConverter.fromListString(it) }
        if (_tmpBlockingOptions == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBlockingOptions)
        }
      }
    }
    , object : EntityDeleteOrUpdateAdapter<CheckInFieldEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `check_in_field` SET `id` = ?,`label` = ?,`type` = ?,`id_category` = ?,`is_required` = ?,`options` = ?,`blocking_options` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CheckInFieldEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        statement.bindText(3, __CheckInFieldType_enumToString(entity.type))
        statement.bindText(4, entity.idCategory)
        val _tmp: Int = if (entity.isRequired) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpOptions: String? = entity.options?.let { __stringListConverter.fromListString(it) }
        if (_tmpOptions == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpOptions)
        }
        val _tmpBlockingOptions: String? = entity.blockingOptions?.let {
            __stringListConverter.fromListString(it) }
        if (_tmpBlockingOptions == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBlockingOptions)
        }
        statement.bindText(8, entity.id)
      }
    }
    )
  }

  public override suspend fun upsertMany(fields: List<CheckInFieldEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCheckInFieldEntity.upsert(_connection, fields)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM check_in_field")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun __CheckInFieldType_enumToString(_value: CheckInFieldType): String = when (_value) {
    CheckInFieldType.CHECKBOX -> "CHECKBOX"
    CheckInFieldType.SELECT -> "SELECT"
    CheckInFieldType.MULTI_SELECT -> "MULTI_SELECT"
    CheckInFieldType.TEXT -> "TEXT"
    CheckInFieldType.NUMERIC -> "NUMERIC"
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

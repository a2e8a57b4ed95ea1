/*
 * Implements CheckInAnswerEntityDAO by binding entity values into prepared SQLite statements on
 * connections taken from __db. Each method runs inside performSuspending. The whole-entity writes
 * go through adapter objects built once in the init blocks, while the field-id updates and
 * deleteAll prepare their SQL on each call. Null values become SQL NULL, booleans are stored as 1
 * or 0, and string lists become one text value through the shared StringListConverter before
 * binding.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.StringListConverter

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class CheckInAnswerEntityDAO_Impl(
  __db: RoomDatabase,
) : CheckInAnswerEntityDAO {
  private val __db: RoomDatabase

  /**
   * This one instance serves every bind that writes stringListAnswer, so update, upsert and
   * updateListStringAnswerByFieldId all store a list in the same text form.
   */
  private val __stringListConverter: StringListConverter
  init {
    this.__db = __db
    this.__stringListConverter = StringListConverter()
  }

  /**
   * The update adapter serves update(). UPDATE OR ABORT makes a constraint conflict abort that
   * statement rather than replace or skip rows.
   */
  private val __updateAdapterOfCheckInAnswerEntity: EntityDeleteOrUpdateAdapter<CheckInAnswerEntity>
  private val __upsertAdapterOfCheckInAnswerEntity: EntityUpsertAdapter<CheckInAnswerEntity>
  init {
    this.__updateAdapterOfCheckInAnswerEntity = object :
        EntityDeleteOrUpdateAdapter<CheckInAnswerEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `check_in_answer` SET `id` = ?,`string_answer` = ?,`string_list_answer` = ?,`numeric_answer` = ?,`boolean_answer` = ?,`id_check_in_field` = ? WHERE `id` = ?"

      // Placeholders 1 to 6 take the new column values and placeholder 7 takes the WHERE key. Both
      // 1 and 7 receive entity.id, so the row is found by its id and keeps that id.
      protected override fun bind(statement: SQLiteStatement, entity: CheckInAnswerEntity) {
        statement.bindText(1, entity.id)
        val _tmpStringAnswer: String? = entity.stringAnswer
        if (_tmpStringAnswer == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpStringAnswer)
        }
        // A null list is bound as NULL without reaching the converter. Any non-null list, even an
        // empty one, is encoded by fromListString.
        val _tmpStringListAnswer: String? = entity.stringListAnswer?.let {
            __stringListConverter.fromListString(it) }
        if (_tmpStringListAnswer == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStringListAnswer)
        }
        val _tmpNumericAnswer: Double? = entity.numericAnswer
        if (_tmpNumericAnswer == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpNumericAnswer)
        }
        // The Boolean goes through an Int so it can be bound with bindLong: true binds 1, false
        // binds 0, and null stays NULL, so an unanswered flag is not read back as false.
        val _tmp: Int?
        val _tmpBooleanAnswer: Boolean? = entity.booleanAnswer
        if (_tmpBooleanAnswer == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpBooleanAnswer) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        statement.bindText(6, entity.idCheckInField)
        statement.bindText(7, entity.id)
      }
    }
    // The upsert adapter pairs an insert adapter with an update adapter. For each entity, upsert
    // tries the INSERT first and runs the UPDATE only when the insert hits a unique or primary-key
    // conflict.
    this.__upsertAdapterOfCheckInAnswerEntity = EntityUpsertAdapter<CheckInAnswerEntity>(object :
        EntityInsertAdapter<CheckInAnswerEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `check_in_answer` (`id`,`string_answer`,`string_list_answer`,`numeric_answer`,`boolean_answer`,`id_check_in_field`) VALUES (?,?,?,?,?,?)"

      // This binds six placeholders in column order. It has no WHERE key, unlike the two update
      // binders.
      protected override fun bind(statement: SQLiteStatement, entity: CheckInAnswerEntity) {
        statement.bindText(1, entity.id)
        val _tmpStringAnswer: String? = entity.stringAnswer
        if (_tmpStringAnswer == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpStringAnswer)
        }
        val _tmpStringListAnswer: String? = entity.stringListAnswer?.let {
            __stringListConverter.fromListString(it) }
        if (_tmpStringListAnswer == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStringListAnswer)
        }
        val _tmpNumericAnswer: Double? = entity.numericAnswer
        if (_tmpNumericAnswer == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpNumericAnswer)
        }
        val _tmp: Int?
        val _tmpBooleanAnswer: Boolean? = entity.booleanAnswer
        if (_tmpBooleanAnswer == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpBooleanAnswer) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        statement.bindText(6, entity.idCheckInField)
      }
    }, object : EntityDeleteOrUpdateAdapter<CheckInAnswerEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `check_in_answer` SET `id` = ?,`string_answer` = ?,`string_list_answer` = ?,`numeric_answer` = ?,`boolean_answer` = ?,`id_check_in_field` = ? WHERE `id` = ?"

      // This binds the same values as the update() adapter, including entity.id at 1 and 7, but
      // uses a plain UPDATE with SQLite's default conflict handling.
      protected override fun bind(statement: SQLiteStatement, entity: CheckInAnswerEntity) {
        statement.bindText(1, entity.id)
        val _tmpStringAnswer: String? = entity.stringAnswer
        if (_tmpStringAnswer == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpStringAnswer)
        }
        val _tmpStringListAnswer: String? = entity.stringListAnswer?.let {
            __stringListConverter.fromListString(it) }
        if (_tmpStringListAnswer == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStringListAnswer)
        }
        val _tmpNumericAnswer: Double? = entity.numericAnswer
        if (_tmpNumericAnswer == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpNumericAnswer)
        }
        val _tmp: Int?
        val _tmpBooleanAnswer: Boolean? = entity.booleanAnswer
        if (_tmpBooleanAnswer == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpBooleanAnswer) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        statement.bindText(6, entity.idCheckInField)
        statement.bindText(7, entity.id)
      }
    })
  }

  /**
   * The flags false and true tell performSuspending this is a write run inside a transaction. If
   * no row has answer.id, nothing changes and no error is raised.
   */
  public override suspend fun update(answer: CheckInAnswerEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfCheckInAnswerEntity.handle(_connection, answer)
  }

  /**
   * All entities in fields are written in one transaction. An empty list writes nothing.
   */
  public override suspend fun upsertMany(fields: List<CheckInAnswerEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCheckInAnswerEntity.upsert(_connection, fields)
  }

  /**
   * The answer is bound at 1 and fieldId at 2, matching the placeholder order in _sql. step() runs
   * the UPDATE once, and use closes the statement even if the step throws.
   */
  public override suspend fun updateStringAnswerByFieldId(fieldId: String, answer: String?): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE check_in_answer SET string_answer = ? WHERE id_check_in_field = ?"
    _connection.prepare(_sql).use { _stmt ->
      if (answer == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, answer)
      }
      _stmt.bindText(2, fieldId)
      _stmt.step()
    }
  }

  public override suspend fun updateBooleanAnswerByFieldId(fieldId: String, answer: Boolean?): Unit
      = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE check_in_answer SET boolean_answer = ? WHERE id_check_in_field = ?"
    // This uses the same mapping as the entity adapters, for example true binds 1 and null binds
    // NULL, so rows set here read back like rows written by upsertMany.
    _connection.prepare(_sql).use { _stmt ->
      val _tmp: Int?
      if (answer == null) {
        _tmp = null
      } else {
        _tmp = if (answer) 1 else 0
      }
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindLong(1, _tmp.toLong())
      }
      _stmt.bindText(2, fieldId)
      _stmt.step()
    }
  }

  public override suspend fun updateNumericAnswerByFieldId(fieldId: String, answer: Double?):
      Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE check_in_answer SET numeric_answer = ? WHERE id_check_in_field = ?"
    _connection.prepare(_sql).use { _stmt ->
      if (answer == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindDouble(1, answer)
      }
      _stmt.bindText(2, fieldId)
      _stmt.step()
    }
  }

  public override suspend fun updateListStringAnswerByFieldId(fieldId: String, answer: List<String>?):
      Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE check_in_answer SET string_list_answer = ? WHERE id_check_in_field = ?"
    _connection.prepare(_sql).use { _stmt ->
      val _tmp: String? = answer?.let { __stringListConverter.fromListString(it) }
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmp)
      }
      _stmt.bindText(2, fieldId)
      _stmt.step()
    }
  }

  /**
   * This removes every answer row, whatever its field, in a transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM check_in_answer"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    /**
     * The returned list is empty because this class builds its StringListConverter itself in init.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

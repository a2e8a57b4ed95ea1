/*
 * Reads and writes the check-in tree on top of SQLite. The writes (upsert, deleteAll) touch only
 * the check_in table. getCurrent rebuilds the whole tree from the top down: the check-in, then its
 * categories, each category's fields, and each field's single answer. It issues one query per
 * parent at each level, and every query runs on the connection that createFlow supplies. Stored
 * text is turned back into lists by the converter and into field types by enum name.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.velmenia.dev.appmobile.data.local.database.converters.StringListConverter
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntity
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntity
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntity
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations.CheckInCategoryWithFields
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations.CheckInFieldWithAnswer
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations.CheckInWithCategories
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class CheckInEntityDao_Impl(
  __db: RoomDatabase,
) : CheckInEntityDao {
  private val __db: RoomDatabase = __db

  /**
   * Decodes the options, blocking_options and string_list_answer text columns. A NULL column is
   * never passed to it.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  /**
   * Upsert tries the INSERT first. On a primary-key conflict it runs the UPDATE instead.
   */
  private val __upsertAdapterOfCheckInEntity: EntityUpsertAdapter<CheckInEntity> = EntityUpsertAdapter<CheckInEntity>(object : EntityInsertAdapter<CheckInEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `check_in` (`id`,`id_round_realisation`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CheckInEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.idRoundRealisation)
    }
  }, object : EntityDeleteOrUpdateAdapter<CheckInEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `check_in` SET `id` = ?,`id_round_realisation` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CheckInEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.idRoundRealisation)
      // The third parameter is the WHERE key, so a row is matched by the same id it is rewritten
      // with.
      statement.bindText(3, entity.id)
    }
  })

  /**
   * Runs as a write inside a transaction (read-only false, in transaction true).
   */
  public override suspend fun upsert(checkInEntity: CheckInEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCheckInEntity.upsert(_connection, checkInEntity)
  }

  /**
   * The check-in row and its categories, fields and answers are read in the same transaction; the
   * flow runs again on any write to one of the four tables. While no check-in is stored, null is emitted.
   */
  public override fun getCurrent(): Flow<CheckInWithCategories?> {
    // Reads at most one check-in row, since the table is treated as holding one current check-in.
    val _sql: String = "SELECT * FROM check_in LIMIT 1"
    return createFlow(__db, true, arrayOf("check_in_answer", "check_in_field", "check_in_category", "check_in")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdRoundRealisation: Int = getColumnIndexOrThrow(_stmt, "id_round_realisation")
        val _result: CheckInWithCategories?
        if (_stmt.step()) {
          // Example: a check-in with 2 categories of 3 fields each costs 1 + 1 + 2 + 6 = 10
          // queries for every emission.
          val _tmpCheckIn = CheckInEntity(_stmt.getText(_columnIndexOfId), _stmt.getText(_columnIndexOfIdRoundRealisation))
          _result = CheckInWithCategories(_tmpCheckIn, __fetchCategories(_connection, _tmpCheckIn.id))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM check_in")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchCategories(_connection: SQLiteConnection, idCheckIn: String): List<CheckInCategoryWithFields> {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT `id`,`id_check_in`,`label`,`description` FROM `check_in_category` WHERE `id_check_in` = ?")
    try {
      _stmt.bindText(1, idCheckIn)
      val _categories: MutableList<CheckInCategoryEntity> = mutableListOf()
      while (_stmt.step()) {
        _categories.add(CheckInCategoryEntity(_stmt.getText(0), _stmt.getText(1), _stmt.getText(2), _stmt.getText(3)))
      }
      // The category statement stays open while the nested field queries run on the same
      // connection. It is closed only after all children have been built.
      return _categories.map { CheckInCategoryWithFields(it, __fetchFields(_connection, it.id)) }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchFields(_connection: SQLiteConnection, idCategory: String): List<CheckInFieldWithAnswer> {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT `id`,`label`,`type`,`id_category`,`is_required`,`options`,`blocking_options` FROM `check_in_field` WHERE `id_category` = ?")
    try {
      _stmt.bindText(1, idCategory)
      val _fields: MutableList<CheckInFieldEntity> = mutableListOf()
      while (_stmt.step()) {
        // A NULL column stays null rather than becoming an empty list.
        val _tmpOptions: List<String>? = if (_stmt.isNull(5)) null else __stringListConverter.toListString(_stmt.getText(5))
        val _tmpBlockingOptions: List<String>? = if (_stmt.isNull(6)) null else __stringListConverter.toListString(_stmt.getText(6))
        // The type is decoded with valueOf, so an unknown stored name throws and ends the flow
        // with an error. is_required is stored as an integer, and any non-zero value means true.
        _fields.add(CheckInFieldEntity(_stmt.getText(0), _stmt.getText(1), CheckInFieldType.valueOf(_stmt.getText(2)),
            _stmt.getText(3), _stmt.getLong(4).toInt() != 0, _tmpOptions, _tmpBlockingOptions))
      }
      // Every field must have an answer row. A field without one makes error() throw
      // IllegalStateException, which fails the whole getCurrent flow. Answers therefore have to be
      // written along with their fields.
      return _fields.map { field ->
        val _answer: CheckInAnswerEntity = __fetchAnswer(_connection, field.id)
            ?: error("Relationship item 'answer' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'id_check_in_field'.")
        CheckInFieldWithAnswer(field, _answer)
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchAnswer(_connection: SQLiteConnection, idCheckInField: String): CheckInAnswerEntity? {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT `id`,`string_answer`,`string_list_answer`,`numeric_answer`,`boolean_answer`,`id_check_in_field` FROM `check_in_answer` WHERE `id_check_in_field` = ? LIMIT 1")
    try {
      _stmt.bindText(1, idCheckInField)
      // LIMIT 1 in the query means only one answer per field is ever read.
      if (!_stmt.step()) return null
      return CheckInAnswerEntity(
        id = _stmt.getText(0),
        stringAnswer = if (_stmt.isNull(1)) null else _stmt.getText(1),
        stringListAnswer = if (_stmt.isNull(2)) null else __stringListConverter.toListString(_stmt.getText(2)),
        numericAnswer = if (_stmt.isNull(3)) null else _stmt.getDouble(3),
        booleanAnswer = if (_stmt.isNull(4)) null else _stmt.getLong(4).toInt() != 0,
        idCheckInField = _stmt.getText(5),
      )
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because the DAO builds its own StringListConverter instead of receiving one from the
     * database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

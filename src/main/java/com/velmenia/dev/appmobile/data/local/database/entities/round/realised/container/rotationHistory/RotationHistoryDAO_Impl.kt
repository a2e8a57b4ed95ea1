/*
 * Stores and reads container rotation history rows in the rotation_history table through Room.
 * Every write (upsert, cancel, mark as sent, purge, delete all) runs as a suspending write
 * transaction. Every read returns a Flow that runs its query again whenever rotation_history
 * changes. Reads map each row to RotationHistory by column name, turning is_deleted from 1/0 into
 * a Boolean and type from text into RotationType. Removal happens in two steps: cancelLastRotation
 * flags the newest live row with is_deleted = 1, and removeDeletedRotationHistory later
 * hard-deletes only listed rows that already carry that flag.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory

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

@Suppress("UNCHECKED_CAST")
public class RotationHistoryDAO_Impl(
    __db: RoomDatabase,
) : RotationHistoryDAO {
    /**
     * Database that every statement is prepared on, used both by the upsert adapter and by each
     * query method below.
     */
    private val __db: RoomDatabase

    /**
     * Tries the INSERT first and, when it hits a key conflict, runs the UPDATE instead, so one
     * call either creates a row or overwrites the existing row with the same id.
     */
    private val __upsertAdapterOfRotationHistory: EntityUpsertAdapter<RotationHistory>
    init {
        this.__db = __db
        this.__upsertAdapterOfRotationHistory = EntityUpsertAdapter<RotationHistory>(object :
                EntityInsertAdapter<RotationHistory>() {
          // Ten placeholders in table column order, so bind must fill indexes 1 to 10 in exactly
          // this order.
          protected override fun createQuery(): String =
              "INSERT INTO `rotation_history` (`id`,`type`,`is_deleted`,`sent_date`,`update_date`,`creation_date`,`id_container`,`id_depot`,`id_producing_place`,`id_round_realised`) VALUES (?,?,?,?,?,?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: RotationHistory) {
            statement.bindText(1, entity.id)
            statement.bindText(2, __RotationType_enumToString(entity.type))
            // Booleans are stored as 1 or 0, which is also how the reads and the is_deleted
            // filters compare them.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(3, _tmp.toLong())
            statement.bindLong(4, entity.sentDate)
            statement.bindLong(5, entity.updateDate)
            statement.bindLong(6, entity.creationDate)
            statement.bindText(7, entity.idContainer)
            statement.bindText(8, entity.idDepot)
            statement.bindText(9, entity.idProducingPlace)
            statement.bindText(10, entity.idRoundRealised)
          }
        }, object : EntityDeleteOrUpdateAdapter<RotationHistory>() {
          // The eleventh placeholder is the WHERE key, so the row is found by its id and id is
          // written back with that same value at index 1.
          protected override fun createQuery(): String =
              "UPDATE `rotation_history` SET `id` = ?,`type` = ?,`is_deleted` = ?,`sent_date` = ?,`update_date` = ?,`creation_date` = ?,`id_container` = ?,`id_depot` = ?,`id_producing_place` = ?,`id_round_realised` = ? WHERE `id` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: RotationHistory) {
            statement.bindText(1, entity.id)
            statement.bindText(2, __RotationType_enumToString(entity.type))
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(3, _tmp.toLong())
            statement.bindLong(4, entity.sentDate)
            statement.bindLong(5, entity.updateDate)
            statement.bindLong(6, entity.creationDate)
            statement.bindText(7, entity.idContainer)
            statement.bindText(8, entity.idDepot)
            statement.bindText(9, entity.idProducingPlace)
            statement.bindText(10, entity.idRoundRealised)
            // Binds the id again at index 11 for the WHERE clause; without it no row would match
            // the update.
            statement.bindText(11, entity.id)
          }
        }
        )
    }

    /**
     * The two flags open a write (not read-only) connection inside a transaction; the adapter
     * decides between insert and update.
     */
    public override suspend fun upsert(rotationHistory: RotationHistory): Unit =
        performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfRotationHistory.upsert(_connection, rotationHistory)
    }

    public override fun getByIdContainerIsDeletedAndType(
        idContainer: String,
        deleted: Boolean,
        type: RotationType,
    ): Flow<RotationHistory?> {
      val _sql: String = """
        |
        |        SELECT * FROM rotation_history
        |            WHERE id_container = ?
        |                AND is_deleted = ?
        |                AND type = ?
        |    
        """.trimMargin()
      // The block runs once when the Flow is collected and again after each write to
      // rotation_history, so collectors get a fresh value after any upsert, cancel or delete.
      return createFlow(__db, false, arrayOf("rotation_history")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, idContainer)
          _argIndex = 2
          // Binds the flag as 1 or 0 to match how is_deleted is stored; true finds soft-deleted
          // rows and false finds live ones.
          val _tmp: Int = if (deleted) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 3
          _stmt.bindText(_argIndex, __RotationType_enumToString(type))
          // Columns are looked up by name, so the mapping does not depend on the table's column
          // order; a missing column throws at this point.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
          val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
          val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
          val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
          val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
          val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
          val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
          val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
          // Only the first matching row is mapped and any further matches are ignored; no match
          // emits null.
          val _result: RotationHistory?
          if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpType: RotationType
            // Text other than IN or OUT throws here, and the exception reaches the Flow's
            // collector.
            _tmpType = __RotationType_stringToEnum(_stmt.getText(_columnIndexOfType))
            val _tmpIsDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
            // Any nonzero value reads as true, not only 1.
            _tmpIsDeleted = _tmp_1 != 0
            val _tmpSentDate: Long
            _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
            val _tmpUpdateDate: Long
            _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
            val _tmpCreationDate: Long
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
            val _tmpIdContainer: String
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
            val _tmpIdDepot: String
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
            val _tmpIdProducingPlace: String
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
            val _tmpIdRoundRealised: String
            _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
            _result =
                RotationHistory(_tmpId,_tmpType,_tmpIsDeleted,_tmpSentDate,_tmpUpdateDate,_tmpCreationDate,_tmpIdContainer,_tmpIdDepot,_tmpIdProducingPlace,_tmpIdRoundRealised)
          } else {
            _result = null
          }
          _result
        } finally {
          // The statement is closed in finally, so it is released even when binding or mapping
          // throws.
          _stmt.close()
        }
      }
    }

    /**
     * Emits the live row (is_deleted = 0) with the highest creation_date for the container, or
     * null if it has none. With live rows created at 10 and 20 it emits the row from 20; once that
     * row is cancelled it emits the row from 10.
     */
    public override fun getLastEntry(idContainer: String): Flow<RotationHistory?> {
      val _sql: String = """
        |
        |        SELECT * FROM rotation_history
        |            WHERE id_container = ? 
        |            AND is_deleted = 0
        |            ORDER BY creation_date DESC
        |            LIMIT 1
        |    
        """.trimMargin()
      return createFlow(__db, false, arrayOf("rotation_history")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, idContainer)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
          val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
          val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
          val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
          val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
          val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
          val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
          val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
          val _result: RotationHistory?
          if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpType: RotationType
            _tmpType = __RotationType_stringToEnum(_stmt.getText(_columnIndexOfType))
            val _tmpIsDeleted: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
            _tmpIsDeleted = _tmp != 0
            val _tmpSentDate: Long
            _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
            val _tmpUpdateDate: Long
            _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
            val _tmpCreationDate: Long
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
            val _tmpIdContainer: String
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
            val _tmpIdDepot: String
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
            val _tmpIdProducingPlace: String
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
            val _tmpIdRoundRealised: String
            _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
            _result =
                RotationHistory(_tmpId,_tmpType,_tmpIsDeleted,_tmpSentDate,_tmpUpdateDate,_tmpCreationDate,_tmpIdContainer,_tmpIdDepot,_tmpIdProducingPlace,_tmpIdRoundRealised)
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
     * Emits every row of the round whose sent_date is not past its update_date, live or
     * soft-deleted. For example, sent 100 and updated 100 is listed, sent 90 and updated 100 is
     * listed, and sent 150 and updated 100 is left out.
     */
    public override fun getByIdRoundRealisedAndNotSent(id: String): Flow<List<RotationHistory>> {
      val _sql: String = """
        |
        |        SELECT * FROM rotation_history
        |            WHERE id_round_realised = ?
        |            AND sent_date <= update_date
        |    
        """.trimMargin()
      return createFlow(__db, false, arrayOf("rotation_history")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, id)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
          val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
          val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
          val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
          val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
          val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
          val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
          val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
          val _result: MutableList<RotationHistory> = mutableListOf()
          // Maps every row into the list; when no row matches, an empty list is emitted rather
          // than null.
          while (_stmt.step()) {
            val _item: RotationHistory
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpType: RotationType
            _tmpType = __RotationType_stringToEnum(_stmt.getText(_columnIndexOfType))
            val _tmpIsDeleted: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
            _tmpIsDeleted = _tmp != 0
            val _tmpSentDate: Long
            _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
            val _tmpUpdateDate: Long
            _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
            val _tmpCreationDate: Long
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
            val _tmpIdContainer: String
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
            val _tmpIdDepot: String
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
            val _tmpIdProducingPlace: String
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
            val _tmpIdRoundRealised: String
            _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
            _item =
                RotationHistory(_tmpId,_tmpType,_tmpIsDeleted,_tmpSentDate,_tmpUpdateDate,_tmpCreationDate,_tmpIdContainer,_tmpIdDepot,_tmpIdProducingPlace,_tmpIdRoundRealised)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * Soft-deletes the row that getLastEntry would emit for this container and stamps its
     * update_date. Because update_date usually moves past sent_date, the cancellation appears
     * again in getByIdRoundRealisedAndNotSent. If the container has no live row, the subquery
     * yields NULL, id = NULL matches nothing, and no row changes.
     */
    public override suspend fun cancelLastRotation(idContainer: String, updateDate: Long): Unit =
        performSuspending(__db, false, true) { _connection ->
      val _sql: String = """
        |
        |        UPDATE rotation_history
        |            SET is_deleted = 1, 
        |                update_date = ?
        |            WHERE id = (
        |                SELECT id FROM rotation_history
        |                    WHERE id_container = ? 
        |                    AND is_deleted = 0
        |                    ORDER BY creation_date DESC
        |                    LIMIT 1
        |                )
        |    
        """.trimMargin()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // updateDate fills the first placeholder in the SET clause, before the container id used
        // in the subquery.
        _stmt.bindLong(_argIndex, updateDate)
        _argIndex = 2
        _stmt.bindText(_argIndex, idContainer)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Writes sentDate onto every listed row. A row leaves the not-sent list only when the new
     * sentDate is greater than its update_date, so with update_date 100 a sentDate of 100 keeps it
     * listed and 101 removes it. Ids that match no row are skipped.
     */
    public override suspend fun updateManySentDate(ids: List<String>, sentDate: Long): Unit =
        performSuspending(__db, false, true) { _connection ->
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("""
        |
        |        UPDATE rotation_history
        |            SET sent_date = ?
        |            WHERE id IN (""".trimMargin())
      val _inputSize: Int = ids.size
      // Appends one comma-separated placeholder per id, so three ids give IN (?,?,?).
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      _stringBuilder.append("\n")
      _stringBuilder.append("    ")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sentDate)
        // sentDate holds index 1, so the ids fill indexes 2 up to ids.size + 1 in list order.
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

    /**
     * Hard-deletes only the listed rows that are already soft-deleted. Listed rows that are still
     * live stay in the table, so ids of cancelled and active rows can be passed together.
     */
    public override suspend fun removeDeletedRotationHistory(ids: List<String>): Unit =
        performSuspending(__db, false, true) { _connection ->
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("""
        |
        |    DELETE FROM rotation_history 
        |        WHERE id IN (""".trimMargin())
      val _inputSize: Int = ids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(") ")
      _stringBuilder.append("\n")
      _stringBuilder.append("        AND is_deleted = 1")
      _stringBuilder.append("\n")
      _stringBuilder.append("    ")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // No other parameter comes first here, so the ids fill indexes 1 up to ids.size.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Removes every row in one statement, after which open reads emit null or an empty list.
     */
    public override suspend fun deleteAll() {
      performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM rotation_history"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * Stores each constant by its name as text. This when must cover every constant, so adding one
     * to RotationType stops compilation until a branch is added here; the reverse mapping below
     * would otherwise throw at run time for the new text.
     */
    private fun __RotationType_enumToString(_value: RotationType): String = when (_value) {
      RotationType.IN -> "IN"
      RotationType.OUT -> "OUT"
    }

    /**
     * Matches text exactly and is case-sensitive, so "in" throws just like any unknown value.
     */
    private fun __RotationType_stringToEnum(_value: String): RotationType = when (_value) {
      "IN" -> RotationType.IN
      "OUT" -> RotationType.OUT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          _value)
    }

    public companion object {
      /**
       * Empty because the enum and Boolean columns are converted inline by the code above, not by
       * registered type converters.
       */
      public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

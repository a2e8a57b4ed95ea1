/*
 * Implements the driver DAO with Room's SQLite connection API. Each write runs through
 * performSuspending in a writable transaction. Both reads are built with createFlow, which reruns
 * the query whenever the driver table is invalidated, so every write here makes open flows emit
 * again. Rows are mapped to Driver by looking up column indexes by name, and booleans are stored
 * as the integers 0 and 1.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.driver

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class DriverDAO_Impl(
  __db: RoomDatabase,
) : DriverDAO {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsertMany call.
   */
  private val __upsertAdapterOfDriver: EntityUpsertAdapter<Driver>
  init {
    this.__db = __db
    // The adapter first tries the insert statement and, when a row with the same primary key
    // already exists, falls back to the update statement.
    this.__upsertAdapterOfDriver = EntityUpsertAdapter<Driver>(object : EntityInsertAdapter<Driver>()
        {
          protected override fun createQuery(): String = "INSERT INTO `driver` (`id`,`firstname`,`lastname`,`is_archived`,`is_selected`) VALUES (?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: Driver) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.firstname)
            statement.bindText(3, entity.lastname)
            val _tmp: Int = if (entity.isArchived) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            val _tmp_1: Int = if (entity.isSelected) 1 else 0
            statement.bindLong(5, _tmp_1.toLong())
          }
        }, object : EntityDeleteOrUpdateAdapter<Driver>()
        {
          // The id is bound twice, as the new value and as the WHERE key, so an update never
          // changes a row's identity.
          protected override fun createQuery(): String =
              "UPDATE `driver` SET `id` = ?,`firstname` = ?,`lastname` = ?,`is_archived` = ?,`is_selected` = ? WHERE `id` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: Driver) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.firstname)
            statement.bindText(3, entity.lastname)
            val _tmp: Int = if (entity.isArchived) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            val _tmp_1: Int = if (entity.isSelected) 1 else 0
            statement.bindLong(5, _tmp_1.toLong())
            statement.bindText(6, entity.id)
          }
        })
  }

  /**
   * All drivers in the list are written inside one transaction, so a failure partway through does
   * not leave some of them saved.
   */
  public override suspend fun upsertMany(drivers: List<Driver>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfDriver.upsert(_connection, drivers)
  }

  public override fun getMany(filterValue: String): Flow<List<Driver>> {
    val _sql: String = """
        |
        |        SELECT * FROM driver
        |            WHERE is_archived = 0
        |            AND (( firstname like '%' || ? || '%' )
        |                OR ( lastname like '%' || ? || '%' ))
        |            ORDER BY UPPER(lastname) ASC
        |    
        """.trimMargin()
    // The lambda runs again each time the driver table changes, and each run yields a fresh list.
    return createFlow(__db, false, arrayOf("driver")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same filter text fills both LIKE placeholders, so first name and last name are
        // matched against one value.
        _stmt.bindText(_argIndex, filterValue)
        _argIndex = 2
        _stmt.bindText(_argIndex, filterValue)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
        val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "is_archived")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: MutableList<Driver> = mutableListOf()
        // Each step advances to the next row. The loop ends after the last row, so an empty result
        // gives an empty list rather than null.
        while (_stmt.step()) {
          val _item: Driver
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFirstname: String
          _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
          val _tmpLastname: String
          _tmpLastname = _stmt.getText(_columnIndexOfLastname)
          val _tmpIsArchived: Boolean
          val _tmp: Int
          // Any nonzero stored value reads back as true, not only 1.
          _tmp = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived = _tmp != 0
          val _tmpIsSelected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_1 != 0
          _item = Driver(_tmpId,_tmpFirstname,_tmpLastname,_tmpIsArchived,_tmpIsSelected)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getSelected(): Flow<Driver?> {
    val _sql: String = """
        |
        |        SELECT * FROM driver
        |            WHERE is_selected = 1
        |            LIMIT 1
        |    
        """.trimMargin()
    // The query uses LIMIT 1, so one step is enough; if two rows were somehow selected, only the
    // first found is returned.
    return createFlow(__db, false, arrayOf("driver")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
        val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "is_archived")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: Driver?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFirstname: String
          _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
          val _tmpLastname: String
          _tmpLastname = _stmt.getText(_columnIndexOfLastname)
          val _tmpIsArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived = _tmp != 0
          val _tmpIsSelected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_1 != 0
          _result = Driver(_tmpId,_tmpFirstname,_tmpLastname,_tmpIsArchived,_tmpIsSelected)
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
   * Runs in a write transaction, so the select and deselect of all rows happen as one change and
   * observers never see two selected drivers.
   */
  public override suspend fun toggleSelected(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE driver
        |            SET is_selected = CASE 
        |                WHEN id = ? AND is_selected = 0 THEN 1
        |                ELSE 0
        |            END
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // A single step executes the UPDATE; there are no result rows to read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every driver row, including archived ones, and makes both flows emit empty results.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM driver"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Unlike toggleSelected, this clears the selection without naming any driver.
   */
  public override suspend fun clearSelected(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE driver
        |        set is_selected = 0
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed: every column is text, or a boolean mapped by hand to an
     * integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

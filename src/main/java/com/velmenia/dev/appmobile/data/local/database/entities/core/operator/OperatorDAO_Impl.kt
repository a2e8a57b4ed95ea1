/*
 * Implements the operator DAO on a RoomDatabase and maps each Operator to three text columns and
 * two integer flag columns. Upserts go through an adapter that pairs an INSERT with an UPDATE
 * keyed on id, inside a writable transaction. Both list queries are Flows tied to the operator
 * table. Every write here, toggleSelected and clearSelected included, therefore makes open
 * collectors re-run their query. Booleans are written as 1 or 0 and read back with any nonzero
 * value meaning true.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.operator

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

internal class OperatorDAO_Impl(
    __db: RoomDatabase,
) : OperatorDAO {
  private val __db: RoomDatabase

  /**
   * Tries the INSERT first and runs the UPDATE when the id already exists, so one call handles new
   * and known operators alike.
   */
  private val __upsertAdapterOfOperator: EntityUpsertAdapter<Operator>

  init {
    this.__db = __db
    this.__upsertAdapterOfOperator = EntityUpsertAdapter<Operator>(object : EntityInsertAdapter<Operator>() {
      protected override fun createQuery(): String = "INSERT INTO `operator` (`id`,`firstname`,`lastname`,`is_archived`,`is_selected`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Operator) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.firstname)
        statement.bindText(3, entity.lastname)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; e.g. an archived,
        // unselected operator binds 1 at position 4 and 0 at position 5.
        val _tmp: Int = if (entity.isArchived) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<Operator>() {
      // The UPDATE rewrites every column, both flags included. An Operator built with the default
      // flags therefore resets is_archived and is_selected to 0 on an existing row, undoing an
      // earlier toggleSelected.
      protected override fun createQuery(): String = "UPDATE `operator` SET `id` = ?,`firstname` = ?,`lastname` = ?,`is_archived` = ?,`is_selected` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Operator) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.firstname)
        statement.bindText(3, entity.lastname)
        val _tmp: Int = if (entity.isArchived) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        // Position 6 repeats the id for the WHERE clause, picking out the row the insert collided
        // with.
        statement.bindText(6, entity.id)
      }
    })
  }

  /**
   * Runs as a writable transaction: if any row fails, the whole list is rolled back. An empty list
   * writes nothing.
   */
  public override suspend fun upsertMany(operators: List<Operator>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOperator.upsert(_connection, operators)
  }

  /**
   * The same filterValue fills both placeholders, one for firstname and one for lastname; e.g.
   * "an" keeps a row whose lastname holds "AN", since SQLite LIKE ignores ASCII case.
   */
  public override fun getMany(filterValue: String): Flow<List<Operator>> {
    val _sql: String = """
        |
        |        SELECT * FROM operator
        |            WHERE is_archived = 0
        |            AND (( firstname like '%' || ? || '%' )
        |                OR ( lastname like '%' || ? || '%' ))
        |            ORDER BY UPPER(lastname) ASC
        |    
        """.trimMargin()
    // Watches the operator table, so the list is re-queried after any write to it, such as an
    // upsert or a toggle.
    return createFlow(__db, false, arrayOf("operator")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, filterValue)
        _argIndex = 2
        _stmt.bindText(_argIndex, filterValue)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
        val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
        // Still read although the WHERE clause keeps only 0, so every Operator built here has
        // isArchived false.
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "is_archived")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: MutableList<Operator> = mutableListOf()
        while (_stmt.step()) {
          val _item: Operator
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFirstname: String
          _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
          val _tmpLastname: String
          _tmpLastname = _stmt.getText(_columnIndexOfLastname)
          val _tmpIsArchived: Boolean
          val _tmp: Int
          // Flags come back as long, narrowed to Int; any nonzero value counts as true.
          _tmp = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived = _tmp != 0
          val _tmpIsSelected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_1 != 0
          // Argument order must match Operator's parameters: id, firstname, lastname, isArchived,
          // isSelected.
          _item = Operator(_tmpId,_tmpFirstname,_tmpLastname,_tmpIsArchived,_tmpIsSelected)
          _result.add(_item)
        }
        // Rows arrive in UPPER(lastname) order; no match gives an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllSelected(): Flow<List<Operator>> {
    val _sql: String = """
        |
        |        SELECT * FROM operator
        |            WHERE is_selected = 1
        |    
        """.trimMargin()
    // Has no ORDER BY, so selected operators come back in whatever order SQLite returns them.
    return createFlow(__db, false, arrayOf("operator")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
        val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "is_archived")
        // Mapped like any other column, though the WHERE clause makes isSelected true on every row
        // returned.
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: MutableList<Operator> = mutableListOf()
        while (_stmt.step()) {
          val _item: Operator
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
          _item = Operator(_tmpId,_tmpFirstname,_tmpLastname,_tmpIsArchived,_tmpIsSelected)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * NOT turns 1 into 0 and 0 into 1, so calling it twice with the same id leaves the flag as it
   * was. An id with no row updates nothing and does not throw.
   */
  public override suspend fun toggleSelected(id: String) {
    val _sql: String = """
        |
        |        UPDATE operator
        |            SET is_selected = NOT is_selected
        |            WHERE id = ?
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets is_selected to 0 on every row, archived ones included, so getAllSelected collectors then
   * receive an empty list.
   */
  public override suspend fun clearSelected() {
    val _sql: String = """
        |
        |        UPDATE operator
        |            SET is_selected = 0
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all operators, selected or not; both Flow queries then emit empty lists.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM operator"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empty because the flags are mapped to integers inline and no other conversion is needed.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}

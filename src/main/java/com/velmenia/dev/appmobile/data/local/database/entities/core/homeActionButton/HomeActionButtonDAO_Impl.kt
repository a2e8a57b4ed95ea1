/*
 * Persists home action buttons. upsertMany writes a batch, deleteAll clears the table,
 * deleteAndUpsertAll replaces the whole set in one transaction, and getAll observes every row. The
 * write methods use Room's transaction helpers. getAll's flow queries again after each change to
 * home_action_button.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class HomeActionButtonDAO_Impl(
  __db: RoomDatabase,
) : HomeActionButtonDAO {
  private val __db: RoomDatabase = __db

  // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id.
  private val __upsertAdapterOfHomeActionButton: EntityUpsertAdapter<HomeActionButton> = EntityUpsertAdapter<HomeActionButton>(object : EntityInsertAdapter<HomeActionButton>() {
    protected override fun createQuery(): String =
        "INSERT INTO `home_action_button` (`id`,`type`,`order`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: HomeActionButton) {
      statement.bindLong(1, entity.id.toLong())
      // The type is kept by its enum name, so renaming a constant leaves stored rows unreadable.
      statement.bindText(2, entity.type.name)
      statement.bindLong(3, entity.order.toLong())
    }
  }, object : EntityDeleteOrUpdateAdapter<HomeActionButton>() {
    protected override fun createQuery(): String =
        "UPDATE `home_action_button` SET `id` = ?,`type` = ?,`order` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: HomeActionButton) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.type.name)
      statement.bindLong(3, entity.order.toLong())
      // The fourth parameter is the WHERE key, the button's unchanged id.
      statement.bindLong(4, entity.id.toLong())
    }
  })

  /**
   * Not a suspend function: it blocks the calling thread (inside deleteAndUpsertAll it joins the
   * open transaction).
   */
  public override fun upsertMany(buttons: List<HomeActionButton>): Unit = performBlocking(__db, false, true) { _connection ->
    __upsertAdapterOfHomeActionButton.upsert(_connection, buttons)
  }

  /**
   * Clears every row inside a write transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM home_action_button")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * If upsertMany fails after deleteAll, the transaction rolls back and the earlier buttons
   * remain.
   */
  public override suspend fun deleteAndUpsertAll(buttons: List<HomeActionButton>): Unit = performInTransactionSuspending(__db) {
    super@HomeActionButtonDAO_Impl.deleteAndUpsertAll(buttons)
  }

  public override fun getAll(): Flow<List<HomeActionButton>> {
    // The query has no ORDER BY, so the order of the rows is not fixed by the query. The order
    // column is read but not used for sorting.
    val _sql: String = "SELECT * FROM home_action_button"
    return createFlow(__db, false, arrayOf("home_action_button")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _result: MutableList<HomeActionButton> = mutableListOf()
        while (_stmt.step()) {
          // valueOf throws on an unknown stored type, which ends the flow with an error.
          _result.add(HomeActionButton(_stmt.getLong(_columnIndexOfId).toInt(),
              HomeActionButtonType.valueOf(_stmt.getText(_columnIndexOfType)), _stmt.getLong(_columnIndexOfOrder).toInt()))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Reads and writes the shutter action buttons in table shutter_action_button. getAll is a Flow
 * that re-runs its query whenever Room reports a change to that table, so each write below pushes
 * a fresh ordered list to collectors. The enum fields type and location are stored by name and
 * turned back with valueOf, so renaming an enum constant breaks reading rows written before. Each
 * write runs in a Room write transaction, and deleteAndUpsertAll groups the interface's own steps
 * into a single transaction.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The buttons live in table shutter_action_button of the open delegate's schema, where visibility
 * is carried by the location column (INVISIBLE hides a button).
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ShutterActionButtonDAO_Impl(
  __db: RoomDatabase,
) : ShutterActionButtonDAO {
  private val __db: RoomDatabase = __db

  // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id.
  private val __upsertAdapterOfShutterActionButton: EntityUpsertAdapter<ShutterActionButton> = EntityUpsertAdapter<ShutterActionButton>(object : EntityInsertAdapter<ShutterActionButton>() {
    protected override fun createQuery(): String =
        "INSERT INTO `shutter_action_button` (`id`,`label`,`type`,`location`,`order`) VALUES (nullif(?, 0),?,?,?,?)"

    // Positions follow the INSERT column list. Binding id 0 lets the nullif above yield a fresh
    // row id; any other id is kept as given.
    protected override fun bind(statement: SQLiteStatement, entity: ShutterActionButton) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.label)
      statement.bindText(3, entity.type.name)
      statement.bindText(4, entity.location.name)
      statement.bindLong(5, entity.order.toLong())
    }
  }, object : EntityDeleteOrUpdateAdapter<ShutterActionButton>() {
    protected override fun createQuery(): String =
        "UPDATE `shutter_action_button` SET `id` = ?,`label` = ?,`type` = ?,`location` = ?,`order` = ? WHERE `id` = ?"

    // Position 6 repeats the id for WHERE, so the update targets the row with this id and leaves
    // its key unchanged.
    protected override fun bind(statement: SQLiteStatement, entity: ShutterActionButton) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.label)
      statement.bindText(3, entity.type.name)
      statement.bindText(4, entity.location.name)
      statement.bindLong(5, entity.order.toLong())
      statement.bindLong(6, entity.id.toLong())
    }
  })

  public override fun getAll(): Flow<List<ShutterActionButton>> {
    // order is a SQL keyword, hence the backticks; buttons come sorted by their order value.
    val _sql: String = "SELECT * FROM shutter_action_button ORDER BY `order`"
    return createFlow(__db, false, arrayOf("shutter_action_button")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _result: MutableList<ShutterActionButton> = mutableListOf()
        // An unknown stored type or location name makes valueOf throw, which fails the whole query
        // rather than skipping the row.
        while (_stmt.step()) {
          _result.add(ShutterActionButton(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfLabel),
              ShutterActionButtonType.valueOf(_stmt.getText(_columnIndexOfType)),
              ShutterActionButtonLocation.valueOf(_stmt.getText(_columnIndexOfLocation)), _stmt.getLong(_columnIndexOfOrder).toInt()))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun upsertMany(actionButtons: List<ShutterActionButton>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfShutterActionButton.upsert(_connection, actionButtons)
  }

  /**
   * Runs the interface's default body inside one transaction, so its delete and upsert commit or
   * roll back together.
   */
  public override suspend fun deleteAndUpsertAll(actionButtons: List<ShutterActionButton>): Unit = performInTransactionSuspending(__db) {
    super@ShutterActionButtonDAO_Impl.deleteAndUpsertAll(actionButtons)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM shutter_action_button")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A shown button goes outside the shutter (quick access, as GO_TO_NEXT_POINT once a target is
   * reached); a hidden one becomes INVISIBLE.
   */
  public override suspend fun updateVisibilityByType(type: ShutterActionButtonType, visibility: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE shutter_action_button SET location = ? WHERE type = ?")
    try {
      // true maps to OUTSIDE_SHUTTER and false to INVISIBLE. Every row of the type is changed, and
      // a type with no row changes nothing. A button shown this way loses whatever other location
      // it had.
      _stmt.bindText(1, if (visibility) ShutterActionButtonLocation.OUTSIDE_SHUTTER.name else ShutterActionButtonLocation.INVISIBLE.name)
      _stmt.bindText(2, type.name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

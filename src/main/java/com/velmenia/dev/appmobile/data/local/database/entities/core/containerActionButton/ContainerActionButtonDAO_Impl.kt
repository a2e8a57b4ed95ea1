/*
 * Persists container action buttons. upsertMany writes a batch, deleteAll clears the table,
 * deleteAndUpsertAll replaces the whole set in one transaction, and getAll observes the table
 * sorted by order, highest first. The write methods run inside transactions. getAll's flow queries
 * again whenever container_action_button changes.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton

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
 * The buttons live in table container_action_button of the open delegate's schema.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ContainerActionButtonDAO_Impl(
  __db: RoomDatabase,
) : ContainerActionButtonDAO {
  private val __db: RoomDatabase = __db

  // An upsert first tries the INSERT; on a primary-key conflict it runs the UPDATE instead. nullif
  // turns an id of 0 into NULL, so SQLite assigns a fresh row id.
  private val __upsertAdapterOfContainerActionButton: EntityUpsertAdapter<ContainerActionButton> = EntityUpsertAdapter<ContainerActionButton>(object : EntityInsertAdapter<ContainerActionButton>() {
    protected override fun createQuery(): String =
        "INSERT INTO `container_action_button` (`id`,`label`,`type`,`order`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ContainerActionButton) {
      // An id of 0 reaches the database as NULL through nullif, which gets the row a fresh id.
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.label)
      // The type is stored by its enum name and read back with valueOf, so renaming a constant
      // breaks rows already stored.
      statement.bindText(3, entity.type.name)
      statement.bindLong(4, entity.order.toLong())
    }
  }, object : EntityDeleteOrUpdateAdapter<ContainerActionButton>() {
    protected override fun createQuery(): String =
        "UPDATE `container_action_button` SET `id` = ?,`label` = ?,`type` = ?,`order` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ContainerActionButton) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.label)
      statement.bindText(3, entity.type.name)
      statement.bindLong(4, entity.order.toLong())
      // The fifth parameter is the WHERE key, the button's unchanged id.
      statement.bindLong(5, entity.id.toLong())
    }
  })

  /**
   * The whole list is written in one transaction, so a failure part way rolls back the rows
   * already written.
   */
  public override suspend fun upsertMany(actionButtons: List<ContainerActionButton>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfContainerActionButton.upsert(_connection, actionButtons)
  }

  public override fun getAll(): Flow<List<ContainerActionButton>> {
    // `order` is quoted because it is an SQL keyword. Example: stored orders 1, 3, 2 are emitted
    // as 3, 2, 1.
    val _sql: String = "SELECT * FROM container_action_button ORDER BY `order` DESC"
    // No transaction is needed (false), since this is a single query on one table.
    return createFlow(__db, false, arrayOf("container_action_button")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _result: MutableList<ContainerActionButton> = mutableListOf()
        while (_stmt.step()) {
          // An unknown stored type throws, which ends this flow with an error.
          _result.add(ContainerActionButton(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfLabel),
              ContainerActionButtonType.valueOf(_stmt.getText(_columnIndexOfType)), _stmt.getLong(_columnIndexOfOrder).toInt()))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Wraps the interface's default body in one transaction, so a failed upsert also rolls back
   * deleteAll.
   */
  public override suspend fun deleteAndUpsertAll(actionButtons: List<ContainerActionButton>): Unit = performInTransactionSuspending(__db) {
    super@ContainerActionButtonDAO_Impl.deleteAndUpsertAll(actionButtons)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM container_action_button")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Implements the category DAO on a RoomDatabase. The constructor builds one upsert adapter from an
 * insert statement and an update-by-id statement, and both bind the entity's fields in column
 * order. upsertMany passes the whole list to that adapter, while deleteAll prepares and steps a
 * plain DELETE. Both methods run through performSuspending as writes inside a transaction.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.collections.emptyList
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class CheckInCategoryEntityDAO_Impl(
  __db: RoomDatabase,
) : CheckInCategoryEntityDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfCheckInCategoryEntity:
      EntityUpsertAdapter<CheckInCategoryEntity>
  init {
    this.__db = __db
    // EntityUpsertAdapter runs the insert first and falls back to the update when the insert hits
    // a unique-key conflict, so a row with an existing id is overwritten in place.
    this.__upsertAdapterOfCheckInCategoryEntity = EntityUpsertAdapter<CheckInCategoryEntity>(object :
        EntityInsertAdapter<CheckInCategoryEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `check_in_category` (`id`,`id_check_in`,`label`,`description`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CheckInCategoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idCheckIn)
        statement.bindText(3, entity.label)
        statement.bindText(4, entity.description)
      }
    }, object : EntityDeleteOrUpdateAdapter<CheckInCategoryEntity>() {
      protected override fun createQuery(): String = "UPDATE `check_in_category` SET `id` = ?,`id_check_in` = ?,`label` = ?,`description` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CheckInCategoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.idCheckIn)
        statement.bindText(3, entity.label)
        statement.bindText(4, entity.description)
        // Parameter 5 fills the WHERE clause, so the row is matched on its primary key, while
        // parameters 1 to 4 repeat the insert bindings.
        statement.bindText(5, entity.id)
      }
    })
  }

  public override suspend fun upsertMany(categories: List<CheckInCategoryEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCheckInCategoryEntity.upsert(_connection, categories)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM check_in_category"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column is plain text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

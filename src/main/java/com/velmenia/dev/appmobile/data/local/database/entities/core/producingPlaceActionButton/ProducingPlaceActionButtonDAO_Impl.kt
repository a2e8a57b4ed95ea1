/*
 * Implements the button DAO against Room's statement API. Writes go through an upsert adapter that
 * pairs an INSERT with an UPDATE by id. deleteAndUpsertAll wraps the interface's default body,
 * delete then upsert, in one transaction. Reads build a Flow that reruns the ordered SELECT
 * whenever the table is invalidated and maps each row into an entity. The type column holds the
 * enum constant's name as text, written and read by the two private converters, which must stay in
 * step with the enum.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton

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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ProducingPlaceActionButtonDAO_Impl(
  __db: RoomDatabase,
) : ProducingPlaceActionButtonDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfProducingPlaceActionButton:
      EntityUpsertAdapter<ProducingPlaceActionButton>

  init {
    this.__db = __db
    // Room's upsert tries the INSERT first and runs the UPDATE for a row whose key already exists.
    this.__upsertAdapterOfProducingPlaceActionButton = EntityUpsertAdapter<ProducingPlaceActionButton>(object : EntityInsertAdapter<ProducingPlaceActionButton>() {
      protected override fun createQuery(): String =
          "INSERT INTO `producing_place_action_button` (`id`,`label`,`type`,`order`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProducingPlaceActionButton) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.label)
        statement.bindText(3,
            __ProducingPlaceActionButtonType_enumToString(entity.type))
        statement.bindLong(4, entity.order.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<ProducingPlaceActionButton>() {
      protected override fun createQuery(): String =
          "UPDATE `producing_place_action_button` SET `id` = ?,`label` = ?,`type` = ?,`order` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProducingPlaceActionButton) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.label)
        statement.bindText(3,
            __ProducingPlaceActionButtonType_enumToString(entity.type))
        statement.bindLong(4, entity.order.toLong())
        // The fifth parameter is the WHERE id, so the UPDATE rewrites the row with the same id.
        statement.bindLong(5, entity.id.toLong())
      }
    })
  }

  public override suspend fun deleteAndUpsertAll(actionButtons: List<ProducingPlaceActionButton>): Unit =
      performInTransactionSuspending(__db) {
    // Runs the interface's default body, deleteAll then upsertMany, inside the transaction opened
    // here.
    super@ProducingPlaceActionButtonDAO_Impl.deleteAndUpsertAll(actionButtons)
  }

  /**
   * Opened as a writable transaction, so the whole list is written within it and a failing row
   * leaves none of them stored.
   */
  public override suspend fun upsertMany(actionButtons: List<ProducingPlaceActionButton>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProducingPlaceActionButton.upsert(_connection, actionButtons)
  }

  public override fun getAll(): Flow<List<ProducingPlaceActionButton>> {
    // trimMargin strips the leading bars; the leftover blank lines and spaces do not change the
    // SQL.
    val _sql: String = """
        |
        |        SELECT * FROM producing_place_action_button
        |            ORDER BY `order`
        |    
        """.trimMargin()
    // The block reruns and emits a fresh list each time a write touches this table.
    return createFlow(__db, false, arrayOf("producing_place_action_button")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so SELECT * still maps correctly if the column order in the
        // table differs.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _result: MutableList<ProducingPlaceActionButton> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProducingPlaceActionButton
          val _tmpId: Int
          // The integer column is read as a Long and narrowed to Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpType: ProducingPlaceActionButtonType
          // Any stored text other than the fifteen names throws here, ending the Flow with an
          // error.
          _tmpType = __ProducingPlaceActionButtonType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          _item = ProducingPlaceActionButton(_tmpId,_tmpLabel,_tmpType,_tmpOrder)
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement even when a row fails to convert.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE from producing_place_action_button"
    // A single step runs the DELETE; no rows are read back.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Writes the constant's name, so renaming a constant means old rows no longer read back.
   */
  private fun __ProducingPlaceActionButtonType_enumToString(_value: ProducingPlaceActionButtonType):
      String = when (_value) {
    ProducingPlaceActionButtonType.EVENT -> "EVENT"
    ProducingPlaceActionButtonType.PICTURE -> "PICTURE"
    ProducingPlaceActionButtonType.COMMENT -> "COMMENT"
    ProducingPlaceActionButtonType.SIGNATURE -> "SIGNATURE"
    ProducingPlaceActionButtonType.GOOGLE_MAP -> "GOOGLE_MAP"
    ProducingPlaceActionButtonType.WAZE -> "WAZE"
    ProducingPlaceActionButtonType.CUSTOM_FIELDS -> "CUSTOM_FIELDS"
    ProducingPlaceActionButtonType.ASSIGN_CONTAINER -> "ASSIGN_CONTAINER"
    ProducingPlaceActionButtonType.CREATE_CONTAINER -> "CREATE_CONTAINER"
    ProducingPlaceActionButtonType.SCAN_NFC -> "SCAN_NFC"
    ProducingPlaceActionButtonType.CONTACT -> "CONTACT"
    ProducingPlaceActionButtonType.DOCUMENTS -> "DOCUMENTS"
    ProducingPlaceActionButtonType.HISTORY -> "HISTORY"
    ProducingPlaceActionButtonType.WASTE_TRANSPORT_DOCUMENT -> "WASTE_TRANSPORT_DOCUMENT"
    ProducingPlaceActionButtonType.ON_BOARD_WEIGHING -> "ON_BOARD_WEIGHING"
  }

  private
      fun __ProducingPlaceActionButtonType_stringToEnum(_value: String): ProducingPlaceActionButtonType
      = when (_value) {
    "EVENT" -> ProducingPlaceActionButtonType.EVENT
    "PICTURE" -> ProducingPlaceActionButtonType.PICTURE
    "COMMENT" -> ProducingPlaceActionButtonType.COMMENT
    "SIGNATURE" -> ProducingPlaceActionButtonType.SIGNATURE
    "GOOGLE_MAP" -> ProducingPlaceActionButtonType.GOOGLE_MAP
    "WAZE" -> ProducingPlaceActionButtonType.WAZE
    "CUSTOM_FIELDS" -> ProducingPlaceActionButtonType.CUSTOM_FIELDS
    "ASSIGN_CONTAINER" -> ProducingPlaceActionButtonType.ASSIGN_CONTAINER
    "CREATE_CONTAINER" -> ProducingPlaceActionButtonType.CREATE_CONTAINER
    "SCAN_NFC" -> ProducingPlaceActionButtonType.SCAN_NFC
    "CONTACT" -> ProducingPlaceActionButtonType.CONTACT
    "DOCUMENTS" -> ProducingPlaceActionButtonType.DOCUMENTS
    "HISTORY" -> ProducingPlaceActionButtonType.HISTORY
    "WASTE_TRANSPORT_DOCUMENT" -> ProducingPlaceActionButtonType.WASTE_TRANSPORT_DOCUMENT
    "ON_BOARD_WEIGHING" -> ProducingPlaceActionButtonType.ON_BOARD_WEIGHING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because the enum is converted by the private functions above, not by type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

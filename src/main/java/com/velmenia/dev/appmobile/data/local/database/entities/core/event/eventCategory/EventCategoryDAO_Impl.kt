/*
 * Implements the category DAO on the Room database. An upsert adapter, built once in init, writes
 * lists of categories. The query runs inside a Flow that runs again when event_category or
 * event_definition changes. The delete runs as one prepared statement. Rows are read column by
 * column into EventCategory objects, and a private when mapping turns the enum parameter into the
 * text it is stored as.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-wrapping")
class EventCategoryDAO_Impl(
  __db: RoomDatabase,
) : EventCategoryDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfEventCategory: EntityUpsertAdapter<EventCategory>
  init {
    this.__db = __db
    // The upsert adapter first tries this insert and falls back to the update below when the id
    // already exists, so one call adds new categories and rewrites existing ones.
    this.__upsertAdapterOfEventCategory = EntityUpsertAdapter<EventCategory>(object : EntityInsertAdapter<EventCategory>() {
      protected override fun createQuery(): String = "INSERT INTO `event_category` (`id`,`label`,`logo_svg`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EventCategory) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoSvg)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<EventCategory>() {
      protected override fun createQuery(): String = "UPDATE `event_category` SET `id` = ?,`label` = ?,`logo_svg` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EventCategory) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoSvg)
        }
        // The fourth parameter feeds the WHERE clause, so the row is matched by the same id that
        // is written.
        statement.bindText(4, entity.id)
      }
    })
  }

  /**
   * The list is written inside a transaction, so a failure partway through rolls back the items
   * already written.
   */
  public override suspend fun upsertMany(eventsCategories: List<EventCategory>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEventCategory.upsert(_connection, eventsCategories)
  }

  public override fun getByEventDefinitionType(type: EventDefinitionType): Flow<List<EventCategory>> {
    val _sql: String = """
        |
        |        SELECT * FROM event_category
        |            WHERE (
        |                SELECT count(*) FROM event_definition where type = ?
        |                AND id_event_category is event_category.id
        |            ) > 0
        |            ORDER BY label DESC
        |    
        """.trimMargin()
    // Both tables are watched because the result depends on event_definition rows too, so a new
    // definition that points at a category makes that category appear without a new call.
    return createFlow(__db, false, arrayOf("event_category", "event_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The type is bound as its enum name, for example PLACE, so the type column must hold
        // names in that form.
        _stmt.bindText(_argIndex, __EventDefinitionType_enumToString(type))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _result: MutableList<EventCategory> = mutableListOf<EventCategory>()
        while (_stmt.step()) {
          val _item: EventCategory
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          _item = EventCategory(_tmpId,_tmpLabel,_tmpLogoSvg)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM event_category"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when has no else branch and lists every value, so adding a value to EventDefinitionType
   * stops this from compiling until the new value is mapped here.
   */
  private fun __EventDefinitionType_enumToString(_value: EventDefinitionType): String = when (_value) {
    EventDefinitionType.PRODUCER -> "PRODUCER"
    EventDefinitionType.CONTAINER -> "CONTAINER"
    EventDefinitionType.PRODUCING_PLACE -> "PRODUCING_PLACE"
    EventDefinitionType.BULKY -> "BULKY"
    EventDefinitionType.PLACE -> "PLACE"
    EventDefinitionType.VEHICLE -> "VEHICLE"
  }

  public companion object {
    /**
     * The list is empty because the enum parameter is mapped inside this class rather than by a
     * registered type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

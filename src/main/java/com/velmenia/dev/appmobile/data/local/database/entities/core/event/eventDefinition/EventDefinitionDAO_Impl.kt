/*
 * Implements EventDefinitionDAO on a RoomDatabase, turning rows of the event_definition table into
 * EventDefinition objects and back. Writes go through one upsert adapter built in init, which
 * pairs an INSERT with an UPDATE keyed by id. Each read opens a Flow through createFlow that
 * watches event_definition, so any write to that table re-runs the query and emits fresh results.
 * Every read and write maps columns the same way: booleans are stored as 0 or 1, nullable fields
 * map to SQL NULL, and the type enum is stored as its constant name through the two private
 * converters at the bottom. upsertMany and deleteAll suspend and run their statements inside a
 * write transaction.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition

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

@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class EventDefinitionDAO_Impl(
  __db: RoomDatabase,
) : EventDefinitionDAO {
  /**
   * Database that every query, Flow and transaction in this class runs against; it is assigned
   * once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Tries the INSERT first and runs the UPDATE instead when a row with the same primary key
   * already exists. For example, upserting a definition whose id is already stored rewrites all
   * ten columns instead of adding a second row.
   */
  private val __upsertAdapterOfEventDefinition: EntityUpsertAdapter<EventDefinition>
  init {
    this.__db = __db
    this.__upsertAdapterOfEventDefinition = EntityUpsertAdapter<EventDefinition>(object :
        EntityInsertAdapter<EventDefinition>() {
      // Ten placeholders in column order; bind below must fill positions 1 to 10 in exactly this
      // order, or values land in the wrong columns.
      protected override fun createQuery(): String =
          "INSERT INTO `event_definition` (`id`,`label`,`type`,`logo_svg`,`is_picture_required`,`is_signature_required`,`is_comment_required`,`id_event_category`,`can_be_created`,`archived_at`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Copies one entity into the placeholders: nullable fields bind SQL NULL when absent, and
      // booleans bind 1 or 0. For example, isPictureRequired = true binds 1 at position 5.
      protected override fun bind(statement: SQLiteStatement, entity: EventDefinition) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpType: EventDefinitionType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          // The type is stored as its constant name, so BULKY is written as the text "BULKY" and
          // read back by stringToEventDefinitionType.
          statement.bindText(3, eventDefinitionTypeToString(_tmpType))
        }
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLogoSvg)
        }
        // SQLite has no boolean type, so each flag is written as the integer 1 or 0.
        val _tmp: Int = if (entity.isPictureRequired) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSignatureRequired) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isCommentRequired) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmpIdEventCategory: String? = entity.idEventCategory
        if (_tmpIdEventCategory == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpIdEventCategory)
        }
        val _tmp_3: Int = if (entity.canBeCreated) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        // A NULL archived_at is what the creatable-definition queries below require, so a non-null
        // value here hides the row from them.
        val _tmpArchivedAt: Long? = entity.archivedAt
        if (_tmpArchivedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpArchivedAt)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<EventDefinition>() {
      // Eleven placeholders: the first ten set every column and the eleventh fills the WHERE
      // clause that finds the row to change.
      protected override fun createQuery(): String =
          "UPDATE `event_definition` SET `id` = ?,`label` = ?,`type` = ?,`logo_svg` = ?,`is_picture_required` = ?,`is_signature_required` = ?,`is_comment_required` = ?,`id_event_category` = ?,`can_be_created` = ?,`archived_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EventDefinition) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpType: EventDefinitionType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, eventDefinitionTypeToString(_tmpType))
        }
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLogoSvg)
        }
        val _tmp: Int = if (entity.isPictureRequired) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSignatureRequired) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isCommentRequired) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmpIdEventCategory: String? = entity.idEventCategory
        if (_tmpIdEventCategory == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpIdEventCategory)
        }
        val _tmp_3: Int = if (entity.canBeCreated) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        val _tmpArchivedAt: Long? = entity.archivedAt
        if (_tmpArchivedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpArchivedAt)
        }
        // Position 11 binds the same id as position 1, so an update matches the stored row by its
        // id and leaves the key itself unchanged.
        statement.bindText(11, entity.id)
      }
    })
  }

  /**
   * Runs the whole list through the upsert adapter on one writable connection inside a
   * transaction; an empty list writes nothing.
   */
  public override suspend fun upsertMany(eventsDefinition: List<EventDefinition>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEventDefinition.upsert(_connection, eventsDefinition)
  }

  /**
   * Emits the whole table sorted by label and emits again each time event_definition changes; an
   * empty table emits an empty list.
   */
  public override fun getAll(): Flow<List<EventDefinition>> {
    // SQLite compares text with its default binary ordering here, so uppercase letters sort before
    // lowercase, for example "Zinc" comes before "apple".
    val _sql: String = "\n        SELECT * FROM event_definition\n            ORDER BY label ASC\n    "
    return createFlow(__db, false, arrayOf("event_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run instead of once per row;
        // getColumnIndexOrThrow fails when a column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfIsPictureRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_picture_required")
        val _columnIndexOfIsSignatureRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_signature_required")
        val _columnIndexOfIsCommentRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_comment_required")
        val _columnIndexOfIdEventCategory: Int = getColumnIndexOrThrow(_stmt, "id_event_category")
        val _columnIndexOfCanBeCreated: Int = getColumnIndexOrThrow(_stmt, "can_be_created")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archived_at")
        val _result: MutableList<EventDefinition> = mutableListOf()
        // Each step moves to the next row; the loop ends when step returns false after the last
        // row.
        while (_stmt.step()) {
          val _item: EventDefinition
          val _tmpId: String
          // id and label are read with no null check, so these columns are expected never to hold
          // NULL.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpType: EventDefinitionType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            // stringToEventDefinitionType throws on unknown text, so a single unrecognised type
            // value makes the whole query fail instead of skipping that row.
            _tmpType = stringToEventDefinitionType(_stmt.getText(_columnIndexOfType))
          }
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpIsPictureRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPictureRequired).toInt()
          // Any nonzero integer counts as true, so a stored 2 also reads as true, and only 0 reads
          // as false.
          _tmpIsPictureRequired = _tmp != 0
          val _tmpIsSignatureRequired: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSignatureRequired).toInt()
          _tmpIsSignatureRequired = _tmp_1 != 0
          val _tmpIsCommentRequired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCommentRequired).toInt()
          _tmpIsCommentRequired = _tmp_2 != 0
          val _tmpIdEventCategory: String?
          if (_stmt.isNull(_columnIndexOfIdEventCategory)) {
            _tmpIdEventCategory = null
          } else {
            _tmpIdEventCategory = _stmt.getText(_columnIndexOfIdEventCategory)
          }
          val _tmpCanBeCreated: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfCanBeCreated).toInt()
          _tmpCanBeCreated = _tmp_3 != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          _item =
              EventDefinition(_tmpId,_tmpLabel,_tmpType,_tmpLogoSvg,_tmpIsPictureRequired,_tmpIsSignatureRequired,_tmpIsCommentRequired,_tmpIdEventCategory,_tmpCanBeCreated,_tmpArchivedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, even when reading or converting a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the single row whose id matches. When no row matches, the query throws instead of
   * emitting null, and this also happens after the row is deleted, because the deletion re-runs
   * the query.
   */
  public override fun getById(id: String): Flow<EventDefinition> {
    val _sql: String =
        "\n        SELECT * FROM event_definition\n            WHERE id = ?\n            ORDER BY label ASC\n    "
    return createFlow(__db, false, arrayOf("event_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfIsPictureRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_picture_required")
        val _columnIndexOfIsSignatureRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_signature_required")
        val _columnIndexOfIsCommentRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_comment_required")
        val _columnIndexOfIdEventCategory: Int = getColumnIndexOrThrow(_stmt, "id_event_category")
        val _columnIndexOfCanBeCreated: Int = getColumnIndexOrThrow(_stmt, "can_be_created")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archived_at")
        val _result: EventDefinition
        // Only the first row is read; any further rows are ignored.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpType: EventDefinitionType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = stringToEventDefinitionType(_stmt.getText(_columnIndexOfType))
          }
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpIsPictureRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPictureRequired).toInt()
          _tmpIsPictureRequired = _tmp != 0
          val _tmpIsSignatureRequired: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSignatureRequired).toInt()
          _tmpIsSignatureRequired = _tmp_1 != 0
          val _tmpIsCommentRequired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCommentRequired).toInt()
          _tmpIsCommentRequired = _tmp_2 != 0
          val _tmpIdEventCategory: String?
          if (_stmt.isNull(_columnIndexOfIdEventCategory)) {
            _tmpIdEventCategory = null
          } else {
            _tmpIdEventCategory = _stmt.getText(_columnIndexOfIdEventCategory)
          }
          val _tmpCanBeCreated: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfCanBeCreated).toInt()
          _tmpCanBeCreated = _tmp_3 != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          _result =
              EventDefinition(_tmpId,_tmpLabel,_tmpType,_tmpLogoSvg,_tmpIsPictureRequired,_tmpIsSignatureRequired,_tmpIsCommentRequired,_tmpIdEventCategory,_tmpCanBeCreated,_tmpArchivedAt)
        } else {
          // error throws IllegalStateException, which ends the Flow with a failure.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.velmenia.dev.appmobile.`data`.local.database.entities.core.event.eventDefinition.EventDefinition'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the definitions of one type in one category that can be created and are not archived,
   * sorted by label.
   */
  public override
      fun getByTypeAndIdCategoryAndCanBeCreated(type: EventDefinitionType, idCategory: String?):
      Flow<List<EventDefinition>> {
    // The category test uses IS rather than =, because = never matches NULL. With IS, a null
    // idCategory returns only definitions that have no category, while "c1" returns only rows
    // whose id_event_category is exactly "c1".
    val _sql: String =
        "\n        SELECT * FROM event_definition\n            WHERE type = ?\n                AND id_event_category is ?\n                AND can_be_created = 1\n                AND archived_at IS NULL\n            ORDER BY label ASC\n    "
    return createFlow(__db, false, arrayOf("event_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The type is bound as its constant name so that it matches the text stored by the upsert.
        _stmt.bindText(_argIndex, eventDefinitionTypeToString(type))
        _argIndex = 2
        // Binding SQL NULL here is what lets the IS test match rows that have no category.
        if (idCategory == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, idCategory)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfIsPictureRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_picture_required")
        val _columnIndexOfIsSignatureRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_signature_required")
        val _columnIndexOfIsCommentRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_comment_required")
        val _columnIndexOfIdEventCategory: Int = getColumnIndexOrThrow(_stmt, "id_event_category")
        val _columnIndexOfCanBeCreated: Int = getColumnIndexOrThrow(_stmt, "can_be_created")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archived_at")
        val _result: MutableList<EventDefinition> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventDefinition
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpType: EventDefinitionType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = stringToEventDefinitionType(_stmt.getText(_columnIndexOfType))
          }
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpIsPictureRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPictureRequired).toInt()
          _tmpIsPictureRequired = _tmp != 0
          val _tmpIsSignatureRequired: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSignatureRequired).toInt()
          _tmpIsSignatureRequired = _tmp_1 != 0
          val _tmpIsCommentRequired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCommentRequired).toInt()
          _tmpIsCommentRequired = _tmp_2 != 0
          val _tmpIdEventCategory: String?
          if (_stmt.isNull(_columnIndexOfIdEventCategory)) {
            _tmpIdEventCategory = null
          } else {
            _tmpIdEventCategory = _stmt.getText(_columnIndexOfIdEventCategory)
          }
          val _tmpCanBeCreated: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfCanBeCreated).toInt()
          _tmpCanBeCreated = _tmp_3 != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          _item =
              EventDefinition(_tmpId,_tmpLabel,_tmpType,_tmpLogoSvg,_tmpIsPictureRequired,_tmpIsSignatureRequired,_tmpIsCommentRequired,_tmpIdEventCategory,_tmpCanBeCreated,_tmpArchivedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same filter as the category variant but with no category test, so it returns definitions from
   * every category, including those with none.
   */
  public override fun getByTypeAndCanBeCreated(type: EventDefinitionType):
      Flow<List<EventDefinition>> {
    val _sql: String =
        "\n        SELECT * FROM event_definition\n            WHERE type = ?\n                AND can_be_created = 1\n                AND archived_at IS NULL\n            ORDER BY label ASC\n    "
    return createFlow(__db, false, arrayOf("event_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The type is bound through the same converter the upsert uses, so the text comparison
        // matches the stored values.
        _stmt.bindText(_argIndex, eventDefinitionTypeToString(type))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfIsPictureRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_picture_required")
        val _columnIndexOfIsSignatureRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_signature_required")
        val _columnIndexOfIsCommentRequired: Int = getColumnIndexOrThrow(_stmt,
            "is_comment_required")
        val _columnIndexOfIdEventCategory: Int = getColumnIndexOrThrow(_stmt, "id_event_category")
        val _columnIndexOfCanBeCreated: Int = getColumnIndexOrThrow(_stmt, "can_be_created")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archived_at")
        val _result: MutableList<EventDefinition> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventDefinition
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpType: EventDefinitionType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = stringToEventDefinitionType(_stmt.getText(_columnIndexOfType))
          }
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpIsPictureRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPictureRequired).toInt()
          _tmpIsPictureRequired = _tmp != 0
          val _tmpIsSignatureRequired: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSignatureRequired).toInt()
          _tmpIsSignatureRequired = _tmp_1 != 0
          val _tmpIsCommentRequired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCommentRequired).toInt()
          _tmpIsCommentRequired = _tmp_2 != 0
          val _tmpIdEventCategory: String?
          if (_stmt.isNull(_columnIndexOfIdEventCategory)) {
            _tmpIdEventCategory = null
          } else {
            _tmpIdEventCategory = _stmt.getText(_columnIndexOfIdEventCategory)
          }
          val _tmpCanBeCreated: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfCanBeCreated).toInt()
          _tmpCanBeCreated = _tmp_3 != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          _item =
              EventDefinition(_tmpId,_tmpLabel,_tmpType,_tmpLogoSvg,_tmpIsPictureRequired,_tmpIsSignatureRequired,_tmpIsCommentRequired,_tmpIdEventCategory,_tmpCanBeCreated,_tmpArchivedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one write transaction. Every Flow above re-runs afterwards: getAll emits
   * an empty list, and getById fails because its row is gone.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM event_definition"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A single step runs the DELETE; it returns no rows, so the result of step is not needed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Exhaustive when over the enum, so adding a constant to EventDefinitionType fails to compile
   * until a branch is added here.
   */
  private fun eventDefinitionTypeToString(`value`: EventDefinitionType): String = when (`value`)
      {
    EventDefinitionType.PRODUCER -> "PRODUCER"
    EventDefinitionType.CONTAINER -> "CONTAINER"
    EventDefinitionType.PRODUCING_PLACE -> "PRODUCING_PLACE"
    EventDefinitionType.BULKY -> "BULKY"
    EventDefinitionType.PLACE -> "PLACE"
    EventDefinitionType.VEHICLE -> "VEHICLE"
  }

  /**
   * Reverse of eventDefinitionTypeToString and must list the same names. The match is
   * case-sensitive, so "bulky" throws IllegalArgumentException just as an unknown name does.
   */
  private fun stringToEventDefinitionType(`value`: String): EventDefinitionType = when (`value`) {
    "CONTAINER" -> EventDefinitionType.CONTAINER
    "PRODUCING_PLACE" -> EventDefinitionType.PRODUCING_PLACE
    "PRODUCER" -> EventDefinitionType.PRODUCER
    "BULKY" -> EventDefinitionType.BULKY
    "PLACE" -> EventDefinitionType.PLACE
    "VEHICLE" -> EventDefinitionType.VEHICLE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
  }

  /**
   * Reports no converter classes; the enum mapping is handled by the two private functions above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

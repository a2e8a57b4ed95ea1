/*
 * Implements the map comment DAO on a RoomDatabase and stores each comment as id, content and a
 * geoPoint text column. Writes run inside performSuspending transactions. They use an upsert
 * adapter that pairs an INSERT with an UPDATE keyed on id. getAll returns a Flow that re-queries
 * map_comment. One converter turns GeoPointAddressed into text on write and back on read, so
 * fromModel and toModel have to agree.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.velmenia.dev.appmobile.data.local.database.converters.GeoPointAddressedConverter
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

internal class MapCommentDAO_Impl(
    __db: RoomDatabase,
) : MapCommentDAO {
  private val __db: RoomDatabase

  /**
   * Tries the INSERT first and runs the UPDATE when the id already exists, so one call covers new
   * and known comments.
   */
  private val __upsertAdapterOfMapComment: EntityUpsertAdapter<MapComment>

  /**
   * Created here rather than supplied by the database, which is why requiredConverters below is
   * empty.
   */
  private val geoPointAddressedConverter: GeoPointAddressedConverter =
      GeoPointAddressedConverter()

  init {
    this.__db = __db
    this.__upsertAdapterOfMapComment = EntityUpsertAdapter<MapComment>(object : EntityInsertAdapter<MapComment>() {
      protected override fun createQuery(): String = "INSERT INTO `map_comment` (`id`,`content`,`geoPoint`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MapComment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.content)
        val _tmp: String = geoPointAddressedConverter.fromModel(entity.geoPoint)
        statement.bindText(3, _tmp)
      }
    }, object : EntityDeleteOrUpdateAdapter<MapComment>() {
      // Binds the id twice, once as the new value and once for WHERE; e.g. upserting id "c1" over
      // an existing "c1" replaces only content and geoPoint.
      protected override fun createQuery(): String = "UPDATE `map_comment` SET `id` = ?,`content` = ?,`geoPoint` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MapComment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.content)
        val _tmp: String = geoPointAddressedConverter.fromModel(entity.geoPoint)
        statement.bindText(3, _tmp)
        statement.bindText(4, entity.id)
      }
    })
  }

  /**
   * Runs as a writable transaction: if one comment in the list fails, none of the list is kept. An
   * empty list writes nothing.
   */
  public override suspend fun upsertMany(mapComments: List<MapComment>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMapComment.upsert(_connection, mapComments)
  }

  public override fun getAll(): Flow<List<MapComment>> {
    val _sql: String = """
        |
        |        SELECT * FROM map_comment
        |    
        """.trimMargin()
    // Tied to map_comment, so every write there, including deleteAll, makes collectors receive a
    // freshly queried list.
    return createFlow(__db, false, arrayOf("map_comment")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run; a missing column throws rather than
        // reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfGeoPoint: Int = getColumnIndexOrThrow(_stmt, "geoPoint")
        val _result: MutableList<MapComment> = mutableListOf()
        // Builds one MapComment per row; an empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: MapComment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpGeoPoint: GeoPointAddressed
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGeoPoint)
          _tmpGeoPoint = geoPointAddressedConverter.toModel(_tmp)
          _item = MapComment(_tmpId,_tmpContent,_tmpGeoPoint)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when a column lookup or conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Clears every comment in a writable transaction, after which getAll collectors get an empty
   * list.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM map_comment"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}

/*
 * Stores planned itineraries in table itinerary, with route_parts_loaded kept as 1 or 0. getById
 * is a Flow that is re-queried on each change to the table. upsert writes one itinerary whole,
 * insertMany adds only the ids not yet stored, and deleteAll empties the table. Each write runs in
 * its own Room write transaction.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary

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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ItineraryDAO_Impl(
  __db: RoomDatabase,
) : ItineraryDAO {
  private val __db: RoomDatabase = __db

  /**
   * OR IGNORE turns a duplicate id into a silent no-op for that row only: inserting ("a", false)
   * over a stored ("a", true) keeps true, while the other rows of the list still go in.
   */
  private val __insertAdapterOfItinerary: EntityInsertAdapter<Itinerary> = object : EntityInsertAdapter<Itinerary>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `itinerary` (`id`,`route_parts_loaded`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Itinerary) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, if (entity.routePartsLoaded) 1L else 0L)
    }
  }

  private val __upsertAdapterOfItinerary: EntityUpsertAdapter<Itinerary> = EntityUpsertAdapter<Itinerary>(object : EntityInsertAdapter<Itinerary>() {
    protected override fun createQuery(): String =
        "INSERT INTO `itinerary` (`id`,`route_parts_loaded`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Itinerary) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, if (entity.routePartsLoaded) 1L else 0L)
    }
  }, object : EntityDeleteOrUpdateAdapter<Itinerary>() {
    // This is the update half of the upsert. On a duplicate id the whole row is rewritten, so
    // upsert("a", false) does reset a loaded flag to false.
    protected override fun createQuery(): String =
        "UPDATE `itinerary` SET `id` = ?,`route_parts_loaded` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Itinerary) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, if (entity.routePartsLoaded) 1L else 0L)
      statement.bindText(3, entity.id)
    }
  })

  public override fun getById(id: String): Flow<Itinerary?> {
    val _sql: String = "SELECT * FROM itinerary WHERE id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("itinerary")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoutePartsLoaded: Int = getColumnIndexOrThrow(_stmt, "route_parts_loaded")
        // LIMIT 1 and the single step mean at most one row is read; no match gives null rather
        // than an error.
        val _result: Itinerary?
        if (_stmt.step()) {
          // Any non-zero stored value reads as true.
          _result = Itinerary(_stmt.getText(_columnIndexOfId), _stmt.getLong(_columnIndexOfRoutePartsLoaded).toInt() != 0)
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
   * Unlike insertMany, this overwrites an existing row.
   */
  public override suspend fun upsert(itinerary: Itinerary): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfItinerary.upsert(_connection, itinerary)
  }

  public override suspend fun insertMany(itineraries: List<Itinerary>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfItinerary.insert(_connection, itineraries)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM itinerary")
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

/*
 * Backs OutletDAO with Room's SQLite statement API over the one RoomDatabase passed in. Writes run
 * through performSuspending as write transactions, and the upsert uses an adapter built once in
 * init. Reads are Flows from createFlow, which runs the query again whenever a table in its list
 * changes. Each query prepares a statement, binds its arguments and steps through the rows. It
 * rebuilds each Outlet, with its GeoPointAddressed, from the geo_point_ columns, and closes the
 * statement in finally even when reading throws.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.outlet

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class OutletDAO_Impl(
  __db: RoomDatabase,
) : OutletDAO {
  private val __db: RoomDatabase

  /**
   * Pairs an INSERT with an UPDATE keyed by id: upsert tries the insert for each row and runs the
   * update instead when that id already exists.
   */
  private val __upsertAdapterOfOutlet: EntityUpsertAdapter<Outlet>
  init {
    this.__db = __db
    this.__upsertAdapterOfOutlet = EntityUpsertAdapter<Outlet>(object : EntityInsertAdapter<Outlet>() {
      protected override fun createQuery(): String =
          "INSERT INTO `outlet` (`id`,`label`,`geo_point_lat`,`geo_point_lon`,`geo_point_address`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Outlet) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpGeoPoint: GeoPointAddressed = entity.geoPoint
        statement.bindDouble(3, _tmpGeoPoint.lat)
        statement.bindDouble(4, _tmpGeoPoint.lon)
        val _tmpAddress: String? = _tmpGeoPoint.address
        // A null address is stored as SQL NULL, which the readers below turn back into null rather
        // than text.
        if (_tmpAddress == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Outlet>() {
      protected override fun createQuery(): String =
          "UPDATE `outlet` SET `id` = ?,`label` = ?,`geo_point_lat` = ?,`geo_point_lon` = ?,`geo_point_address` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Outlet) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpGeoPoint: GeoPointAddressed = entity.geoPoint
        statement.bindDouble(3, _tmpGeoPoint.lat)
        statement.bindDouble(4, _tmpGeoPoint.lon)
        val _tmpAddress: String? = _tmpGeoPoint.address
        if (_tmpAddress == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress)
        }
        // The sixth parameter is the WHERE key, and it is the same id bound first, so an update
        // never changes a row's id.
        statement.bindText(6, entity.id)
      }
    })
  }

  /**
   * false marks the work as not read-only and true wraps it in one transaction, so the list is
   * written together and a failing row leaves none of it applied.
   */
  public override suspend fun upsertMany(outlets: List<Outlet>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOutlet.upsert(_connection, outlets)
  }

  /**
   * Watches both outlet and round, so changing a round's id_outlet makes the flow emit again, as
   * does editing the outlet. The inner join gives an empty list when the round id is unknown or
   * its id_outlet matches no outlet; a round "r1" with id_outlet null yields [].
   */
  public override fun getByIdRound(idRound: String): Flow<List<Outlet>> =
      createFlow(__db, false, arrayOf("outlet", "round")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT outlet.* FROM outlet INNER JOIN round ON round.id_outlet = outlet.id WHERE round.id = ?")
    try {
      _stmt.bindText(1, idRound)
      val _result: MutableList<Outlet> = mutableListOf()
      while (_stmt.step()) {
        // Column indexes are looked up per row here, so with no matching row none are resolved.
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "geo_point_address")
        _result.add(Outlet(_stmt.getText(getColumnIndexOrThrow(_stmt, "id")), _stmt.getText(getColumnIndexOrThrow(_stmt, "label")),
            GeoPointAddressed(_stmt.getDouble(getColumnIndexOrThrow(_stmt, "geo_point_lat")), _stmt.getDouble(getColumnIndexOrThrow(_stmt, "geo_point_lon")),
                if (_stmt.isNull(_columnIndexOfAddress)) null else _stmt.getText(_columnIndexOfAddress))))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getAll(): Flow<List<Outlet>> {
    val _sql: String = """
        |
        |        SELECT * FROM outlet
        |            ORDER BY label DESC
        |    
        """.trimMargin()
    // ORDER BY label DESC uses SQLite's default binary comparison, so labels "Beta", "alpha" and
    // "Zeta" come out as "alpha", "Zeta", "Beta", because lowercase codes sort above uppercase.
    return createFlow(__db, false, arrayOf("outlet")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved once before the loop, and getColumnIndexOrThrow fails if the result
        // lacks a column the entity needs.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "geo_point_lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "geo_point_lon")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "geo_point_address")
        val _result: MutableList<Outlet> = mutableListOf()
        while (_stmt.step()) {
          val _item: Outlet
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpGeoPoint: GeoPointAddressed
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          _tmpGeoPoint = GeoPointAddressed(_tmpLat,_tmpLon,_tmpAddress)
          _item = Outlet(_tmpId,_tmpLabel,_tmpGeoPoint)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getById(id: String): Flow<Outlet?> {
    val _sql: String = """
        |
        |        SELECT * FROM outlet
        |            WHERE id = ?
        |    
        """.trimMargin()
    // Since id is the primary key, at most one row matches, so only the first step is read; an
    // unknown id emits null instead of throwing.
    return createFlow(__db, false, arrayOf("outlet")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "geo_point_lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "geo_point_lon")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "geo_point_address")
        val _result: Outlet?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpGeoPoint: GeoPointAddressed
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          _tmpGeoPoint = GeoPointAddressed(_tmpLat,_tmpLon,_tmpAddress)
          _result = Outlet(_tmpId,_tmpLabel,_tmpGeoPoint)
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
   * One step runs the DELETE, which removes every row. Each open outlet flow then emits again,
   * getting an empty list or, from getById, null.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM outlet"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column is text or a double stored directly, so no type converter is
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

package com.velmenia.dev.appmobile.data.local.database.entities.core.depot

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class DepotDAO_Impl(
  __db: RoomDatabase,
) : DepotDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfDepot: EntityUpsertAdapter<Depot>
  init {
    this.__db = __db
    this.__upsertAdapterOfDepot = EntityUpsertAdapter<Depot>(object : EntityInsertAdapter<Depot>() {
      protected override fun createQuery(): String =
          "INSERT INTO `depot` (`id`,`label`,`geo_point_lat`,`geo_point_lon`,`geo_point_address`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Depot) {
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
      }
    }, object : EntityDeleteOrUpdateAdapter<Depot>() {
      protected override fun createQuery(): String =
          "UPDATE `depot` SET `id` = ?,`label` = ?,`geo_point_lat` = ?,`geo_point_lon` = ?,`geo_point_address` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Depot) {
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
        statement.bindText(6, entity.id)
      }
    })
  }

  public override suspend fun upsertMany(depots: List<Depot>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __upsertAdapterOfDepot.upsert(_connection, depots)
  }

  public override fun getAll(): Flow<List<Depot>> {
    val _sql: String = "\n        SELECT * FROM depot\n            ORDER BY label DESC\n    "
    return createFlow(__db, false, arrayOf("depot")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "geo_point_lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "geo_point_lon")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "geo_point_address")
        val _result: MutableList<Depot> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depot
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
          _tmpGeoPoint = GeoPointAddressed(_tmpLat, _tmpLon, _tmpAddress)
          _item = Depot(_tmpId, _tmpLabel, _tmpGeoPoint)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM depot"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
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

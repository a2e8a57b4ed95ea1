package com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated

import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class PoiDAO_Impl(
  __db: RoomDatabase,
) : PoiDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfPoi: EntityUpsertAdapter<Poi>
  init {
    this.__db = __db
    this.__upsertAdapterOfPoi = EntityUpsertAdapter<Poi>(object : EntityInsertAdapter<Poi>() {
      protected override fun createQuery(): String =
          "INSERT INTO `poi` (`id`,`label`,`id_poi_definition`,`geo_point_lat`,`geo_point_lon`,`geo_point_address`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Poi) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        statement.bindText(3, entity.idPoiDefinition)
        val _tmpGeoPoint: GeoPointAddressed = entity.geoPoint
        statement.bindDouble(4, _tmpGeoPoint.lat)
        statement.bindDouble(5, _tmpGeoPoint.lon)
        val _tmpAddress: String? = _tmpGeoPoint.address
        if (_tmpAddress == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAddress)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Poi>() {
      protected override fun createQuery(): String =
          "UPDATE `poi` SET `id` = ?,`label` = ?,`id_poi_definition` = ?,`geo_point_lat` = ?,`geo_point_lon` = ?,`geo_point_address` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Poi) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        statement.bindText(3, entity.idPoiDefinition)
        val _tmpGeoPoint: GeoPointAddressed = entity.geoPoint
        statement.bindDouble(4, _tmpGeoPoint.lat)
        statement.bindDouble(5, _tmpGeoPoint.lon)
        val _tmpAddress: String? = _tmpGeoPoint.address
        if (_tmpAddress == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAddress)
        }
        statement.bindText(7, entity.id)
      }
    })
  }

  public override suspend fun upsertMany(pois: List<Poi>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __upsertAdapterOfPoi.upsert(_connection, pois)
  }

  public override fun getManyByIdPoiDefinition(idPoiDefinition: String): Flow<List<Poi>> {
    val _sql: String = """
        |
        |        SELECT * FROM poi
        |            WHERE id_poi_definition = ?
        |            ORDER BY label DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("poi")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idPoiDefinition)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfIdPoiDefinition: Int = getColumnIndexOrThrow(_stmt, "id_poi_definition")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "geo_point_lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "geo_point_lon")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "geo_point_address")
        val _result: MutableList<Poi> = mutableListOf()
        while (_stmt.step()) {
          val _item: Poi
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIdPoiDefinition: String
          _tmpIdPoiDefinition = _stmt.getText(_columnIndexOfIdPoiDefinition)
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
          val _tmpGeoPoint: GeoPointAddressed = GeoPointAddressed(_tmpLat, _tmpLon, _tmpAddress)
          _item =
              Poi(_tmpId, _tmpLabel, _tmpIdPoiDefinition, _tmpGeoPoint)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCountByIdPoiDefinition(idPoiDefinition: String): Flow<Int> {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM poi
        |            WHERE id_poi_definition = ?
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("poi")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idPoiDefinition)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM poi"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteManyByIdPoiDefinition(idPoiDefinition: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM poi
        |            WHERE id_poi_definition = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, idPoiDefinition)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

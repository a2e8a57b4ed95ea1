package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.utils.geo.GeoPoint

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VehiclePositionDAO_Impl(
  __db: RoomDatabase,
) : VehiclePositionDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfVehiclePosition: EntityUpsertAdapter<VehiclePosition>

  init {
    this.__db = __db
    this.__upsertAdapterOfVehiclePosition = EntityUpsertAdapter<VehiclePosition>(object : EntityInsertAdapter<VehiclePosition>() {
      protected override fun createQuery(): String = "INSERT INTO `vehicle_position` (`id`,`speed`,`precision`,`bearing`,`time`,`is_sent`,`id_round_realised`,`geo_point_lat`,`geo_point_lon`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VehiclePosition) {
        statement.bindText(1, entity.id)
        statement.bindDouble(2, entity.speed.toDouble())
        statement.bindDouble(3, entity.precision.toDouble())
        statement.bindDouble(4, entity.bearing.toDouble())
        statement.bindLong(5, entity.timeStamp)
        val _tmp: Int = if (entity.isSent) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.idRoundRealised)
        val _tmpGeoPoint: GeoPoint = entity.geoPoint
        statement.bindDouble(8, _tmpGeoPoint.lat)
        statement.bindDouble(9, _tmpGeoPoint.lon)
      }
    }, object : EntityDeleteOrUpdateAdapter<VehiclePosition>() {
      protected override fun createQuery(): String = "UPDATE `vehicle_position` SET `id` = ?,`speed` = ?,`precision` = ?,`bearing` = ?,`time` = ?,`is_sent` = ?,`id_round_realised` = ?,`geo_point_lat` = ?,`geo_point_lon` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VehiclePosition) {
        statement.bindText(1, entity.id)
        statement.bindDouble(2, entity.speed.toDouble())
        statement.bindDouble(3, entity.precision.toDouble())
        statement.bindDouble(4, entity.bearing.toDouble())
        statement.bindLong(5, entity.timeStamp)
        val _tmp: Int = if (entity.isSent) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.idRoundRealised)
        val _tmpGeoPoint: GeoPoint = entity.geoPoint
        statement.bindDouble(8, _tmpGeoPoint.lat)
        statement.bindDouble(9, _tmpGeoPoint.lon)
        statement.bindText(10, entity.id)
      }
    })
  }

  public override suspend fun upsert(vehiclePosition: VehiclePosition): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfVehiclePosition.upsert(_connection, vehiclePosition)
  }

  public override fun getByIdRoundRealisationAndNotSent(id: String): Flow<List<VehiclePosition>> {
    val _sql: String = """
        |
        |        SELECT * FROM vehicle_position
        |            WHERE id_round_realised = ? AND is_sent = 0
        |    
        """
            .trimMargin()
    return createFlow(__db, false, arrayOf("vehicle_position")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfPrecision: Int = getColumnIndexOrThrow(_stmt, "precision")
        val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIsSent: Int = getColumnIndexOrThrow(_stmt, "is_sent")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        val _columnIndexOfGeoPoint: Int = getColumnIndexOrThrow(_stmt, "geo_point_lat")
        val _columnIndexOfGeoPoint_1: Int = getColumnIndexOrThrow(_stmt, "geo_point_lon")
        val _result: MutableList<VehiclePosition> = mutableListOf()
        while (_stmt.step()) {
          val _item: VehiclePosition
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSpeed: Float
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          val _tmpPrecision: Float
          _tmpPrecision = _stmt.getDouble(_columnIndexOfPrecision).toFloat()
          val _tmpBearing: Float
          _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpIsSent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSent).toInt()
          _tmpIsSent = _tmp != 0
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
          val _tmpGeoPoint: GeoPoint
          val _tmpGeoPoint_1: Double
          _tmpGeoPoint_1 = _stmt.getDouble(_columnIndexOfGeoPoint)
          val _tmpGeoPoint_2: Double
          _tmpGeoPoint_2 = _stmt.getDouble(_columnIndexOfGeoPoint_1)
          _tmpGeoPoint = com.velmenia.dev.appmobile.utils.geo.GeoPoint(_tmpGeoPoint_1,
              _tmpGeoPoint_2)
          _item = VehiclePosition(_tmpId,_tmpSpeed,_tmpGeoPoint,_tmpPrecision,_tmpBearing,_tmpTimeStamp,_tmpIsSent,_tmpIdRoundRealised)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getGeoPointsByIdByRoundRealisation(id: String): Flow<List<GeoPoint>> {
    val _sql: String = """
        |
        |        SELECT geo_point_lat AS lat, geo_point_lon AS lon FROM vehicle_position
        |            WHERE id_round_realised = ?
        |            ORDER BY time
        |    
        """
            .trimMargin()
    return createFlow(__db, false, arrayOf("vehicle_position")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: MutableList<GeoPoint> = mutableListOf()
        while (_stmt.step()) {
          val _item: GeoPoint
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(0)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(1)
          _item = com.velmenia.dev.appmobile.utils.geo.GeoPoint(_tmpLat, _tmpLon)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateManyIsSent(ids: List<String>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        UPDATE vehicle_position\n")
    _stringBuilder.append("            SET is_sent = 1\n")
    _stringBuilder.append("            WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM vehicle_position"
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

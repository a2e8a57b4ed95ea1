package com.velmenia.dev.appmobile.data.local.database.entities.core.stream

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class StreamDAO_Impl(
  __db: RoomDatabase,
) : StreamDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfStream: EntityUpsertAdapter<Stream>
  init {
    this.__db = __db
    this.__upsertAdapterOfStream = EntityUpsertAdapter<Stream>(object : EntityInsertAdapter<Stream>() {
      protected override fun createQuery(): String = "INSERT INTO `stream` (`id`,`label`,`color`,`logo_svg`,`volumic_mass`,`bsd_type`,`code`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Stream) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        statement.bindText(3, entity.color)
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLogoSvg)
        }
        val _tmpVolumicMass: Float? = entity.volumicMass
        if (_tmpVolumicMass == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpVolumicMass.toDouble())
        }
        val _tmpBsdType: BsdType? = entity.bsdType
        if (_tmpBsdType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, __BsdType_enumToString(_tmpBsdType))
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCode)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Stream>() {
      protected override fun createQuery(): String = "UPDATE `stream` SET `id` = ?,`label` = ?,`color` = ?,`logo_svg` = ?,`volumic_mass` = ?,`bsd_type` = ?,`code` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Stream) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        statement.bindText(3, entity.color)
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLogoSvg)
        }
        val _tmpVolumicMass: Float? = entity.volumicMass
        if (_tmpVolumicMass == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpVolumicMass.toDouble())
        }
        val _tmpBsdType: BsdType? = entity.bsdType
        if (_tmpBsdType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, __BsdType_enumToString(_tmpBsdType))
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCode)
        }
        statement.bindText(8, entity.id)
      }
    })
  }

  public override suspend fun upsertMany(streams: List<Stream>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfStream.upsert(_connection, streams)
  }

  public override fun getById(id: String): Flow<Stream> {
    val _sql: String = "\n"  +
            "        SELECT * FROM stream\n" +
            "            WHERE id = ?\n" +
            "    "
    return createFlow(__db, false, arrayOf("stream")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfVolumicMass: Int = getColumnIndexOrThrow(_stmt, "volumic_mass")
        val _columnIndexOfBsdType: Int = getColumnIndexOrThrow(_stmt, "bsd_type")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _result: Stream
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpVolumicMass: Float?
          if (_stmt.isNull(_columnIndexOfVolumicMass)) {
            _tmpVolumicMass = null
          } else {
            _tmpVolumicMass = _stmt.getDouble(_columnIndexOfVolumicMass).toFloat()
          }
          val _tmpBsdType: BsdType?
          if (_stmt.isNull(_columnIndexOfBsdType)) {
            _tmpBsdType = null
          } else {
            _tmpBsdType = __BsdType_stringToEnum(_stmt.getText(_columnIndexOfBsdType))
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _result = Stream(_tmpId, _tmpLabel, _tmpColor, _tmpLogoSvg, _tmpVolumicMass, _tmpBsdType, _tmpCode)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.velmenia.dev.appmobile.`data`.local.database.entities.core.stream.Stream'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByIdProducingPlace(idProducingPlace: String): Flow<List<Stream>> {
    val _sql: String = "\n"  +
            "        SELECT stream.* FROM stream\n" +
            "            JOIN container ON container.id_stream = stream.id\n" +
            "            WHERE container.id_producing_place = ?\n" +
            "    "
    return createFlow(__db, false, arrayOf("stream", "container")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idProducingPlace)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfVolumicMass: Int = getColumnIndexOrThrow(_stmt, "volumic_mass")
        val _columnIndexOfBsdType: Int = getColumnIndexOrThrow(_stmt, "bsd_type")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _result: MutableList<Stream> = mutableListOf()
        while (_stmt.step()) {
          val _item: Stream
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpVolumicMass: Float?
          if (_stmt.isNull(_columnIndexOfVolumicMass)) {
            _tmpVolumicMass = null
          } else {
            _tmpVolumicMass = _stmt.getDouble(_columnIndexOfVolumicMass).toFloat()
          }
          val _tmpBsdType: BsdType?
          if (_stmt.isNull(_columnIndexOfBsdType)) {
            _tmpBsdType = null
          } else {
            _tmpBsdType = __BsdType_stringToEnum(_stmt.getText(_columnIndexOfBsdType))
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _item = Stream(_tmpId,_tmpLabel,_tmpColor,_tmpLogoSvg,_tmpVolumicMass,_tmpBsdType,_tmpCode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): Flow<List<Stream>> {
    val _sql: String = "\n        SELECT * FROM stream  \n    "
    return createFlow(__db, false, arrayOf("stream")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _columnIndexOfVolumicMass: Int = getColumnIndexOrThrow(_stmt, "volumic_mass")
        val _columnIndexOfBsdType: Int = getColumnIndexOrThrow(_stmt, "bsd_type")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _result: MutableList<Stream> = mutableListOf()
        while (_stmt.step()) {
          val _item: Stream
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpVolumicMass: Float?
          if (_stmt.isNull(_columnIndexOfVolumicMass)) {
            _tmpVolumicMass = null
          } else {
            _tmpVolumicMass = _stmt.getDouble(_columnIndexOfVolumicMass).toFloat()
          }
          val _tmpBsdType: BsdType?
          if (_stmt.isNull(_columnIndexOfBsdType)) {
            _tmpBsdType = null
          } else {
            _tmpBsdType = __BsdType_stringToEnum(_stmt.getText(_columnIndexOfBsdType))
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _item = Stream(_tmpId,_tmpLabel,_tmpColor,_tmpLogoSvg,_tmpVolumicMass,_tmpBsdType,_tmpCode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM stream"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun __BsdType_enumToString(_value: BsdType): String = when (_value) {
    BsdType.BSDD -> "BSDD"
    BsdType.DASRI -> "DASRI"
  }

  private fun __BsdType_stringToEnum(_value: String): BsdType = when (_value) {
    "BSDD" -> BsdType.BSDD
    "DASRI" -> BsdType.DASRI
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

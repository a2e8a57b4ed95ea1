package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class BsdDAO_Impl(
  __db: RoomDatabase,
) : BsdDAO {
  private val db: RoomDatabase

  private val __upsertAdapterOfBsd: EntityUpsertAdapter<Bsd>
  init {
    this.db = __db
    this.__upsertAdapterOfBsd = EntityUpsertAdapter<Bsd>(object : EntityInsertAdapter<Bsd>() {
      protected override fun createQuery(): String =
          "INSERT INTO `bsd` (`id`,`is_signed`,`id_stream`,`id_trackdechets_waste_stream`,`id_producing_place`,`id_round_realised`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Bsd) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.isSigned) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpIdStream: String? = entity.idStream
        if (_tmpIdStream == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIdStream)
        }
        val _tmpIdTrackdechetsWasteStream: String? = entity.idTrackdechetsWasteStream
        if (_tmpIdTrackdechetsWasteStream == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpIdTrackdechetsWasteStream)
        }
        statement.bindText(5, entity.idProducingPlace)
        statement.bindText(6, entity.idRoundRealised)
      }
    }, object : EntityDeleteOrUpdateAdapter<Bsd>() {
      protected override fun createQuery(): String =
          "UPDATE `bsd` SET `id` = ?,`is_signed` = ?,`id_stream` = ?,`id_trackdechets_waste_stream` = ?,`id_producing_place` = ?,`id_round_realised` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Bsd) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.isSigned) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpIdStream: String? = entity.idStream
        if (_tmpIdStream == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIdStream)
        }
        val _tmpIdTrackdechetsWasteStream: String? = entity.idTrackdechetsWasteStream
        if (_tmpIdTrackdechetsWasteStream == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpIdTrackdechetsWasteStream)
        }
        statement.bindText(5, entity.idProducingPlace)
        statement.bindText(6, entity.idRoundRealised)
        statement.bindText(7, entity.id)
      }
    })
  }

  public override suspend fun upsert(bsd: Bsd): Unit = performSuspending(db, false, true) { _connection ->
    __upsertAdapterOfBsd.upsert(_connection, bsd)
  }

  public override suspend fun upsertMany(bsds: List<Bsd>): Unit = performSuspending(db, false, true) { _connection ->
    __upsertAdapterOfBsd.upsert(_connection, bsds)
  }

  public override fun countSignedByIdProducingPlace(idProducingPlace: String): Flow<Int> {
    val _sql: String = """
        |
        |        SELECT count(*) FROM bsd
        |            WHERE id_producing_place = ?
        |                AND is_signed = 1 
        |    
        """.trimMargin()
    return createFlow(db, false, arrayOf("bsd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idProducingPlace)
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

  public override fun getByIdProducingPlace(idProducingPlace: String): Flow<List<Bsd>> {
    val _sql: String = """
        |
        |        SELECT * FROM bsd
        |            WHERE id_producing_place = ?
        |    
        """.trimMargin()
    return createFlow(db, false, arrayOf("bsd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idProducingPlace)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsSigned: Int = getColumnIndexOrThrow(_stmt, "is_signed")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfIdTrackdechetsWasteStream: Int = getColumnIndexOrThrow(_stmt, "id_trackdechets_waste_stream")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        val _result: MutableList<Bsd> = mutableListOf()
        while (_stmt.step()) {
          val _item: Bsd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIsSigned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSigned).toInt()
          _tmpIsSigned = _tmp != 0
          val _tmpIdStream: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpIdStream = null
          } else {
            _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          }
          val _tmpIdTrackdechetsWasteStream: String?
          if (_stmt.isNull(_columnIndexOfIdTrackdechetsWasteStream)) {
            _tmpIdTrackdechetsWasteStream = null
          } else {
            _tmpIdTrackdechetsWasteStream = _stmt.getText(_columnIndexOfIdTrackdechetsWasteStream)
          }
          val _tmpIdProducingPlace: String
          _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
          _item = Bsd(_tmpId,_tmpIsSigned,_tmpIdStream,_tmpIdTrackdechetsWasteStream,_tmpIdProducingPlace,_tmpIdRoundRealised)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateIsSignedByIds(ids: List<String>, signed: Boolean): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        UPDATE bsd\n")
    _stringBuilder.append("            SET is_signed = ?\n")
    _stringBuilder.append("            WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (signed) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

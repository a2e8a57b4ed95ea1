package com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PoiDefinitionDAO_Impl(
  __db: RoomDatabase,
) : PoiDefinitionDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfPoiDefinition: EntityUpsertAdapter<PoiDefinition>
  init {
    this.__db = __db
    this.__upsertAdapterOfPoiDefinition = EntityUpsertAdapter<PoiDefinition>(object : EntityInsertAdapter<PoiDefinition>() {
      protected override fun createQuery(): String = "INSERT INTO `poi_definition` (`id`,`label`,`logo_svg`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PoiDefinition) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoSvg)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<PoiDefinition>() {
      protected override fun createQuery(): String = "UPDATE `poi_definition` SET `id` = ?,`label` = ?,`logo_svg` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PoiDefinition) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpLogoSvg: String? = entity.logoSvg
        if (_tmpLogoSvg == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoSvg)
        }
        statement.bindText(4, entity.id)
      }
    })
  }

  public override suspend fun upsertMany(poi: List<PoiDefinition>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPoiDefinition.upsert(_connection, poi)
  }

  public override fun getAll(): Flow<List<PoiDefinition>> {
    val _sql: String = """
        |
        |        SELECT * FROM poi_definition
        |            ORDER BY label DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("poi_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _result: MutableList<PoiDefinition> = mutableListOf()
        while (_stmt.step()) {
          val _item: PoiDefinition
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
          _item = PoiDefinition(_tmpId,_tmpLabel,_tmpLogoSvg)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getById(id: String): Flow<PoiDefinition?> {
    val _sql: String = """
        |
        |        SELECT * FROM poi_definition
        |            WHERE id = ?
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("poi_definition")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLogoSvg: Int = getColumnIndexOrThrow(_stmt, "logo_svg")
        val _result: PoiDefinition?
        if (_stmt.step()) {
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
          _result = PoiDefinition(_tmpId,_tmpLabel,_tmpLogoSvg)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM poi_definition"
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

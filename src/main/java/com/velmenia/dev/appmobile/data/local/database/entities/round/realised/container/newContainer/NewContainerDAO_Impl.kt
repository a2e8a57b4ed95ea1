package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.ContainerLastFillingRateConverter
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerLastFillingRate
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerWithIdProducingPlace

import javax.annotation.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NewContainerDAO_Impl(
  __db: RoomDatabase,
) : NewContainerDAO {
  private val db: RoomDatabase

  private val containerLastFillingRateConverter: ContainerLastFillingRateConverter =
      ContainerLastFillingRateConverter()

  private val __insertAdapterOfNewContainer: EntityInsertAdapter<NewContainer>

  init {
    this.db = __db
    this.__insertAdapterOfNewContainer = object : EntityInsertAdapter<NewContainer>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `new_container` (`id`,`is_sent`,`id_container`,`id_round_realised`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NewContainer) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.isSent) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.idContainer)
        statement.bindText(4, entity.idRoundRealised)
      }
    }
  }

  public override suspend fun insert(newContainer: NewContainer): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfNewContainer.insert(_connection, newContainer)
  }

  public override fun getWithContainerByIdRoundRealisedAndIsSent(idRoundRealised: String,
      isSent: Boolean): Flow<List<NewContainerWithContainer>> {
    val _sql: String = """
        |
        |        SELECT new_container.* FROM new_container
        |        INNER JOIN container ON new_container.id_container = container.id
        |            WHERE new_container.id_round_realised = ?
        |            AND new_container.is_sent = ?
        |            AND container.id_producing_place IS NOT NULL
        |    
        """.trimMargin()
    return createFlow(db, true, arrayOf("container", "new_container")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealised)
        _argIndex = 2
        val _tmp: Int = if (isSent) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsSent: Int = getColumnIndexOrThrow(_stmt, "is_sent")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        val _collectionContainer: ArrayMap<String, ContainerWithIdProducingPlace?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfIdContainer)
          _collectionContainer.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipcontainerAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerContainerWithIdProducingPlace(_connection,
            _collectionContainer)
        val _result: MutableList<NewContainerWithContainer> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: NewContainerWithContainer
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIsSent: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSent).toInt()
          _tmpIsSent = _tmp_1 != 0
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
          val _item: NewContainer = NewContainer(_tmpId,_tmpIsSent,_tmpIdContainer,_tmpIdRoundRealised)
          val _tmpContainerWithIdProducingPlaceCollection: ContainerWithIdProducingPlace?
          val _key: String = _stmt.getText(_columnIndexOfIdContainer)
          _tmpContainerWithIdProducingPlaceCollection = _collectionContainer.get(_key)
          if (_tmpContainerWithIdProducingPlaceCollection == null) {
            error("Relationship item 'container' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container' and entityColumn named 'id'.")
          }
          _item_1 = NewContainerWithContainer(_item, _tmpContainerWithIdProducingPlaceCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateManyIsSent(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.appendLine()
    _stringBuilder.append("        UPDATE new_container")
    _stringBuilder.appendLine()
    _stringBuilder.append("            SET is_sent = 1")
    _stringBuilder.appendLine()
    _stringBuilder.append("            WHERE id_container IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.appendLine()
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true) { _connection ->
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
  }

  private
      fun __fetchRelationshipcontainerAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerContainerWithIdProducingPlace(_connection:
      SQLiteConnection,
      _map: ArrayMap<String, ContainerWithIdProducingPlace?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipcontainerAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerContainerWithIdProducingPlace(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`label`,`resource_link`,`reference`,`id_container_definition`,`id_producing_place`,`id_stream`,`last_filling_rate` FROM `container` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _resultKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_resultKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfResourceLink: Int = 2
      val _columnIndexOfReference: Int = 3
      val _columnIndexOfIdContainerDefinition: Int = 4
      val _columnIndexOfIdProducingPlace: Int = 5
      val _columnIndexOfIdStream: Int = 6
      val _columnIndexOfLastFillingRate: Int = 7
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_resultKeyIndex)
        if (_map.containsKey(_key)) {
          val _item_1: ContainerWithIdProducingPlace
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpResourceLink: String?
          if (_stmt.isNull(_columnIndexOfResourceLink)) {
            _tmpResourceLink = null
          } else {
            _tmpResourceLink = _stmt.getText(_columnIndexOfResourceLink)
          }
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          val _tmpIdContainerDefinition: String
          _tmpIdContainerDefinition = _stmt.getText(_columnIndexOfIdContainerDefinition)
          val _tmpIdProducingPlace: String
          _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          val _tmpIdStream: String
          _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          val _tmpLastFillingRate: String?
          if (_stmt.isNull(_columnIndexOfLastFillingRate)) {
            _tmpLastFillingRate = null
          } else {
            _tmpLastFillingRate = _stmt.getText(_columnIndexOfLastFillingRate)
          }
          val _tmp_1: ContainerLastFillingRate?
          if (_tmpLastFillingRate == null) {
            _tmp_1 = null
          } else {
            _tmp_1 = containerLastFillingRateConverter.toModel(_tmpLastFillingRate)
          }
          _item_1 =
              ContainerWithIdProducingPlace(_tmpId,_tmpLabel,_tmpResourceLink,_tmpReference,_tmpIdContainerDefinition,_tmpIdProducingPlace,_tmpIdStream,_tmp_1)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

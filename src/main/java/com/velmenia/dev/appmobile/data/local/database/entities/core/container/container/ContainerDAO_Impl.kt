/*
 * Reads and writes rows of the container table through a Room database. Each row maps to a
 * Container, and most reads also attach the Stream and ContainerDefinition rows that its id_stream
 * and id_container_definition columns point to. Writes go through one upsert adapter that pairs an
 * INSERT with an UPDATE keyed on id, and both bind the same eight columns in the same order. Each
 * read returns a Flow that re-runs its query whenever one of the tables it lists changes. Reads
 * with relations step their result twice: a first pass gathers the distinct foreign keys into
 * maps, two fetch helpers fill those maps with one batched IN query each, and after a reset a
 * second pass builds the results, throwing if a referenced row is missing.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.container

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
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
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerCountByDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithIdProducingPlaceAndStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements ContainerDAO against the given RoomDatabase. No statement is kept between calls: each
 * one is prepared, used and closed inside the method or Flow block that needs it.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ContainerDAO_Impl(
  __db: RoomDatabase,
) : ContainerDAO {
  /**
   * Database that every write and every Flow runs against; assigned once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Turns ContainerLastFillingRate values to and from the text stored in last_filling_rate. The
   * upsert binds and every read that builds a container share this one instance.
   */
  private val __converters: ContainerLastFillingRateConverter =
      ContainerLastFillingRateConverter()

  /**
   * Combines the insert and update adapters built in init. Room's upsert runs the INSERT and, when
   * that fails on a uniqueness conflict, runs the UPDATE for the same entity instead.
   */
  private val __upsertAdapterOfContainer: EntityUpsertAdapter<Container>
  init {
    this.__db = __db
    // The first object supplies the INSERT, the second the UPDATE; both must bind identical values
    // for columns 1 to 8 so that either path stores the same row.
    this.__upsertAdapterOfContainer = EntityUpsertAdapter<Container>(object : EntityInsertAdapter<Container>() {
      // Placeholders 1 to 8 follow the column order listed here, and bind below must use that same
      // order.
      protected override fun createQuery(): String =
          "INSERT INTO `container` (`id`,`label`,`resource_link`,`reference`,`id_container_definition`,`id_producing_place`,`id_stream`,`last_filling_rate`) VALUES (?,?,?,?,?,?,?,?)"

      // Nullable fields are tested first so that a null is stored as SQL NULL. Required fields are
      // bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: Container) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpResourceLink: String? = entity.resourceLink
        if (_tmpResourceLink == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpResourceLink)
        }
        val _tmpReference: String? = entity.reference
        if (_tmpReference == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpReference)
        }
        // id, label, id_container_definition and id_stream are bound without a null check,
        // matching the reads, which treat these columns as always present.
        statement.bindText(5, entity.idContainerDefinition)
        val _tmpIdProducingPlace: String? = entity.idProducingPlace
        if (_tmpIdProducingPlace == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIdProducingPlace)
        }
        statement.bindText(7, entity.idStream)
        // A null lastFillingRate skips the converter and is stored as NULL; any other value is
        // stored as the converter's text.
        val _tmp: String? = entity.lastFillingRate?.let { __converters.fromModel(it) }
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Container>() {
      // Sets every column, id included, and finds the row by id through placeholder 9. Because
      // placeholders 1 and 9 receive the same value, an update never changes a row's id.
      protected override fun createQuery(): String =
          "UPDATE `container` SET `id` = ?,`label` = ?,`resource_link` = ?,`reference` = ?,`id_container_definition` = ?,`id_producing_place` = ?,`id_stream` = ?,`last_filling_rate` = ? WHERE `id` = ?"

      // Binds 1 to 8 exactly as the insert does, then binds the id again for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: Container) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpResourceLink: String? = entity.resourceLink
        if (_tmpResourceLink == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpResourceLink)
        }
        val _tmpReference: String? = entity.reference
        if (_tmpReference == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpReference)
        }
        statement.bindText(5, entity.idContainerDefinition)
        val _tmpIdProducingPlace: String? = entity.idProducingPlace
        if (_tmpIdProducingPlace == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIdProducingPlace)
        }
        statement.bindText(7, entity.idStream)
        val _tmp: String? = entity.lastFillingRate?.let { __converters.fromModel(it) }
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        // Placeholder 9 is the key the UPDATE matches on; without it no row would be selected.
        statement.bindText(9, entity.id)
      }
    })
  }

  /**
   * The second argument marks the work as not read-only and the third runs it inside a transaction
   * on a writable connection.
   */
  public override suspend fun upsert(container: Container): Unit = performSuspending(__db, false,
      true) { _connection ->
    __upsertAdapterOfContainer.upsert(_connection, container)
  }

  /**
   * Writes the whole list inside one transaction, so an exception on any container propagates and
   * the transaction is not committed. An empty list writes nothing.
   */
  public override suspend fun upsertMany(containers: List<Container>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __upsertAdapterOfContainer.upsert(_connection, containers)
  }

  /**
   * Emits the container with the given id, or null when no row matches. Only the first row is
   * read, and the Flow re-runs whenever the container table changes.
   */
  public override fun getById(id: String): Flow<Container?> {
    // trimMargin strips the '|' margins; the leftover newlines and indentation are only whitespace
    // to SQLite.
    val _sql: String = """
        |
        |        SELECT * FROM container
        |            WHERE id = ? 
        |    
        """.trimMargin()
    // The false argument runs this read without a transaction, which is enough here because only
    // one statement is executed per emission.
    return createFlow(__db, false, arrayOf("container")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name in the SELECT * result. A missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfResourceLink: Int = getColumnIndexOrThrow(_stmt, "resource_link")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfIdContainerDefinition: Int = getColumnIndexOrThrow(_stmt,
            "id_container_definition")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfLastFillingRate: Int = getColumnIndexOrThrow(_stmt, "last_filling_rate")
        val _result: Container?
        if (_stmt.step()) {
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
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdStream: String
          _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          // last_filling_rate is first read as nullable text; only non-null text goes through the
          // converter, so NULL stays null.
          val _tmpLastFillingRate: ContainerLastFillingRate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastFillingRate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastFillingRate)
          }
          _tmpLastFillingRate = if (_tmp != null) {
            __converters.toModel(_tmp)
          } else {
            null
          }
          // Constructor arguments follow the same column order as the insert adapter.
          _result =
              Container(_tmpId,_tmpLabel,_tmpResourceLink,_tmpReference,_tmpIdContainerDefinition,_tmpIdProducingPlace,_tmpIdStream,_tmpLastFillingRate)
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
   * Emits the container with the given id together with its stream and container definition, or
   * null when no row matches.
   */
  public override fun getByIdWithStreamAndDefinition(id: String): Flow<ContainerWithStreamAndDefinition?> {
    val _sql: String = """
        |
        |        SELECT * FROM container 
        |            WHERE id = ?
        |    
        """.trimMargin()
    // Runs in a transaction so the main query and both relation fetches see the same data. stream
    // and container_definition are observed as well, so editing a related row also re-emits.
    return createFlow(__db, true, arrayOf("stream", "container_definition", "container")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // _argIndex stays 1 because the query has a single placeholder.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfResourceLink: Int = getColumnIndexOrThrow(_stmt, "resource_link")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfIdContainerDefinition: Int = getColumnIndexOrThrow(_stmt,
            "id_container_definition")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfLastFillingRate: Int = getColumnIndexOrThrow(_stmt, "last_filling_rate")
        // Keys are foreign ids and values start as null until the fetch helpers fill them.
        // Duplicate ids collapse into one key, so each related row is queried only once.
        val _collectionStream: ArrayMap<String, Stream?> = ArrayMap()
        val _collectionContainerDefinition: ArrayMap<String, ContainerDefinition?> = ArrayMap()
        // The first pass reads only the two foreign-key columns, and it reads them from every
        // matching row, not only the first.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdStream)
          _collectionStream.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdContainerDefinition)
          _collectionContainerDefinition.put(_tmpKey_1, null)
        }
        // Rewinds the statement while keeping its bound id, so the next step() starts again at the
        // first row.
        _stmt.reset()
        // Both fetches must finish before the second pass, which only reads from the filled maps.
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _collectionStream)
        __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection,
            _collectionContainerDefinition)
        val _result: ContainerWithStreamAndDefinition?
        if (_stmt.step()) {
          val _tmpContainer: Container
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
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdStream: String
          _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          val _tmpLastFillingRate: ContainerLastFillingRate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastFillingRate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastFillingRate)
          }
          _tmpLastFillingRate = if (_tmp != null) {
            __converters.toModel(_tmp)
          } else {
            null
          }
          _tmpContainer =
              Container(_tmpId,_tmpLabel,_tmpResourceLink,_tmpReference,_tmpIdContainerDefinition,_tmpIdProducingPlace,_tmpIdStream,_tmpLastFillingRate)
          val _tmpStream: Stream?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdStream)
          // Looks up the stream by the same id_stream value that was stored as a key in the first
          // pass.
          _tmpStream = _collectionStream.get(_tmpKey_2)
          // A null here means no stream row had that id. error() throws IllegalStateException,
          // which ends the Flow with that exception instead of emitting.
          if (_tmpStream == null) {
            error("Relationship item 'stream' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_stream' and entityColumn named 'id'.")
          }
          val _tmpContainerDefinition: ContainerDefinition?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdContainerDefinition)
          _tmpContainerDefinition = _collectionContainerDefinition.get(_tmpKey_3)
          // Same rule for the definition: an id_container_definition with no matching
          // container_definition row fails the emission rather than producing a partial result.
          if (_tmpContainerDefinition == null) {
            error("Relationship item 'containerDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container_definition' and entityColumn named 'id'.")
          }
          _result =
              ContainerWithStreamAndDefinition(_tmpContainer,_tmpStream,_tmpContainerDefinition)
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
   * Same two-pass read as getByIdWithStreamAndDefinition, but matched on reference. If several
   * containers share a reference, keys are fetched for all of them and the first row stepped is
   * returned. A NULL reference never equals the bound text, so such containers are never found.
   */
  public override fun getByReference(reference: String): Flow<ContainerWithStreamAndDefinition?> {
    val _sql: String = """
        |
        |        SELECT * FROM container
        |            WHERE reference = ?
        |    
        """.trimMargin()
    return createFlow(__db, true, arrayOf("stream", "container_definition", "container")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, reference)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfResourceLink: Int = getColumnIndexOrThrow(_stmt, "resource_link")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfIdContainerDefinition: Int = getColumnIndexOrThrow(_stmt,
            "id_container_definition")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfLastFillingRate: Int = getColumnIndexOrThrow(_stmt, "last_filling_rate")
        val _collectionStream: ArrayMap<String, Stream?> = ArrayMap()
        val _collectionContainerDefinition: ArrayMap<String, ContainerDefinition?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdStream)
          _collectionStream.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdContainerDefinition)
          _collectionContainerDefinition.put(_tmpKey_1, null)
        }
        // The reset keeps the bound reference, so the second pass sees the same rows in the same
        // order.
        _stmt.reset()
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _collectionStream)
        __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection,
            _collectionContainerDefinition)
        val _result: ContainerWithStreamAndDefinition?
        if (_stmt.step()) {
          val _tmpContainer: Container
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
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdStream: String
          _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          val _tmpLastFillingRate: ContainerLastFillingRate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastFillingRate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastFillingRate)
          }
          _tmpLastFillingRate = if (_tmp != null) {
            __converters.toModel(_tmp)
          } else {
            null
          }
          _tmpContainer =
              Container(_tmpId,_tmpLabel,_tmpResourceLink,_tmpReference,_tmpIdContainerDefinition,_tmpIdProducingPlace,_tmpIdStream,_tmpLastFillingRate)
          val _tmpStream: Stream?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdStream)
          _tmpStream = _collectionStream.get(_tmpKey_2)
          if (_tmpStream == null) {
            error("Relationship item 'stream' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_stream' and entityColumn named 'id'.")
          }
          val _tmpContainerDefinition: ContainerDefinition?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdContainerDefinition)
          _tmpContainerDefinition = _collectionContainerDefinition.get(_tmpKey_3)
          if (_tmpContainerDefinition == null) {
            error("Relationship item 'containerDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container_definition' and entityColumn named 'id'.")
          }
          _result =
              ContainerWithStreamAndDefinition(_tmpContainer,_tmpStream,_tmpContainerDefinition)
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
   * Like getByReference, but only containers with a producing place qualify, and each one is built
   * as a ContainerWithIdProducingPlace.
   */
  public override
      fun getByReferenceWithIdProducingPlace(reference: String): Flow<ContainerWithIdProducingPlaceAndStreamAndDefinition?> {
    val _sql: String = """
        |
        |        SELECT * FROM container
        |            WHERE reference = ?
        |            AND id_producing_place IS NOT NULL
        |    
        """.trimMargin()
    return createFlow(__db, true, arrayOf("stream", "container_definition", "container")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is the reference; the IS NOT NULL filter needs no argument.
        _stmt.bindText(_argIndex, reference)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfResourceLink: Int = getColumnIndexOrThrow(_stmt, "resource_link")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfIdContainerDefinition: Int = getColumnIndexOrThrow(_stmt,
            "id_container_definition")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfLastFillingRate: Int = getColumnIndexOrThrow(_stmt, "last_filling_rate")
        val _collectionStream: ArrayMap<String, Stream?> = ArrayMap()
        val _collectionContainerDefinition: ArrayMap<String, ContainerDefinition?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdStream)
          _collectionStream.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdContainerDefinition)
          _collectionContainerDefinition.put(_tmpKey_1, null)
        }
        _stmt.reset()
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _collectionStream)
        __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection,
            _collectionContainerDefinition)
        val _result: ContainerWithIdProducingPlaceAndStreamAndDefinition?
        if (_stmt.step()) {
          val _tmpContainer: ContainerWithIdProducingPlace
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
          // Read without a null check because the IS NOT NULL filter in the query guarantees a
          // value in every returned row.
          val _tmpIdProducingPlace: String
          _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          val _tmpIdStream: String
          _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          val _tmpLastFillingRate: ContainerLastFillingRate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastFillingRate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastFillingRate)
          }
          _tmpLastFillingRate = if (_tmp != null) {
            __converters.toModel(_tmp)
          } else {
            null
          }
          // Takes the same eight values in the same order as Container, except that
          // idProducingPlace is non-null here.
          _tmpContainer =
              ContainerWithIdProducingPlace(_tmpId,_tmpLabel,_tmpResourceLink,_tmpReference,_tmpIdContainerDefinition,_tmpIdProducingPlace,_tmpIdStream,_tmpLastFillingRate)
          val _tmpStream: Stream?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdStream)
          _tmpStream = _collectionStream.get(_tmpKey_2)
          if (_tmpStream == null) {
            error("Relationship item 'stream' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_stream' and entityColumn named 'id'.")
          }
          val _tmpContainerDefinition: ContainerDefinition?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdContainerDefinition)
          _tmpContainerDefinition = _collectionContainerDefinition.get(_tmpKey_3)
          if (_tmpContainerDefinition == null) {
            error("Relationship item 'containerDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container_definition' and entityColumn named 'id'.")
          }
          _result =
              ContainerWithIdProducingPlaceAndStreamAndDefinition(_tmpContainer,_tmpStream,_tmpContainerDefinition)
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
   * Emits every container whose producing place belongs to the itinerary, each paired with its
   * stream and definition. An itinerary with no match emits an empty list.
   */
  public override
      fun getManyByIdItinerary(idItinerary: String): Flow<List<ContainerWithStreamAndDefinition>> {
    val _sql: String = """
        |
        |        SELECT * FROM container
        |            WHERE id_producing_place IN (
        |                SELECT id_producing_place FROM route_part
        |                    WHERE id_producing_place IS NOT NULL
        |                    AND id_itinerary = ?
        |            )
        |            OR id_producing_place IN (
        |                SELECT id_producing_place FROM event
        |                    WHERE id_producing_place IS NOT NULL
        |                    AND id IN (
        |                        SELECT id_event FROM route_part WHERE id_itinerary = ?
        |                    )
        |            )
        |    
        """.trimMargin()
    // route_part and event are also observed, so changing the itinerary's route parts or events
    // re-runs the query.
    return createFlow(__db, true, arrayOf("stream", "container_definition", "container", "route_part", "event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idItinerary)
        // The same itinerary id fills both placeholders, one for each subquery.
        _argIndex = 2
        _stmt.bindText(_argIndex, idItinerary)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfResourceLink: Int = getColumnIndexOrThrow(_stmt, "resource_link")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfIdContainerDefinition: Int = getColumnIndexOrThrow(_stmt,
            "id_container_definition")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfLastFillingRate: Int = getColumnIndexOrThrow(_stmt, "last_filling_rate")
        val _collectionStream: ArrayMap<String, Stream?> = ArrayMap()
        val _collectionContainerDefinition: ArrayMap<String, ContainerDefinition?> = ArrayMap()
        // The first pass over all rows gathers stream and definition keys for the whole list, so
        // each helper runs one query, or one per split batch.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdStream)
          _collectionStream.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdContainerDefinition)
          _collectionContainerDefinition.put(_tmpKey_1, null)
        }
        // Rewinding here is what lets the list loop below walk the same rows a second time.
        _stmt.reset()
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _collectionStream)
        __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection,
            _collectionContainerDefinition)
        val _result: MutableList<ContainerWithStreamAndDefinition> = mutableListOf()
        // The second pass builds one item per row, in the order SQLite returns them; the query has
        // no ORDER BY.
        while (_stmt.step()) {
          val _item: ContainerWithStreamAndDefinition
          val _tmpContainer: Container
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
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdStream: String
          _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          val _tmpLastFillingRate: ContainerLastFillingRate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastFillingRate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastFillingRate)
          }
          _tmpLastFillingRate = if (_tmp != null) {
            __converters.toModel(_tmp)
          } else {
            null
          }
          _tmpContainer =
              Container(_tmpId,_tmpLabel,_tmpResourceLink,_tmpReference,_tmpIdContainerDefinition,_tmpIdProducingPlace,_tmpIdStream,_tmpLastFillingRate)
          val _tmpStream: Stream?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdStream)
          _tmpStream = _collectionStream.get(_tmpKey_2)
          if (_tmpStream == null) {
            error("Relationship item 'stream' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_stream' and entityColumn named 'id'.")
          }
          val _tmpContainerDefinition: ContainerDefinition?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdContainerDefinition)
          _tmpContainerDefinition = _collectionContainerDefinition.get(_tmpKey_3)
          if (_tmpContainerDefinition == null) {
            error("Relationship item 'containerDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container_definition' and entityColumn named 'id'.")
          }
          _item =
              ContainerWithStreamAndDefinition(_tmpContainer,_tmpStream,_tmpContainerDefinition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits one row per container definition used by the itinerary's containers, with the
   * definition's label, its logo and how many of those containers use it.
   */
  public override
      fun getContainerCountByDefinition(idItinerary: String): Flow<List<ContainerCountByDefinition>> {
    // Uses the same container filter as getManyByIdItinerary. The inner join drops containers
    // whose definition row is missing, and grouping by id_container_definition keeps two
    // definitions with the same label apart. For example, three matching containers on definition
    // D1 and one on D2 give two rows with counts 3 and 1. Definitions with no matching container
    // produce no row.
    val _sql: String = """
        |
        |        SELECT container_definition.label AS definitionLabel,
        |                container_definition.logo_svg as definitionLogoSvg,
        |                count(*) AS count
        |            FROM container 
        |            INNER JOIN container_definition on container_definition.id = container.id_container_definition
        |            WHERE container.id_producing_place IN (
        |                SELECT id_producing_place FROM route_part
        |                    WHERE id_producing_place IS NOT NULL
        |                    AND id_itinerary = ?
        |            )
        |            OR container.id_producing_place IN (
        |                SELECT id_producing_place FROM event
        |                    WHERE id_producing_place IS NOT NULL
        |                    AND id IN (
        |                        SELECT id_event FROM route_part WHERE id_itinerary = ?
        |                    )
        |            )
        |            GROUP BY container.id_container_definition
        |    
        """.trimMargin()
    // stream is not observed because this query reads no stream column.
    return createFlow(__db, true, arrayOf("container", "container_definition", "route_part", "event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idItinerary)
        _argIndex = 2
        _stmt.bindText(_argIndex, idItinerary)
        // No column-name lookup is done: values are read by position 0, 1 and 2, matching the
        // SELECT list, so reordering that list means changing these indexes.
        val _result: MutableList<ContainerCountByDefinition> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContainerCountByDefinition
          val _tmpDefinitionLabel: String
          _tmpDefinitionLabel = _stmt.getText(0)
          val _tmpDefinitionLogoSvg: String?
          if (_stmt.isNull(1)) {
            _tmpDefinitionLogoSvg = null
          } else {
            _tmpDefinitionLogoSvg = _stmt.getText(1)
          }
          val _tmpCount: Int
          // count(*) comes back as a Long and is narrowed to the Int field of
          // ContainerCountByDefinition.
          _tmpCount = _stmt.getLong(2).toInt()
          _item =
              ContainerCountByDefinition(_tmpDefinitionLabel,_tmpDefinitionLogoSvg,_tmpCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the stored bsd_type text to BsdType by exact, case-sensitive match. Any other text throws
   * IllegalArgumentException, which fails the emission that was loading the stream.
   */
  private fun __BsdType_stringToEnum(_value: String): BsdType = when (_value) {
    "BSDD" -> BsdType.BSDD
    "DASRI" -> BsdType.DASRI
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  // Fills the map values with the streams whose id matches a key; maps over 999 keys are split.
  private fun __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection:
      SQLiteConnection, _map: ArrayMap<String, Stream?>) {
    val __mapKeySet: Set<String> = _map.keys
    // An empty key set needs no query; this happens when the main query matched no rows.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Each key becomes one bound parameter, so larger maps go to recursiveFetchArrayMap, which
    // splits them into smaller maps and calls this method on each. The false argument means each
    // value is a single Stream, not a list.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false, { _tmpMap ->
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _tmpMap)
      })
      return
    }
    // Builds the IN list with one placeholder per key; for keys a, b and c the statement ends in
    // IN (?,?,?).
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`label`,`color`,`logo_svg`,`volumic_mass`,`bsd_type`,`code` FROM `stream` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds keys in key-set order starting at 1, one per placeholder.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    // The finally block closes the statement on every path out of this block, the early return
    // included.
    try {
      // If the id column cannot be found, the method returns with every value still null, and the
      // callers then fail their non-null check.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions follow the column list in the SELECT above, so changing that list means
      // changing these.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfColor: Int = 2
      val _columnIndexOfLogoSvg: Int = 3
      val _columnIndexOfVolumicMass: Int = 4
      val _columnIndexOfBsdType: Int = 5
      val _columnIndexOfCode: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows are matched back to keys by id, and only ids present in the map are stored.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Stream?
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
            // volumic_mass is read as a double and narrowed to the Float that Stream expects.
            _tmpVolumicMass = _stmt.getDouble(_columnIndexOfVolumicMass).toFloat()
          }
          val _tmpBsdType: BsdType?
          if (_stmt.isNull(_columnIndexOfBsdType)) {
            _tmpBsdType = null
          } else {
            // A NULL bsd_type stays null; only present text is passed to the enum mapping, which
            // may throw.
            _tmpBsdType = __BsdType_stringToEnum(_stmt.getText(_columnIndexOfBsdType))
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _item_1 =
              Stream(_tmpId,_tmpLabel,_tmpColor,_tmpLogoSvg,_tmpVolumicMass,_tmpBsdType,_tmpCode)
          // Replaces the null value with the loaded stream. Ids with no stream row keep null.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps measure_unit text to CollectMeasureUnit. Only L and KG are accepted, and anything else
   * throws IllegalArgumentException.
   */
  private fun __CollectMeasureUnit_stringToEnum(_value: String): CollectMeasureUnit = when (_value) {
    "L" -> CollectMeasureUnit.L
    "KG" -> CollectMeasureUnit.KG
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  // Fills the map values with the container definitions whose id matches a key; maps over 999 keys are split.
  private fun __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection:
      SQLiteConnection, _map: ArrayMap<String, ContainerDefinition?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Same splitting rule as the stream fetch: a map with more than 999 keys is handed off in
    // smaller maps.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false, { _tmpMap ->
        __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection,
            _tmpMap)
      })
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here defines the fixed positions 0 to 5 used below.
    _stringBuilder.append("SELECT `id`,`label`,`logo_svg`,`tare_kg`,`capacity_liter`,`measure_unit` FROM `container_definition` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // A missing id column returns with every value still null, which the callers report as a
      // missing definition.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfLogoSvg: Int = 2
      val _columnIndexOfTareKg: Int = 3
      val _columnIndexOfCapacityLiter: Int = 4
      val _columnIndexOfMeasureUnit: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ContainerDefinition?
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
          val _tmpTareKg: Float
          // tare_kg, capacity_liter and measure_unit are read without a null check, so the model
          // treats them as required. tare_kg is narrowed to Float, while capacity_liter stays a
          // Double.
          _tmpTareKg = _stmt.getDouble(_columnIndexOfTareKg).toFloat()
          val _tmpCapacityLiter: Double
          _tmpCapacityLiter = _stmt.getDouble(_columnIndexOfCapacityLiter)
          val _tmpMeasureUnit: CollectMeasureUnit
          _tmpMeasureUnit = __CollectMeasureUnit_stringToEnum(_stmt.getText(_columnIndexOfMeasureUnit))
          _item_1 =
              ContainerDefinition(_tmpId,_tmpLabel,_tmpLogoSvg,_tmpTareKg,_tmpCapacityLiter,_tmpMeasureUnit)
          // Stores the definition under its id, so a definition shared by many containers is
          // loaded once and reused for each of them.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list; the one converter this class uses is created in its own field rather
     * than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

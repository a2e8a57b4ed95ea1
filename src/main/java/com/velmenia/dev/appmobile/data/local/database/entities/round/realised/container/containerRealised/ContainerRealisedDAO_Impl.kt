/*
 * Implements ContainerRealisedDAO over a Room database for the container_realised table and its
 * picture links in container_realised_picture_ref. It also reads the image_file, container,
 * stream, container_definition and rotation_history rows that belong to those records. Writes go
 * through adapters built once in init, or through single UPDATE statements, and performSuspending
 * runs each one as a non-read-only call inside a transaction. Reads return Flows from createFlow,
 * which re-run the query whenever one of the listed tables changes. Queries that return related
 * objects read their main rows twice: a first pass gathers keys into ArrayMaps, private fetch
 * helpers fill those maps with IN queries, and a second pass builds the result objects from the
 * filled maps.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.ContainerLastFillingRateConverter
import com.velmenia.dev.appmobile.data.local.database.converters.DoubleListConverter
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithIdProducingPlaceAndStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerLastFillingRate
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerWithIdProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistory
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Beyond the adapters and converters assigned once in init, the class holds no state of its own.
 * Each query prepares its own statement on the connection it is given and closes it in a finally
 * block.
 */
@Suppress("UNCHECKED_CAST", "SuspiciousCollectionReassignment")
public class ContainerRealisedDAO_Impl(
  private val __db: RoomDatabase,
) : ContainerRealisedDAO {
  /**
   * Converts calculatorValues between List<Double> and the single text column calculator_values.
   * The insert, upsert and update binders use it to encode, and each ContainerRealised row reader
   * uses it to decode, so both directions must agree on the text format.
   */
  private val __doubleListConverter: DoubleListConverter

  /**
   * Only the container relation helper uses this converter, to turn the nullable last_filling_rate
   * text into a ContainerLastFillingRate. A NULL column skips the converter and yields null.
   */
  private val __containerLastFillingRateConverter: ContainerLastFillingRateConverter

  /**
   * INSERT OR ABORT adapter used by insert. A row that breaks a constraint, such as an id that
   * already exists, makes the statement fail instead of replacing the old row.
   */
  private val __insertAdapterOfContainerRealised: EntityInsertAdapter<ContainerRealised>

  /**
   * Adds one pair of container realised id and picture id to the junction table with INSERT OR
   * ABORT, so a constraint conflict raises an error instead of being ignored.
   */
  private val __insertAdapterOfContainerRealisedPictureRef: EntityInsertAdapter<ContainerRealisedPictureRef>

  /**
   * Deletes by id alone. Only entity.id is bound, so the other fields of the passed object play no
   * part in which row is removed.
   */
  private val __deleteAdapterOfContainerRealised: EntityDeleteOrUpdateAdapter<ContainerRealised>

  /**
   * Deletes the junction row matched on both id_container_realised and id_picture, so removing one
   * picture leaves the container's other picture links in place.
   */
  private val __deleteAdapterOfContainerRealisedPictureRef: EntityDeleteOrUpdateAdapter<ContainerRealisedPictureRef>

  /**
   * Pairs an insert adapter with an update adapter. Each upsert first tries the plain INSERT and,
   * when that hits a unique constraint conflict, runs the UPDATE with the same entity instead.
   */
  private val __upsertAdapterOfContainerRealised: EntityUpsertAdapter<ContainerRealised>
  /**
   * Assigns the converters before the adapters. The binders read __doubleListConverter whenever
   * they run, so it must already be set.
   */
  init {
    this.__doubleListConverter = DoubleListConverter()
    this.__containerLastFillingRateConverter = ContainerLastFillingRateConverter()
    this.__insertAdapterOfContainerRealised = object : EntityInsertAdapter<ContainerRealised>() {
      // The thirteen placeholders follow the column order listed here, and bind fills them by
      // position 1 to 13. Adding or reordering a column means changing the SQL and the binder
      // together.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `container_realised` (`id`,`done`,`volume`,`weight`,`entity_number`,`comment`,`sent_date`,`update_date`,`calculator_values`,`should_collect`,`id_signature`,`id_container`,`id_route_part_realised`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContainerRealised) {
        // Non-null text properties are bound directly. Nullable ones below are first copied into a
        // local and then branch to bindNull.
        statement.bindText(1, entity.id)
        // Booleans are stored as integers, true as 1 and false as 0. Readers treat any non-zero
        // value as true.
        val _tmp: Int = if (entity.done) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // Each nullable field is checked once and then bound either as NULL or as its value. For
        // example, a null volume binds NULL at index 3, while a volume of 1.5 binds the double
        // 1.5.
        val _tmpVolume: Double? = entity.volume
        if (_tmpVolume == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpVolume)
        }
        val _tmpWeight: Double? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpWeight)
        }
        val _tmpEntityNumber: Int? = entity.entityNumber
        if (_tmpEntityNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpEntityNumber.toLong())
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpComment)
        }
        // Both dates are stored as plain longs with no conversion. The not-sent query compares
        // them directly, treating sent_date <= update_date as "changed since last send".
        statement.bindLong(7, entity.sentDate)
        statement.bindLong(8, entity.updateDate)
        // The list is flattened to a String by the converter before binding, so calculator_values
        // is written through bindText and never as NULL by this binder.
        val _tmp_1: String = __doubleListConverter.fromDoubleList(entity.calculatorValues)
        statement.bindText(9, _tmp_1)
        val _tmp_2: Int = if (entity.shouldCollect) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmpIdSignature: String? = entity.idSignature
        if (_tmpIdSignature == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpIdSignature)
        }
        // idContainer and idRoutePartRealised are non-null String properties bound with bindText,
        // so this adapter never writes either column as NULL.
        statement.bindText(12, entity.idContainer)
        statement.bindText(13, entity.idRoutePartRealised)
      }
    }
    // Two placeholders: the container realised id first and the picture id second, matching the
    // bind order below.
    this.__insertAdapterOfContainerRealisedPictureRef = object : EntityInsertAdapter<ContainerRealisedPictureRef>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `container_realised_picture_ref` (`id_container_realised`,`id_picture`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContainerRealisedPictureRef) {
        statement.bindText(1, entity.idContainerRealised)
        statement.bindText(2, entity.idPicture)
      }
    }
    // Only the id placeholder is bound. The number of rows removed depends solely on whether a row
    // with that id exists.
    this.__deleteAdapterOfContainerRealised = object : EntityDeleteOrUpdateAdapter<ContainerRealised>() {
      protected override fun createQuery(): String = "DELETE FROM `container_realised` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ContainerRealised) {
        statement.bindText(1, entity.id)
      }
    }
    // Both columns are in the WHERE clause, so one call removes one link and leaves the image_file
    // table untouched.
    this.__deleteAdapterOfContainerRealisedPictureRef = object : EntityDeleteOrUpdateAdapter<ContainerRealisedPictureRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `container_realised_picture_ref` WHERE `id_container_realised` = ? AND `id_picture` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ContainerRealisedPictureRef) {
        statement.bindText(1, entity.idContainerRealised)
        statement.bindText(2, entity.idPicture)
      }
    }
    // Insert half of the upsert. This plain INSERT has no conflict clause, so a duplicate key
    // raises the constraint error that makes the upsert adapter switch to its update half.
    this.__upsertAdapterOfContainerRealised = EntityUpsertAdapter<ContainerRealised>(object : EntityInsertAdapter<ContainerRealised>() {
      protected override fun createQuery(): String = "INSERT INTO `container_realised` (`id`,`done`,`volume`,`weight`,`entity_number`,`comment`,`sent_date`,`update_date`,`calculator_values`,`should_collect`,`id_signature`,`id_container`,`id_route_part_realised`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContainerRealised) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.done) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpVolume: Double? = entity.volume
        if (_tmpVolume == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpVolume)
        }
        val _tmpWeight: Double? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpWeight)
        }
        val _tmpEntityNumber: Int? = entity.entityNumber
        if (_tmpEntityNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpEntityNumber.toLong())
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpComment)
        }
        statement.bindLong(7, entity.sentDate)
        statement.bindLong(8, entity.updateDate)
        val _tmp_1: String = __doubleListConverter.fromDoubleList(entity.calculatorValues)
        statement.bindText(9, _tmp_1)
        val _tmp_2: Int = if (entity.shouldCollect) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmpIdSignature: String? = entity.idSignature
        if (_tmpIdSignature == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpIdSignature)
        }
        statement.bindText(12, entity.idContainer)
        statement.bindText(13, entity.idRoutePartRealised)
      }
    }, object : EntityDeleteOrUpdateAdapter<ContainerRealised>() {
      // Update half of the upsert. Every column is rewritten, including id, and the fourteenth
      // placeholder finds the row to change.
      protected override fun createQuery(): String = "UPDATE `container_realised` SET `id` = ?,`done` = ?,`volume` = ?,`weight` = ?,`entity_number` = ?,`comment` = ?,`sent_date` = ?,`update_date` = ?,`calculator_values` = ?,`should_collect` = ?,`id_signature` = ?,`id_container` = ?,`id_route_part_realised` = ? WHERE `id` = ?"

      // Binds the same thirteen values in the same order as the insert binders, then binds the id
      // again for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: ContainerRealised) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.done) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpVolume: Double? = entity.volume
        if (_tmpVolume == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpVolume)
        }
        val _tmpWeight: Double? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpWeight)
        }
        val _tmpEntityNumber: Int? = entity.entityNumber
        if (_tmpEntityNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpEntityNumber.toLong())
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpComment)
        }
        statement.bindLong(7, entity.sentDate)
        statement.bindLong(8, entity.updateDate)
        val _tmp_1: String = __doubleListConverter.fromDoubleList(entity.calculatorValues)
        statement.bindText(9, _tmp_1)
        val _tmp_2: Int = if (entity.shouldCollect) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmpIdSignature: String? = entity.idSignature
        if (_tmpIdSignature == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpIdSignature)
        }
        statement.bindText(12, entity.idContainer)
        statement.bindText(13, entity.idRoutePartRealised)
        // Index 14 repeats entity.id for WHERE. Index 1 sets id to that same value, so the key of
        // the updated row stays the same.
        statement.bindText(14, entity.id)
      }
    })
  }

  /**
   * Runs the aborting insert in a write transaction. The false and true arguments to
   * performSuspending mean "not read-only" and "in a transaction".
   */
  public override suspend fun insert(containerRealised: ContainerRealised): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContainerRealised.insert(_connection, containerRealised)
  }

  /**
   * Links a picture to a container realised row by inserting one junction row. The image_file row
   * itself is not created here.
   */
  public override suspend fun addPicture(image: ContainerRealisedPictureRef): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContainerRealisedPictureRef.insert(_connection, image)
  }

  /**
   * Deletes the container_realised row whose id matches. This method issues no delete against the
   * junction table.
   */
  public override suspend fun delete(containerRealised: ContainerRealised): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfContainerRealised.handle(_connection, containerRealised)
  }

  /**
   * Removes one picture link. Observers of getWithPicturesById and
   * getWithPicturesByIdRoundRealisedAndNotSent re-run, because both watch
   * container_realised_picture_ref.
   */
  public override suspend fun removePicture(image: ContainerRealisedPictureRef): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfContainerRealisedPictureRef.handle(_connection, image)
  }

  /**
   * Calls the interface's own default body through super and wraps it in
   * performInTransactionSuspending. All the DAO calls that body makes therefore commit or roll
   * back together.
   */
  public override suspend fun addPictureAndUpdateDate(id: String, idPicture: String): Unit = performInTransactionSuspending(__db) {
    super@ContainerRealisedDAO_Impl.addPictureAndUpdateDate(id, idPicture)
  }

  /**
   * Upserts every element of the list through the paired adapters inside one transaction. An empty
   * list writes nothing.
   */
  public override suspend fun upsertMany(containers: List<ContainerRealised>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfContainerRealised.upsert(_connection, containers)
  }

  /**
   * Emits the row with this id, or null when there is none. Each change to container_realised
   * triggers a new query and a new emission.
   */
  public override fun getById(id: String): Flow<ContainerRealised?> {
    val _sql: String = """
        |
        |        SELECT * FROM container_realised
        |            WHERE id = ?
        |    
        """.trimMargin()
    // false means the read is not wrapped in a transaction. The array names the tables whose
    // changes re-run the block.
    return createFlow(__db, false, arrayOf("container_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Looks up each column by name once, before stepping. A missing column throws here rather
        // than producing a half-filled object.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
        val _columnIndexOfCalculatorValues: Int = getColumnIndexOrThrow(_stmt, "calculator_values")
        val _columnIndexOfShouldCollect: Int = getColumnIndexOrThrow(_stmt, "should_collect")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt,
            "id_route_part_realised")
        // Only the first step is read. Any further matching rows are ignored.
        val _result: ContainerRealised?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDone: Boolean
          val _tmp: Int
          // The integer is read as a long and narrowed to Int, then compared to 0, so a stored 2
          // still becomes true.
          _tmp = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp != 0
          // Each nullable column is probed with isNull before it is read. SQLite returns 0.0 from
          // getDouble on a NULL, which would otherwise replace null with a number.
          val _tmpVolume: Double?
          if (_stmt.isNull(_columnIndexOfVolume)) {
            _tmpVolume = null
          } else {
            _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpCalculatorValues: List<Double>
          val _tmp_1: String
          // calculator_values is read with getText and decoded by the same converter that encoded
          // it on write.
          _tmp_1 = _stmt.getText(_columnIndexOfCalculatorValues)
          _tmpCalculatorValues = __doubleListConverter.toDoubleList(_tmp_1)
          val _tmpShouldCollect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldCollect).toInt()
          _tmpShouldCollect = _tmp_2 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          // Builds the entity with named arguments, so the mapping from column to property is
          // explicit.
          _result = ContainerRealised(id = _tmpId, done = _tmpDone, volume = _tmpVolume, weight =
              _tmpWeight, entityNumber = _tmpEntityNumber, comment = _tmpComment, sentDate =
              _tmpSentDate, updateDate = _tmpUpdateDate, calculatorValues = _tmpCalculatorValues,
              shouldCollect = _tmpShouldCollect, idSignature = _tmpIdSignature, idContainer =
              _tmpIdContainer, idRoutePartRealised = _tmpIdRoutePartRealised)
        } else {
          // No matching row gives null, which this Flow's element type allows.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up by id_container rather than id and promises a non-null result. If several rows share
   * the container id, only the first one stepped is returned.
   */
  public override fun getByIdContainer(id: String): Flow<ContainerRealised> {
    val _sql: String = """
        |
        |        SELECT * FROM container_realised
        |            WHERE id_container = ?
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("container_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
        val _columnIndexOfCalculatorValues: Int = getColumnIndexOrThrow(_stmt, "calculator_values")
        val _columnIndexOfShouldCollect: Int = getColumnIndexOrThrow(_stmt, "should_collect")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt,
            "id_route_part_realised")
        // Unlike getById, the result type here is non-null, so an empty query cannot be mapped to
        // null.
        val _result: ContainerRealised
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDone: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp != 0
          val _tmpVolume: Double?
          if (_stmt.isNull(_columnIndexOfVolume)) {
            _tmpVolume = null
          } else {
            _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpCalculatorValues: List<Double>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfCalculatorValues)
          _tmpCalculatorValues = __doubleListConverter.toDoubleList(_tmp_1)
          val _tmpShouldCollect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldCollect).toInt()
          _tmpShouldCollect = _tmp_2 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _result = ContainerRealised(id = _tmpId, done = _tmpDone, volume = _tmpVolume, weight =
              _tmpWeight, entityNumber = _tmpEntityNumber, comment = _tmpComment, sentDate =
              _tmpSentDate, updateDate = _tmpUpdateDate, calculatorValues = _tmpCalculatorValues,
              shouldCollect = _tmpShouldCollect, idSignature = _tmpIdSignature, idContainer =
              _tmpIdContainer, idRoutePartRealised = _tmpIdRoutePartRealised)
        } else {
          // error throws IllegalStateException inside the flow block, so a collector receives the
          // exception whenever no row references the given container. Because the flow re-runs on
          // each table change, this also happens if the row is deleted while the Flow is being
          // collected.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.velmenia.dev.appmobile.`data`.local.database.entities.round.realised.container.containerRealised.ContainerRealised'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows for one round realised. It goes through route_part_realised because
   * container_realised stores only id_route_part_realised.
   */
  public override fun getCountByIdRoundRealisedAndDone(idRoundRealised: String,
      done: Boolean): Flow<Int> {
    // The subquery selects the round's route part ids, and the outer filter keeps rows in those
    // parts that have the requested done flag. For example, if round r has parts p1 and p2 holding
    // three rows, two of them done, a call with r and true gives 2.
    val _sql: String = """
        |
        |       SELECT COUNT(*) FROM container_realised
        |            WHERE id_route_part_realised IN (
        |                SELECT id FROM route_part_realised WHERE id_round_realised = ?
        |            )
        |                AND done = ?
        |    
        """.trimMargin()
    // Both tables are watched, so adding a route part or moving one to another round also
    // refreshes the count.
    return createFlow(__db, false, arrayOf("container_realised", "route_part_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealised)
        // The done flag is bound as 1 or 0, matching the integer encoding used on write.
        _argIndex = 2
        val _tmp: Int = if (done) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: Int
        // COUNT(*) returns one row even when nothing matches, and that row gives 0. The else
        // branch is only a fallback.
        if (_stmt.step()) {
          val _tmp_1: Int
          // Column 0 is the only column, the count. The long value is narrowed to Int.
          _tmp_1 = _stmt.getLong(0).toInt()
          _result = _tmp_1
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the round's rows whose changes have not yet been marked as sent, each with its linked
   * pictures and its signature image.
   */
  public override
      fun getWithPicturesByIdRoundRealisedAndNotSent(idRoundRealised: String): Flow<List<ContainerRealisedWithPictures>> {
    // sent_date <= update_date keeps rows edited since their last send. For example, sent 100 and
    // updated 150 is kept, sent 200 and updated 150 is dropped, and equal values are kept.
    val _sql: String = """
        |
        |    SELECT * FROM container_realised
        |        WHERE id_route_part_realised IN (
        |            SELECT id FROM route_part_realised WHERE id_round_realised = ?
        |        )
        |        AND sent_date <= update_date
        |    
        """.trimMargin()
    // true runs the main query and both image fetches in one transaction, so they all see the same
    // data. Changes to any of the four listed tables re-run the query.
    return createFlow(__db, true, arrayOf("container_realised_picture_ref", "image_file",
        "container_realised", "route_part_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealised)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
        val _columnIndexOfCalculatorValues: Int = getColumnIndexOrThrow(_stmt, "calculator_values")
        val _columnIndexOfShouldCollect: Int = getColumnIndexOrThrow(_stmt, "should_collect")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt,
            "id_route_part_realised")
        // Keyed by container_realised id. Each list collects that row's pictures through the
        // junction table.
        val _collectionImages: ArrayMap<String, MutableList<ImageFile>> = ArrayMap()
        // Keyed by id_signature. Each value starts as null and is replaced by the image_file row
        // with that id, if one exists.
        val _mapImageFiles: ArrayMap<String, ImageFile?> = ArrayMap()
        // First pass: only gathers keys and builds no entity yet.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // The containsKey guard keeps an existing list when the same id is seen again, instead
          // of replacing it with a new empty one.
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, mutableListOf())
          }
          // Rows without a signature add nothing to the signature map, so the map holds only ids
          // that can be looked up.
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            continue
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdSignature)
          _mapImageFiles.put(_tmpKey_1, null)
        }
        // Rewinds the statement so the second loop reads the same rows again from the start. The
        // bound id stays in place.
        _stmt.reset()
        // Fills every picture list with one IN query over the junction table joined to image_file.
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _collectionImages)
        // Replaces the null placeholders with image_file rows. Ids that have no image_file row
        // stay null.
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _mapImageFiles)
        // Second pass: builds one ContainerRealisedWithPictures per row, in query order.
        val _result: MutableList<ContainerRealisedWithPictures> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContainerRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDone: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp != 0
          val _tmpVolume: Double?
          if (_stmt.isNull(_columnIndexOfVolume)) {
            _tmpVolume = null
          } else {
            _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpCalculatorValues: List<Double>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfCalculatorValues)
          _tmpCalculatorValues = __doubleListConverter.toDoubleList(_tmp_1)
          val _tmpShouldCollect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldCollect).toInt()
          _tmpShouldCollect = _tmp_2 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item = ContainerRealised(id = _tmpId, done = _tmpDone, volume = _tmpVolume, weight =
              _tmpWeight, entityNumber = _tmpEntityNumber, comment = _tmpComment, sentDate =
              _tmpSentDate, updateDate = _tmpUpdateDate, calculatorValues = _tmpCalculatorValues,
              shouldCollect = _tmpShouldCollect, idSignature = _tmpIdSignature, idContainer =
              _tmpIdContainer, idRoutePartRealised = _tmpIdRoutePartRealised)
          val _tmpImagesCollection: MutableList<ImageFile>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          // getValue does not fail here, because the first pass put a list in the map for every id
          // this statement returns.
          _tmpImagesCollection = _collectionImages.getValue(_tmpKey_2)
          // signature is null either when id_signature is null or when no image_file row has that
          // id.
          val _tmpImagesImageFile: ImageFile?
          if (_tmpIdSignature != null) {
            val _tmpKey_3: String
            _tmpKey_3 = _tmpIdSignature
            _tmpImagesImageFile = _mapImageFiles[_tmpKey_3]
          } else {
            _tmpImagesImageFile = null
          }
          // A row with no linked pictures gets the empty list created in the first pass, not null.
          _result.add(ContainerRealisedWithPictures(containerRealised = _item, pictures = _tmpImagesCollection,
              signature = _tmpImagesImageFile))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the container rows of one producing place together with their container, stream,
   * definition and rotation history, in a fixed display order.
   */
  public override
      fun getWithContainerByIdProducingPlace(idProducingPlace: String): Flow<List<ContainerWithRealised>> {
    // Sorts first by should_collect, then by whether the row's stream is the stream of the
    // selected round, then by stream label and id, then by container label and id. For example, if
    // the selected round is on stream S, a should_collect 1 row on another stream comes before a
    // should_collect 0 row on S. If no round has is_selected = 1, the subquery is NULL, every row
    // takes the ELSE 1 branch, and that sort key ties.
    val _sql: String = """
        |
        |       SELECT container_realised.* FROM container_realised
        |            INNER JOIN container ON container_realised.id_container = container.id
        |            INNER JOIN stream ON container.id_stream == stream.id
        |            WHERE container.id_producing_place = ?
        |            ORDER BY
        |                should_collect DESC,
        |                CASE 
        |                    WHEN stream.id = (SELECT round.id_stream FROM round WHERE is_selected = 1 LIMIT 1)
        |                        THEN 0
        |                    ELSE 1
        |                END,
        |                stream.label,
        |                stream.id,
        |                container.label,
        |                container.id
        |    
        """.trimMargin()
    // round is watched because changing the selected round changes the ordering. The other tables
    // cover the joins and the relation fetches.
    return createFlow(__db, true, arrayOf("stream", "container_definition", "container",
        "rotation_history", "container_realised", "round")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idProducingPlace)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
        val _columnIndexOfCalculatorValues: Int = getColumnIndexOrThrow(_stmt, "calculator_values")
        val _columnIndexOfShouldCollect: Int = getColumnIndexOrThrow(_stmt, "should_collect")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt,
            "id_route_part_realised")
        // Keyed by id_container. Values start as null and must be filled by the container helper,
        // or the second pass throws.
        val _collectionContainer:
            ArrayMap<String, ContainerWithIdProducingPlaceAndStreamAndDefinition?> = ArrayMap()
        // Also keyed by id_container, since the rotation history is read per container rather than
        // per container_realised row.
        val _collectionRotationHistory: ArrayMap<String, MutableList<RotationHistory>> =
            ArrayMap()
        // First pass gathers the container ids. Repeated ids collapse into one key in each map.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdContainer)
          // Putting null again for a repeated id is harmless, because the value is filled in
          // later.
          _collectionContainer.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdContainer)
          // The guard keeps the first empty list for a container, so rows that share a container
          // also share its rotation list.
          if (!_collectionRotationHistory.containsKey(_tmpKey_1)) {
            _collectionRotationHistory.put(_tmpKey_1, mutableListOf())
          }
        }
        // Rewinds for the second pass once the relation maps are ready to be filled.
        _stmt.reset()
        // Loads the containers, each with its stream and definition, keyed by container id.
        __fetchRelationshipcontainerAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerWithIdProducingPlaceAndStreamAndDefinition(_connection,
            _collectionContainer)
        // Appends every rotation_history row of those containers to the prepared lists.
        __fetchRelationshiprotationHistoryAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedContainerRotationHistoryRotationHistory(_connection,
            _collectionRotationHistory)
        val _result: MutableList<ContainerWithRealised> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContainerRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDone: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp != 0
          val _tmpVolume: Double?
          if (_stmt.isNull(_columnIndexOfVolume)) {
            _tmpVolume = null
          } else {
            _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpCalculatorValues: List<Double>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfCalculatorValues)
          _tmpCalculatorValues = __doubleListConverter.toDoubleList(_tmp_1)
          val _tmpShouldCollect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldCollect).toInt()
          _tmpShouldCollect = _tmp_2 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item = ContainerRealised(id = _tmpId, done = _tmpDone, volume = _tmpVolume, weight =
              _tmpWeight, entityNumber = _tmpEntityNumber, comment = _tmpComment, sentDate =
              _tmpSentDate, updateDate = _tmpUpdateDate, calculatorValues = _tmpCalculatorValues,
              shouldCollect = _tmpShouldCollect, idSignature = _tmpIdSignature, idContainer =
              _tmpIdContainer, idRoutePartRealised = _tmpIdRoutePartRealised)
          val _tmpContainer: ContainerWithIdProducingPlaceAndStreamAndDefinition?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdContainer)
          // A null here means the helper found no container row for this id.
          val _tmpRelation: ContainerWithIdProducingPlaceAndStreamAndDefinition? =
              _collectionContainer[_tmpKey_2]
          if (_tmpRelation != null) {
            _tmpContainer = _tmpRelation
          } else {
            // The relation is required, so a missing container throws IllegalStateException from
            // the flow block instead of producing a partial item.
            error("Relationship item 'containerWithIdProducingPlaceAndStreamAndDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container' and entityColumn named 'id'.")
          }
          val _tmpRotationHistory: MutableList<RotationHistory>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdContainer)
          // getValue does not fail, because the first pass created a list for each id_container.
          // The list is empty when the container has no history.
          _tmpRotationHistory = _collectionRotationHistory.getValue(_tmpKey_3)
          // Combines the row, the container bundle and the rotations into one item, keeping the
          // SQL order.
          _result.add(ContainerWithRealised(containerRealised = _item, containerWithIdProducingPlaceAndStreamAndDefinition =
              _tmpContainer, rotations = _tmpRotationHistory))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as getWithContainerByIdProducingPlace, but limited to one route part and to rows
   * with should_collect set. It has no ORDER BY, so row order is whatever SQLite returns.
   */
  public override
      fun getWithContainerByIdRoutePartRealisedAndShouldCollect(idRoutePartRealised: String): Flow<List<ContainerWithRealised>> {
    // The bare should_collect test relies on the integer encoding: 1 passes and 0 fails. The INNER
    // JOIN drops rows whose id_container has no matching container row.
    val _sql: String = """
        |
        |       SELECT container_realised.* FROM container_realised
        |            INNER JOIN container ON container_realised.id_container = container.id
        |            WHERE container_realised.id_route_part_realised = ?
        |            AND container_realised.should_collect
        |    
        """.trimMargin()
    // round is absent from this list because this query does not read it.
    return createFlow(__db, true, arrayOf("stream", "container_definition", "container",
        "rotation_history", "container_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoutePartRealised)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
        val _columnIndexOfCalculatorValues: Int = getColumnIndexOrThrow(_stmt, "calculator_values")
        val _columnIndexOfShouldCollect: Int = getColumnIndexOrThrow(_stmt, "should_collect")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt,
            "id_route_part_realised")
        val _collectionContainer:
            ArrayMap<String, ContainerWithIdProducingPlaceAndStreamAndDefinition?> = ArrayMap()
        val _collectionRotationHistory: ArrayMap<String, MutableList<RotationHistory>> =
            ArrayMap()
        // First pass, the same as in the producing-place query: collect the container ids for both
        // relation maps.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdContainer)
          _collectionContainer.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdContainer)
          if (!_collectionRotationHistory.containsKey(_tmpKey_1)) {
            _collectionRotationHistory.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipcontainerAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerWithIdProducingPlaceAndStreamAndDefinition(_connection,
            _collectionContainer)
        __fetchRelationshiprotationHistoryAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedContainerRotationHistoryRotationHistory(_connection,
            _collectionRotationHistory)
        val _result: MutableList<ContainerWithRealised> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContainerRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDone: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp != 0
          val _tmpVolume: Double?
          if (_stmt.isNull(_columnIndexOfVolume)) {
            _tmpVolume = null
          } else {
            _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpCalculatorValues: List<Double>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfCalculatorValues)
          _tmpCalculatorValues = __doubleListConverter.toDoubleList(_tmp_1)
          val _tmpShouldCollect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldCollect).toInt()
          _tmpShouldCollect = _tmp_2 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item = ContainerRealised(id = _tmpId, done = _tmpDone, volume = _tmpVolume, weight =
              _tmpWeight, entityNumber = _tmpEntityNumber, comment = _tmpComment, sentDate =
              _tmpSentDate, updateDate = _tmpUpdateDate, calculatorValues = _tmpCalculatorValues,
              shouldCollect = _tmpShouldCollect, idSignature = _tmpIdSignature, idContainer =
              _tmpIdContainer, idRoutePartRealised = _tmpIdRoutePartRealised)
          val _tmpContainer: ContainerWithIdProducingPlaceAndStreamAndDefinition?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdContainer)
          // As in the producing-place query, a missing container throws below rather than yielding
          // a null field.
          val _tmpRelation: ContainerWithIdProducingPlaceAndStreamAndDefinition? =
              _collectionContainer[_tmpKey_2]
          if (_tmpRelation != null) {
            _tmpContainer = _tmpRelation
          } else {
            error("Relationship item 'containerWithIdProducingPlaceAndStreamAndDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container' and entityColumn named 'id'.")
          }
          val _tmpRotationHistory: MutableList<RotationHistory>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdContainer)
          _tmpRotationHistory = _collectionRotationHistory.getValue(_tmpKey_3)
          _result.add(ContainerWithRealised(containerRealised = _item, containerWithIdProducingPlaceAndStreamAndDefinition =
              _tmpContainer, rotations = _tmpRotationHistory))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first row for a container together with its relations, or null when there is none.
   * Unlike getByIdContainer, it does not throw on an empty result.
   */
  public override
      fun getWithContainerByIdContainer(idContainer: String): Flow<ContainerWithRealised?> {
    // Filters on id_container only, with no join. The container row itself is fetched afterwards
    // by the helper.
    val _sql: String = """
        |
        |        SELECT * FROM container_realised
        |            WHERE id_container = ?
        |    
        """.trimMargin()
    // Uses the same table set as the route-part variant, so changes to container_realised and to
    // any relation table both trigger a new emission.
    return createFlow(__db, true, arrayOf("stream", "container_definition", "container",
        "rotation_history", "container_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idContainer)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
        val _columnIndexOfCalculatorValues: Int = getColumnIndexOrThrow(_stmt, "calculator_values")
        val _columnIndexOfShouldCollect: Int = getColumnIndexOrThrow(_stmt, "should_collect")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt,
            "id_route_part_realised")
        val _collectionContainer:
            ArrayMap<String, ContainerWithIdProducingPlaceAndStreamAndDefinition?> = ArrayMap()
        val _collectionRotationHistory: ArrayMap<String, MutableList<RotationHistory>> =
            ArrayMap()
        // Keys are gathered from every matching row, although only the first row becomes a result
        // below.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdContainer)
          _collectionContainer.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdContainer)
          if (!_collectionRotationHistory.containsKey(_tmpKey_1)) {
            _collectionRotationHistory.put(_tmpKey_1, mutableListOf())
          }
        }
        // Rewinds so that the single step below reads the first row.
        _stmt.reset()
        __fetchRelationshipcontainerAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerWithIdProducingPlaceAndStreamAndDefinition(_connection,
            _collectionContainer)
        __fetchRelationshiprotationHistoryAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedContainerRotationHistoryRotationHistory(_connection,
            _collectionRotationHistory)
        // Null when no row matched. In that case both relation maps were empty and the helpers
        // returned at once.
        val _result: ContainerWithRealised?
        if (_stmt.step()) {
          val _item: ContainerRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDone: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp != 0
          val _tmpVolume: Double?
          if (_stmt.isNull(_columnIndexOfVolume)) {
            _tmpVolume = null
          } else {
            _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpCalculatorValues: List<Double>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfCalculatorValues)
          _tmpCalculatorValues = __doubleListConverter.toDoubleList(_tmp_1)
          val _tmpShouldCollect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldCollect).toInt()
          _tmpShouldCollect = _tmp_2 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item = ContainerRealised(id = _tmpId, done = _tmpDone, volume = _tmpVolume, weight =
              _tmpWeight, entityNumber = _tmpEntityNumber, comment = _tmpComment, sentDate =
              _tmpSentDate, updateDate = _tmpUpdateDate, calculatorValues = _tmpCalculatorValues,
              shouldCollect = _tmpShouldCollect, idSignature = _tmpIdSignature, idContainer =
              _tmpIdContainer, idRoutePartRealised = _tmpIdRoutePartRealised)
          val _tmpContainer: ContainerWithIdProducingPlaceAndStreamAndDefinition?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpRelation: ContainerWithIdProducingPlaceAndStreamAndDefinition? =
              _collectionContainer[_tmpKey_2]
          if (_tmpRelation != null) {
            _tmpContainer = _tmpRelation
          } else {
            error("Relationship item 'containerWithIdProducingPlaceAndStreamAndDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container' and entityColumn named 'id'.")
          }
          val _tmpRotationHistory: MutableList<RotationHistory>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdContainer)
          _tmpRotationHistory = _collectionRotationHistory.getValue(_tmpKey_3)
          _result = ContainerWithRealised(containerRealised = _item, containerWithIdProducingPlaceAndStreamAndDefinition =
              _tmpContainer, rotations = _tmpRotationHistory)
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
   * Returns every row that shares the route part of the given container_realised id, including
   * that row itself.
   */
  public override
      fun getAllOnSameRoutePartRealised(idContainerRealised: String): Flow<List<ContainerRealised>> {
    // The scalar subquery finds the route part of the given id. An unknown id makes it NULL, and =
    // NULL matches nothing, so the list comes back empty.
    val _sql: String = """
        |
        |        SELECT * FROM container_realised
        |            WHERE id_route_part_realised = (
        |                SELECT id_route_part_realised FROM container_realised WHERE id = ?
        |            )
        |    
        """.trimMargin()
    // Only container_realised is read, including by the subquery, so it is the only watched table
    // and no transaction is used.
    return createFlow(__db, false, arrayOf("container_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idContainerRealised)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
        val _columnIndexOfCalculatorValues: Int = getColumnIndexOrThrow(_stmt, "calculator_values")
        val _columnIndexOfShouldCollect: Int = getColumnIndexOrThrow(_stmt, "should_collect")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt,
            "id_route_part_realised")
        // A plain list with no relations, so a single pass is enough.
        val _result: MutableList<ContainerRealised> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContainerRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDone: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp != 0
          val _tmpVolume: Double?
          if (_stmt.isNull(_columnIndexOfVolume)) {
            _tmpVolume = null
          } else {
            _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpCalculatorValues: List<Double>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfCalculatorValues)
          _tmpCalculatorValues = __doubleListConverter.toDoubleList(_tmp_1)
          val _tmpShouldCollect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldCollect).toInt()
          _tmpShouldCollect = _tmp_2 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item = ContainerRealised(id = _tmpId, done = _tmpDone, volume = _tmpVolume, weight =
              _tmpWeight, entityNumber = _tmpEntityNumber, comment = _tmpComment, sentDate =
              _tmpSentDate, updateDate = _tmpUpdateDate, calculatorValues = _tmpCalculatorValues,
              shouldCollect = _tmpShouldCollect, idSignature = _tmpIdSignature, idContainer =
              _tmpIdContainer, idRoutePartRealised = _tmpIdRoutePartRealised)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-row version of the pictures query: the row with this id, its pictures and its
   * signature, or null.
   */
  public override fun getWithPicturesById(id: String): Flow<ContainerRealisedWithPictures?> {
    val _sql: String = """
        |
        |        SELECT * FROM container_realised
        |            WHERE id = ?
        |    
        """.trimMargin()
    // true keeps the three reads in one transaction. Changes to the junction table or to
    // image_file also trigger a new emission.
    return createFlow(__db, true, arrayOf("container_realised_picture_ref", "image_file",
        "container_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfEntityNumber: Int = getColumnIndexOrThrow(_stmt, "entity_number")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
        val _columnIndexOfCalculatorValues: Int = getColumnIndexOrThrow(_stmt, "calculator_values")
        val _columnIndexOfShouldCollect: Int = getColumnIndexOrThrow(_stmt, "should_collect")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdRoutePartRealised: Int = getColumnIndexOrThrow(_stmt,
            "id_route_part_realised")
        // Same two maps as in the round query, here filled only from the rows matching this id.
        val _collectionImages: ArrayMap<String, MutableList<ImageFile>> = ArrayMap()
        val _mapImageFiles: ArrayMap<String, ImageFile?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, mutableListOf())
          }
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            continue
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfIdSignature)
          _mapImageFiles.put(_tmpKey_1, null)
        }
        _stmt.reset()
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _collectionImages)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _mapImageFiles)
        // Only the first row is used once the relation fetches are done.
        val _result: ContainerRealisedWithPictures?
        if (_stmt.step()) {
          val _item: ContainerRealised
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDone: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp != 0
          val _tmpVolume: Double?
          if (_stmt.isNull(_columnIndexOfVolume)) {
            _tmpVolume = null
          } else {
            _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfEntityNumber)) {
            _tmpEntityNumber = null
          } else {
            _tmpEntityNumber = _stmt.getLong(_columnIndexOfEntityNumber).toInt()
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpCalculatorValues: List<Double>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfCalculatorValues)
          _tmpCalculatorValues = __doubleListConverter.toDoubleList(_tmp_1)
          val _tmpShouldCollect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldCollect).toInt()
          _tmpShouldCollect = _tmp_2 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          val _tmpIdRoutePartRealised: String
          _tmpIdRoutePartRealised = _stmt.getText(_columnIndexOfIdRoutePartRealised)
          _item = ContainerRealised(id = _tmpId, done = _tmpDone, volume = _tmpVolume, weight =
              _tmpWeight, entityNumber = _tmpEntityNumber, comment = _tmpComment, sentDate =
              _tmpSentDate, updateDate = _tmpUpdateDate, calculatorValues = _tmpCalculatorValues,
              shouldCollect = _tmpShouldCollect, idSignature = _tmpIdSignature, idContainer =
              _tmpIdContainer, idRoutePartRealised = _tmpIdRoutePartRealised)
          val _tmpImagesCollection: MutableList<ImageFile>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          // getValue relies on the first pass having put a list in the map for this id.
          _tmpImagesCollection = _collectionImages.getValue(_tmpKey_2)
          val _tmpImagesImageFile: ImageFile?
          if (_tmpIdSignature != null) {
            val _tmpKey_3: String
            _tmpKey_3 = _tmpIdSignature
            _tmpImagesImageFile = _mapImageFiles[_tmpKey_3]
          } else {
            _tmpImagesImageFile = null
          }
          _result = ContainerRealisedWithPictures(containerRealised = _item, pictures = _tmpImagesCollection,
              signature = _tmpImagesImageFile)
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
   * Moves every row of the container to another route part. update_date is left unchanged, so this
   * call alone does not affect the sent_date <= update_date filter.
   */
  public override suspend fun updateIdRoutePartRealised(idContainer: String,
      idRoutePartRealised: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET id_route_part_realised = ?
        |            WHERE id_container = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, idRoutePartRealised)
      _argIndex = 2
      _stmt.bindText(_argIndex, idContainer)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets done and update_date together for one id. The row then passes the not-sent filter
   * whenever updateDate is at least its sent_date.
   */
  public override suspend fun updateDone(
    id: String,
    done: Boolean,
    updateDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET done = ?,
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (done) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only update_date, so the row passes the sent_date <= update_date filter again once
   * updateDate is at least its sent_date.
   */
  public override suspend fun updateUpdateDate(id: String, updateDate: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * This setter and the ones below bind the value first, then update_date, then id, matching the
   * order of their placeholders.
   */
  public override suspend fun updateVolume(
    id: String,
    volume: Double?,
    updateDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET volume = ?,
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // A null volume binds NULL, clearing the column rather than leaving it unchanged.
      if (volume == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindDouble(_argIndex, volume)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateWeight(
    id: String,
    weight: Double?,
    updateDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET weight = ?,
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (weight == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindDouble(_argIndex, weight)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * entityNumber is widened to Long for binding. A null value clears the column.
   */
  public override suspend fun updateEntityNumber(
    id: String,
    entityNumber: Int?,
    updateDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET entity_number = ?,
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (entityNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, entityNumber.toLong())
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes the calculator values and the weight in one statement, so readers never see one changed
   * without the other.
   */
  public override suspend fun updateCalculatorValuesAndWeight(
    id: String,
    calculatorValues: List<Double>,
    weight: Double?,
    updateDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET calculator_values = ?,
        |                weight = ?,
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Encoded with the same converter as the insert binder, so readers decode it the same way.
      val _tmp: String = __doubleListConverter.fromDoubleList(calculatorValues)
      _stmt.bindText(_argIndex, _tmp)
      _argIndex = 2
      if (weight == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindDouble(_argIndex, weight)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 4
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same pattern for comment: a null value binds NULL.
   */
  public override suspend fun updateComment(
    id: String,
    comment: String?,
    updateDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET comment = ?,
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (comment == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, comment)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets or clears id_signature. The image_file row is left untouched, and readers resolve the id
   * through the signature helper.
   */
  public override suspend fun updateIdSignature(
    id: String,
    idSignature: String?,
    updateDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET id_signature = ?,
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (idSignature == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idSignature)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Updates every row of a route part at once, giving them all the same done flag and update_date.
   */
  public override suspend fun updateManyDoneByIdRoutePartRealised(
    idRoutePartRealised: String,
    done: Boolean,
    updateDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET done = ?,
        |                update_date = ?
        |            WHERE id_route_part_realised = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (done) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, idRoutePartRealised)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Resets volume, weight and entity_number from the client table and the container's definition,
   * and stamps update_date.
   */
  public override suspend fun updateValuesToDefaults(id: String, updateDate: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET volume = (
        |                    SELECT default_filling_rate / 100 * (
        |                            SELECT capacity_liter 
        |                                FROM container_definition 
        |                                WHERE id = (
        |                                    SELECT id_container_definition 
        |                                        FROM container 
        |                                        WHERE id = container_realised.id_container
        |                                )
        |                                LIMIT 1
        |                        )
        |                        FROM client LIMIT 1
        |                ),
        |                weight = (SELECT default_weight_kg FROM client LIMIT 1),
        |                entity_number = (SELECT default_entity_number FROM client LIMIT 1),
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    // volume becomes default_filling_rate divided by 100 and multiplied by capacity_liter, reached
    // from id_container through container to container_definition. Each client value comes from
    // FROM client LIMIT 1, which takes the first client row. With an empty client table, each of
    // those subqueries yields NULL and the column is set to NULL.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the three measurement columns to NULL and stamps update_date, undoing what
   * updateValuesToDefaults sets.
   */
  public override suspend fun updateValuesToNull(id: String, updateDate: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE container_realised
        |            SET volume = NULL,
        |                weight = NULL,
        |                entity_number = NULL,
        |                update_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds the SQL at call time, because the IN list needs one placeholder per id.
   */
  public override suspend fun updateManySentDate(ids: List<String>, sentDate: Long) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // trimMargin strips each line up to its |, leaving the text ending in "IN (" ready for the
    // placeholders.
    _stringBuilder.append("""
        |
        |        UPDATE container_realised
        |            SET sent_date = ?
        |            WHERE id IN (""".trimMargin())
    val _inputSize: Int = ids.size
    // Appends one ? per id, separated by commas. For example, three ids give "?,?,?", while an
    // empty list appends nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // The SQL string is complete before the transaction starts, so only binding and stepping
    // happen inside it.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sentDate)
        // sentDate takes placeholder 1, so ids start at 2. For example, ids a, b and c are bound
        // at 2, 3 and 4.
        _argIndex = 2
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the whole UPDATE.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each container_realised id's picture list by joining container_realised_picture_ref to
   * image_file. Callers must put a list in the map for every key beforehand, because this method
   * only appends to existing lists.
   */
  private
      fun __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<ImageFile>>) {
    // An empty map means no query is run at all.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys are split by recursiveFetchArrayMap into smaller maps, each passed back
    // to this method, so every IN list stays within 999 placeholders. The list-valued helpers pass
    // true here, while the single-value helpers pass false.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Selects the six image_file columns at indexes 0 to 5 and the junction's
    // id_container_realised as column 6. Column 6 is the key that ties each image back to its
    // owner.
    _stringBuilder.append("SELECT `image_file`.`id` AS `id`,`image_file`.`path` AS `path`,`image_file`.`url` AS `url`,`image_file`.`sent_date` AS `sent_date`,`image_file`.`updated_date` AS `updated_date`,`image_file`.`is_deleted` AS `is_deleted`,_junction.`id_container_realised` FROM `container_realised_picture_ref` AS _junction INNER JOIN `image_file` ON (_junction.`id_picture` = `image_file`.`id`) WHERE _junction.`id_container_realised` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Binds the map keys in iteration order, starting at placeholder 1. Order does not matter for
    // IN.
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        val _tmpKey: String
        // Column 6 holds the owner id. An image linked to two container_realised rows comes back
        // once per link and is added to both lists.
        _tmpKey = _stmt.getText(6)
        // Null only for a key outside this map, which the IN filter already excludes.
        val _tmpRelation: MutableList<ImageFile>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpPath: String
          _tmpPath = _stmt.getText(1)
          val _tmpUrl: String?
          if (_stmt.isNull(2)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(2)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(3)
          val _tmpUpdatedDate: Long
          _tmpUpdatedDate = _stmt.getLong(4)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(5).toInt()
          _tmpIsDeleted = _tmp != 0
          _tmpRelation.add(ImageFile(id = _tmpId, path = _tmpPath, url = _tmpUrl, sentDate =
              _tmpSentDate, updatedDate = _tmpUpdatedDate, isDeleted = _tmpIsDeleted))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Resolves signature ids to image_file rows directly, without the junction table. Map values
   * start as null and are replaced for each id found.
   */
  private
      fun __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection: SQLiteConnection,
      _map: ArrayMap<String, ImageFile?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Same six image_file columns at indexes 0 to 5, filtered on the image id itself.
    _stringBuilder.append("SELECT `id`,`path`,`url`,`sent_date`,`updated_date`,`is_deleted` FROM `image_file` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name. -1 means there is no id column, and the helper returns
      // with every value still null.
      val _stmtIndex: Int = getColumnIndex(_stmt, "id")
      if (_stmtIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtIndex)
        // containsKey is used instead of a null check, because the values here are null
        // placeholders until they are set.
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpPath: String
          _tmpPath = _stmt.getText(1)
          val _tmpUrl: String?
          if (_stmt.isNull(2)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(2)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(3)
          val _tmpUpdatedDate: Long
          _tmpUpdatedDate = _stmt.getLong(4)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(5).toInt()
          _tmpIsDeleted = _tmp != 0
          // Overwrites the placeholder. An id with no image_file row keeps its null.
          _map[_tmpKey] = ImageFile(id = _tmpId, path = _tmpPath, url = _tmpUrl, sentDate =
              _tmpSentDate, updatedDate = _tmpUpdatedDate, isDeleted = _tmpIsDeleted)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The stored text must match the constant name exactly. "DASRI" and "BSDD" map, while any other
   * value, including a lowercase spelling, throws IllegalArgumentException during the read.
   */
  private fun __BsdType_stringToEnum(_value: String): BsdType = when (_value) {
    "DASRI" -> BsdType.DASRI
    "BSDD" -> BsdType.BSDD
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Loads stream rows for the container helper, keyed by stream id. Values start as null and are
   * replaced for each stream found.
   */
  private
      fun __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection: SQLiteConnection,
      _map: ArrayMap<String, Stream?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Seven columns at indexes 0 to 6, with bsd_type at 5 and code at 6.
    _stringBuilder.append("SELECT `id`,`label`,`color`,`logo_svg`,`volumic_mass`,`bsd_type`,`code` FROM `stream` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtIndex: Int = getColumnIndex(_stmt, "id")
      if (_stmtIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(1)
          val _tmpColor: String
          _tmpColor = _stmt.getText(2)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(3)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(3)
          }
          val _tmpVolumicMass: Float?
          if (_stmt.isNull(4)) {
            _tmpVolumicMass = null
          } else {
            // volumic_mass is read as a double and narrowed to Float, so it is rounded to Float
            // precision.
            _tmpVolumicMass = _stmt.getDouble(4).toFloat()
          }
          val _tmpType: BsdType?
          if (_stmt.isNull(5)) {
            _tmpType = null
          } else {
            // A NULL bsd_type stays null. Non-null text goes through the strict enum mapping
            // above.
            _tmpType = __BsdType_stringToEnum(_stmt.getText(5))
          }
          val _tmpCode: String?
          if (_stmt.isNull(6)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(6)
          }
          _map[_tmpKey] = Stream(id = _tmpId, label = _tmpLabel, color = _tmpColor, logoSvg =
              _tmpLogoSvg, volumicMass = _tmpVolumicMass, bsdType = _tmpType, code = _tmpCode)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * "KG" and "L" are the only accepted measure_unit values. Any other text throws
   * IllegalArgumentException and fails the whole read.
   */
  private fun __CollectMeasureUnit_stringToEnum(_value: String): CollectMeasureUnit = when (_value) {
    "KG" -> CollectMeasureUnit.KG
    "L" -> CollectMeasureUnit.L
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Loads container_definition rows for the container helper, keyed by definition id, using the
   * same batching and placeholder steps as the other single-value helpers.
   */
  private
      fun __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection: SQLiteConnection,
      _map: ArrayMap<String, ContainerDefinition?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`label`,`logo_svg`,`tare_kg`,`capacity_liter`,`measure_unit` FROM `container_definition` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtIndex: Int = getColumnIndex(_stmt, "id")
      if (_stmtIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(1)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(2)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(2)
          }
          val _tmpTareKg: Float
          // tare_kg is read as a double and narrowed to Float, while capacity_liter stays a
          // Double.
          _tmpTareKg = _stmt.getDouble(3).toFloat()
          val _tmpCapacityLiter: Double
          _tmpCapacityLiter = _stmt.getDouble(4)
          val _tmpMeasureUnit: CollectMeasureUnit
          // measure_unit is read as text and mapped through __CollectMeasureUnit_stringToEnum.
          _tmpMeasureUnit = __CollectMeasureUnit_stringToEnum(_stmt.getText(5))
          _map[_tmpKey] = ContainerDefinition(id = _tmpId, label = _tmpLabel, logoSvg =
              _tmpLogoSvg, tareKg = _tmpTareKg, capacityLiter = _tmpCapacityLiter, measureUnit =
              _tmpMeasureUnit)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads container rows keyed by container id and, nested inside, their stream and definition, to
   * build each ContainerWithIdProducingPlaceAndStreamAndDefinition. It follows the same two-pass
   * pattern as the DAO queries.
   */
  private
      fun __fetchRelationshipcontainerAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerWithIdProducingPlaceAndStreamAndDefinition(_connection: SQLiteConnection,
      _map: ArrayMap<String, ContainerWithIdProducingPlaceAndStreamAndDefinition?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipcontainerAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerWithIdProducingPlaceAndStreamAndDefinition(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Column positions: 4 is id_container_definition, 6 is id_stream and 7 is last_filling_rate.
    // The reads below use these indexes directly.
    _stringBuilder.append("SELECT `id`,`label`,`resource_link`,`reference`,`id_container_definition`,`id_producing_place`,`id_stream`,`last_filling_rate` FROM `container` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtIndex: Int = getColumnIndex(_stmt, "id")
      if (_stmtIndex == -1) {
        return
      }
      // Nested maps for the two relations, keyed by stream id and by definition id.
      val _collectionStream: ArrayMap<String, Stream?> = ArrayMap()
      val _collectionContainerDefinition: ArrayMap<String, ContainerDefinition?> = ArrayMap()
      // First pass over the containers collects their stream and definition ids. Containers that
      // share a stream add only one key.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(6)
        _collectionStream.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(4)
        _collectionContainerDefinition.put(_tmpKey_1, null)
      }
      // Rewinds the container statement so the second pass reads the same container rows again.
      _stmt.reset()
      // The nested helpers run while this statement is reset but still open. Each one prepares and
      // closes its own statement.
      __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
          _collectionStream)
      __fetchRelationshipcontainerDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreContainerContainerDefinitionContainerDefinition(_connection,
          _collectionContainerDefinition)
      // Second pass builds a bundle for each container whose id is one of the requested keys.
      while (_stmt.step()) {
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_stmtIndex)
        if (_map.containsKey(_tmpKey_2)) {
          val _item_1: ContainerWithIdProducingPlace
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(1)
          val _tmpResourceLink: String?
          if (_stmt.isNull(2)) {
            _tmpResourceLink = null
          } else {
            _tmpResourceLink = _stmt.getText(2)
          }
          val _tmpReference: String?
          if (_stmt.isNull(3)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(3)
          }
          val _tmpIdContainerDefinition: String
          _tmpIdContainerDefinition = _stmt.getText(4)
          val _tmpIdProducingPlace: String
          _tmpIdProducingPlace = _stmt.getText(5)
          val _tmpIdStream: String
          _tmpIdStream = _stmt.getText(6)
          // A NULL last_filling_rate yields null without calling the converter. Any other text is
          // decoded by toModel.
          val _tmpLastFillingRate: ContainerLastFillingRate?
          val _result: String?
          if (_stmt.isNull(7)) {
            _result = null
          } else {
            _result = _stmt.getText(7)
          }
          _tmpLastFillingRate = if (_result == null) {
            null
          } else {
            __containerLastFillingRateConverter.toModel(_result)
          }
          _item_1 = ContainerWithIdProducingPlace(id = _tmpId, label = _tmpLabel, resourceLink =
              _tmpResourceLink, reference = _tmpReference, idContainerDefinition =
              _tmpIdContainerDefinition, idProducingPlace = _tmpIdProducingPlace, idStream =
              _tmpIdStream, lastFillingRate = _tmpLastFillingRate)
          val _tmpStream: Stream?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(6)
          // Stream and definition are required. A container that points to a missing stream or
          // definition throws IllegalStateException, which fails the outer query.
          val _tmpRelation: Stream? = _collectionStream[_tmpKey_3]
          if (_tmpRelation != null) {
            _tmpStream = _tmpRelation
          } else {
            error("Relationship item 'stream' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_stream' and entityColumn named 'id'.")
          }
          val _tmpContainerDefinition: ContainerDefinition?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(4)
          val _tmpRelation_1: ContainerDefinition? = _collectionContainerDefinition[_tmpKey_4]
          if (_tmpRelation_1 != null) {
            _tmpContainerDefinition = _tmpRelation_1
          } else {
            error("Relationship item 'containerDefinition' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_container_definition' and entityColumn named 'id'.")
          }
          // Replaces the null placeholder for this container id with the assembled bundle.
          _map[_tmpKey_2] = ContainerWithIdProducingPlaceAndStreamAndDefinition(container =
              _item_1, stream = _tmpStream, containerDefinition = _tmpContainerDefinition)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only "IN" and "OUT" map to RotationType. Any other text throws while rotation_history is being
   * read.
   */
  private fun __RotationType_stringToEnum(_value: String): RotationType = when (_value) {
    "IN" -> RotationType.IN
    "OUT" -> RotationType.OUT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Appends rotation_history rows to the lists of their containers, keyed by id_container. A
   * container with several rotations gets them all, in the order SQLite returns them.
   */
  private
      fun __fetchRelationshiprotationHistoryAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedContainerRotationHistoryRotationHistory(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<RotationHistory>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshiprotationHistoryAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedContainerRotationHistoryRotationHistory(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Ten columns at indexes 0 to 9. id_container is column 6 and is also located by name below.
    _stringBuilder.append("SELECT `id`,`type`,`is_deleted`,`sent_date`,`update_date`,`creation_date`,`id_container`,`id_depot`,`id_producing_place`,`id_round_realised` FROM `rotation_history` WHERE `id_container` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name. -1 returns early and leaves every list empty.
      val _stmtIndex: Int = getColumnIndex(_stmt, "id_container")
      if (_stmtIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_stmtIndex)
        // The lists were created by the callers' first pass, so this helper only appends to them.
        val _tmpRelation: MutableList<RotationHistory>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: RotationHistory
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpType: RotationType
          // type goes through the strict enum mapping, so one unrecognised value fails the whole
          // query.
          _tmpType = __RotationType_stringToEnum(_stmt.getText(1))
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(2).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(3)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(4)
          val _tmpCreationDate: Long
          _tmpCreationDate = _stmt.getLong(5)
          val _tmpIdContainer: String
          _tmpIdContainer = _stmt.getText(6)
          val _tmpIdDepot: String
          _tmpIdDepot = _stmt.getText(7)
          val _tmpIdProducingPlace: String
          _tmpIdProducingPlace = _stmt.getText(8)
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(9)
          _item_1 = RotationHistory(id = _tmpId, type = _tmpType, isDeleted = _tmpIsDeleted,
              sentDate = _tmpSentDate, updateDate = _tmpUpdateDate, creationDate =
              _tmpCreationDate, idContainer = _tmpIdContainer, idDepot = _tmpIdDepot,
              idProducingPlace = _tmpIdProducingPlace, idRoundRealised = _tmpIdRoundRealised)
          // Each row adds one entry, and no filter is applied on is_deleted here.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The converters this class needs are created in init, so the list reported here is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

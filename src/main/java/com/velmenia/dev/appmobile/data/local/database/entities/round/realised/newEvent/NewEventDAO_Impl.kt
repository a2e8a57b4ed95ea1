/*
 * Gives Room-backed access to the new_event table: writes go through entity adapters or hand-bound
 * UPDATE statements inside suspending transactions, and reads come back as Flows that re-run when
 * the listed tables change. The richer reads return NewEventWithEvent objects, built in three
 * steps. The first pass over the rows collects the keys of related event, picture and signature
 * records. Batched IN queries then fill three maps with those records. A second pass over the same
 * rows builds each result from the row and the filled maps. The four query methods that return
 * NewEventWithEvent repeat this same sequence.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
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
import com.velmenia.dev.appmobile.data.local.database.converters.ContactConverter
import com.velmenia.dev.appmobile.data.local.database.converters.EventTargetContainerConverter
import com.velmenia.dev.appmobile.data.local.database.converters.EventTargetProducingPlaceConverter
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventTargetContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventTargetProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements NewEventDAO on a single RoomDatabase. Each method opens its own statement on the
 * connection it is handed and closes it in a finally block, so no statement outlives a call. The
 * only state kept between calls is the converters and entity adapters, and none of them holds
 * query results.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_ELSE_IN_WHEN", "DEPRECATION")
public class NewEventDAO_Impl(
  __db: RoomDatabase,
) : NewEventDAO {
  /**
   * Every query and write in this class goes through this database, either through
   * performSuspending for writes or createFlow for observed reads.
   */
  private val __db: RoomDatabase

  /**
   * Used only when an event row is read for a relation, to turn its stored target_producing_place
   * text back into a model. A null column skips the converter entirely.
   */
  private val __eventTargetProducingPlaceConverter: EventTargetProducingPlaceConverter
      = EventTargetProducingPlaceConverter()

  /**
   * Used only in the event relation fetch, to rebuild target_container from its stored text. A
   * null column is never passed to it.
   */
  private val __eventTargetContainerConverter: EventTargetContainerConverter =
      EventTargetContainerConverter()

  /**
   * Parses the event's contact column into a Contact during the event relation fetch. It is called
   * only when that column is not null.
   */
  private val __contactConverter: ContactConverter = ContactConverter()

  /**
   * Writes a whole NewEvent row. How key conflicts are handled is decided inside
   * NewEventInsertAdapter, not here.
   */
  private val __insertAdapterOfNewEvent: EntityInsertAdapter<NewEvent> = NewEventInsertAdapter()

  /**
   * Adds rows to new_event_picture_cross_ref, which links a new event to a picture. The pictures
   * relation fetch joins through that table.
   */
  private val __insertAdapterOfNewEventPictureCrossRef: EntityInsertAdapter<NewEventPictureCrossRef>
      = NewEventPictureCrossRefInsertAdapter()

  /**
   * Removes one link between a new event and a picture. The image_file row itself is left
   * untouched by this adapter's call site.
   */
  private val __deleteAdapterOfNewEventPictureCrossRef:
      EntityDeleteOrUpdateAdapter<NewEventPictureCrossRef> =
      NewEventPictureCrossRefDeleteAdapter()

  /**
   * Deletes a NewEvent row matched by the adapter's key. Picture links and image files are not
   * touched by this method.
   */
  private val __deleteAdapterOfNewEvent: EntityDeleteOrUpdateAdapter<NewEvent> =
      NewEventDeleteAdapter()

  /**
   * The constructor parameter shadows the property of the same name, so the explicit this is what
   * stores the database.
   */
  init {
    this.__db = __db
  }

  /**
   * Runs the insert on a writable connection inside a transaction, suspending the caller until it
   * commits. Observers of new_event are re-queried after the write.
   */
  public override suspend fun insert(newEvent: NewEvent): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfNewEvent.insert(_connection, newEvent)
  }

  /**
   * Links an image to a new event by inserting the cross-reference row in its own write
   * transaction. Flows that watch new_event_picture_cross_ref, such as getAllWithEvent, will emit
   * again.
   */
  public override suspend fun addPicture(image: NewEventPictureCrossRef): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNewEventPictureCrossRef.insert(_connection, image)
  }

  /**
   * Deletes the cross-reference row for this image in a write transaction. The linked image stops
   * appearing in the pictures list of later emissions.
   */
  public override suspend fun removePicture(image: NewEventPictureCrossRef): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNewEventPictureCrossRef.handle(_connection, image)
  }

  /**
   * Deletes the given new event in a write transaction. Any Flow watching new_event then re-runs
   * its query.
   */
  public override suspend fun delete(newEvent: NewEvent): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfNewEvent.handle(_connection, newEvent)
  }

  /**
   * Emits every new event with its event, pictures and optional signature. It emits a fresh list
   * whenever any of the four listed tables changes.
   */
  public override fun getAllWithEvent(): Flow<List<NewEventWithEvent>> {
    // trimMargin strips the margin bars, so the query starts with blank lines that SQLite ignores.
    val _sql: String = """
            |
            |            SELECT * FROM new_event
            |    
            """.trimMargin()
    // The flow reads inside a transaction so that the main query and the three relation queries
    // see the same data. The table list makes changes to events, links or images re-trigger it,
    // not only changes to new_event.
    return createFlow(__db, true, arrayOf("event", "new_event_picture_cross_ref", "image_file",
        "new_event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The indices are looked up by name once, before any row is read. A missing column fails
        // here rather than mid-loop.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsSent: Int = getColumnIndexOrThrow(_stmt, "is_sent")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdProducer: Int = getColumnIndexOrThrow(_stmt, "id_producer")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        // Each map is keyed by the value that links a row to its relation: id_event for the event,
        // the row id for pictures, and id_signature for the signature.
        val _collectionEvent: ArrayMap<String, Event?> = ArrayMap()
        val _collectionPictures: ArrayMap<String, MutableList<ImageFile>> = ArrayMap()
        val _collectionSignature: ArrayMap<String, ImageFile?> = ArrayMap()
        // This first pass only gathers keys. No result objects are built until the relation maps
        // have been filled.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdEvent)
          // The null value is a placeholder that the event fetch later replaces. Rows sharing one
          // id_event collapse into one key, so that event is queried once.
          _collectionEvent.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // The check keeps an existing list in place instead of replacing it with an empty one.
          // The pictures fetch appends into these same list instances.
          if (!_collectionPictures.containsKey(_tmpKey_1)) {
            _collectionPictures.put(_tmpKey_1, mutableListOf<ImageFile>())
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdSignature)
          }
          // Rows without a signature add no key, so the signature query only asks for ids that
          // exist in new_event.
          if (_tmpKey_2 != null) {
            _collectionSignature.put(_tmpKey_2, null)
          }
        }
        // Resetting rewinds the statement with its bindings kept, so the second pass reads the
        // same rows again.
        _stmt.reset()
        // These fetches must run after the first pass has filled the keys and before the second
        // pass reads the maps. Their order among themselves does not matter, since each fills its
        // own map.
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventEvent(_connection,
            _collectionEvent)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _collectionPictures)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _collectionSignature)
        val _result: MutableList<NewEventWithEvent> = mutableListOf()
        // Second pass: each row is rebuilt as a NewEvent and paired with the relation values now
        // stored in the maps.
        while (_stmt.step()) {
          val _item: NewEventWithEvent
          val _item_1: NewEvent
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpIsSent: Boolean
          val _tmp: Int
          // is_sent is stored as an integer. Any non-zero value reads as true, so 1 gives true and
          // 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsSent).toInt()
          _tmpIsSent = _tmp != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdEvent: String
          _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          val _tmpIdContainer: String?
          if (_stmt.isNull(_columnIndexOfIdContainer)) {
            _tmpIdContainer = null
          } else {
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdProducer: String?
          if (_stmt.isNull(_columnIndexOfIdProducer)) {
            _tmpIdProducer = null
          } else {
            _tmpIdProducer = _stmt.getText(_columnIndexOfIdProducer)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
          _item_1 =
              NewEvent(_tmpId,_tmpDate,_tmpIsSent,_tmpIdSignature,_tmpIdEvent,_tmpIdContainer,_tmpIdProducingPlace,_tmpIdProducer,_tmpIdVehicle,_tmpIdRoundRealised)
          val _tmpEventRelation: Event
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdEvent)
          // The event relation is required. If no event row has this id_event, the placeholder is
          // still null and the next line throws. That fails the whole emission, not just this
          // item.
          val _tmp_1: Event? = _collectionEvent.get(_tmpKey_3)
          if (_tmp_1 == null) {
            error("Relationship item 'event' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_event' and entityColumn named 'id'.")
          }
          _tmpEventRelation = _tmp_1
          val _tmpPicturesCollection: MutableList<ImageFile>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss here, because the first pass put a list under every row id. A new
          // event with no linked pictures gets that empty list.
          _tmpPicturesCollection = _collectionPictures.getValue(_tmpKey_4)
          val _tmpSignature: ImageFile?
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdSignature)
          }
          // The signature ends up null in two cases: when id_signature is null, or when it names
          // an image_file row that does not exist, because get returns the untouched placeholder.
          if (_tmpKey_5 == null) {
            _tmpSignature = null
          } else {
            val _tmp_2: ImageFile? = _collectionSignature.get(_tmpKey_5)
            _tmpSignature = _tmp_2
          }
          _item =
              NewEventWithEvent(_item_1,_tmpEventRelation,_tmpPicturesCollection,_tmpSignature)
          _result.add(_item)
        }
        // The list keeps the row order of the SELECT, which has no ORDER BY.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the plain NewEvent with this id and re-runs only when new_event changes. Because no
   * relation is loaded, no transaction is needed.
   */
  public override fun getById(id: String): Flow<NewEvent> {
    val _sql: String = """
            |
            |        SELECT * FROM new_event
            |            WHERE id = ?
            |    
            """.trimMargin()
    return createFlow(__db, false, arrayOf("new_event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the id to the first placeholder. Room's statement parameters are numbered from 1.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsSent: Int = getColumnIndexOrThrow(_stmt, "is_sent")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdProducer: Int = getColumnIndexOrThrow(_stmt, "id_producer")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        val _result: NewEvent
        // Only the first row is read. If more rows matched, the rest would be ignored.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpIsSent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSent).toInt()
          _tmpIsSent = _tmp != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdEvent: String
          _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          val _tmpIdContainer: String?
          if (_stmt.isNull(_columnIndexOfIdContainer)) {
            _tmpIdContainer = null
          } else {
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdProducer: String?
          if (_stmt.isNull(_columnIndexOfIdProducer)) {
            _tmpIdProducer = null
          } else {
            _tmpIdProducer = _stmt.getText(_columnIndexOfIdProducer)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
          _result =
              NewEvent(_tmpId,_tmpDate,_tmpIsSent,_tmpIdSignature,_tmpIdEvent,_tmpIdContainer,_tmpIdProducingPlace,_tmpIdProducer,_tmpIdVehicle,_tmpIdRoundRealised)
        } else {
          // With no matching row this throws instead of emitting. A collector watching an id that
          // gets deleted therefore receives an exception, not an empty value.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.velmenia.dev.appmobile.`data`.local.database.entities.round.realised.newEvent.NewEvent'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads one new event with its relations. Unlike getById, it emits null when the id is not
   * found, instead of throwing.
   */
  public override fun getWithEventById(id: String): Flow<NewEventWithEvent?> {
    val _sql: String = """
            |
            |        SELECT * FROM new_event
            |            WHERE id = ?
            |    
            """.trimMargin()
    // Watches the same four tables as getAllWithEvent, so a change to the linked event or images
    // also triggers a fresh emission.
    return createFlow(__db, true, arrayOf("event", "new_event_picture_cross_ref", "image_file",
        "new_event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsSent: Int = getColumnIndexOrThrow(_stmt, "is_sent")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdProducer: Int = getColumnIndexOrThrow(_stmt, "id_producer")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        val _collectionEvent: ArrayMap<String, Event?> = ArrayMap()
        val _collectionPictures: ArrayMap<String, MutableList<ImageFile>> = ArrayMap()
        val _collectionSignature: ArrayMap<String, ImageFile?> = ArrayMap()
        // The keys are gathered from every matched row, although only the first row is turned into
        // a result below.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdEvent)
          _collectionEvent.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionPictures.containsKey(_tmpKey_1)) {
            _collectionPictures.put(_tmpKey_1, mutableListOf<ImageFile>())
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdSignature)
          }
          if (_tmpKey_2 != null) {
            _collectionSignature.put(_tmpKey_2, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventEvent(_connection,
            _collectionEvent)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _collectionPictures)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _collectionSignature)
        // A missing row leaves _result null. A present row still needs its event to exist, or the
        // error below is raised.
        val _result: NewEventWithEvent?
        if (_stmt.step()) {
          val _item_1: NewEvent
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpIsSent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSent).toInt()
          _tmpIsSent = _tmp != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdEvent: String
          _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          val _tmpIdContainer: String?
          if (_stmt.isNull(_columnIndexOfIdContainer)) {
            _tmpIdContainer = null
          } else {
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdProducer: String?
          if (_stmt.isNull(_columnIndexOfIdProducer)) {
            _tmpIdProducer = null
          } else {
            _tmpIdProducer = _stmt.getText(_columnIndexOfIdProducer)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
          _item_1 =
              NewEvent(_tmpId,_tmpDate,_tmpIsSent,_tmpIdSignature,_tmpIdEvent,_tmpIdContainer,_tmpIdProducingPlace,_tmpIdProducer,_tmpIdVehicle,_tmpIdRoundRealised)
          val _tmpEventRelation: Event
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdEvent)
          val _tmp_1: Event? = _collectionEvent.get(_tmpKey_3)
          if (_tmp_1 == null) {
            error("Relationship item 'event' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_event' and entityColumn named 'id'.")
          }
          _tmpEventRelation = _tmp_1
          val _tmpPicturesCollection: MutableList<ImageFile>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          _tmpPicturesCollection = _collectionPictures.getValue(_tmpKey_4)
          val _tmpSignature: ImageFile?
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdSignature)
          }
          if (_tmpKey_5 == null) {
            _tmpSignature = null
          } else {
            val _tmp_2: ImageFile? = _collectionSignature.get(_tmpKey_5)
            _tmpSignature = _tmp_2
          }
          _result =
              NewEventWithEvent(_item_1,_tmpEventRelation,_tmpPicturesCollection,_tmpSignature)
        } else {
          // Null is emitted here only when the query matched no row. A missing related event
          // throws instead.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the new events of one realised round that match the sent flag, with their relations. It
   * has the same two-pass shape as getAllWithEvent.
   */
  public override
      fun getWithEventByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean):
      Flow<List<NewEventWithEvent>> {
    val _sql: String = """
            |
            |        SELECT * FROM new_event
            |            WHERE id_round_realised = ?
            |            AND is_sent = ?
            |    
            """.trimMargin()
    return createFlow(__db, true, arrayOf("event", "new_event_picture_cross_ref", "image_file",
        "new_event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealised)
        _argIndex = 2
        // The boolean is bound as 1 or 0, matching how is_sent is read back. For example, isSent =
        // false binds 0, which selects only unsent rows.
        val _tmp: Int = if (isSent) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsSent: Int = getColumnIndexOrThrow(_stmt, "is_sent")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdProducer: Int = getColumnIndexOrThrow(_stmt, "id_producer")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        val _collectionEvent: ArrayMap<String, Event?> = ArrayMap()
        val _collectionPictures: ArrayMap<String, MutableList<ImageFile>> = ArrayMap()
        val _collectionSignature: ArrayMap<String, ImageFile?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdEvent)
          _collectionEvent.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionPictures.containsKey(_tmpKey_1)) {
            _collectionPictures.put(_tmpKey_1, mutableListOf<ImageFile>())
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdSignature)
          }
          if (_tmpKey_2 != null) {
            _collectionSignature.put(_tmpKey_2, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventEvent(_connection,
            _collectionEvent)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _collectionPictures)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _collectionSignature)
        val _result: MutableList<NewEventWithEvent> = mutableListOf()
        while (_stmt.step()) {
          val _item: NewEventWithEvent
          val _item_1: NewEvent
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          // The _1 suffixes keep these locals apart from _tmp, which already holds the bound sent
          // flag in this scope.
          val _tmpIsSent_1: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSent).toInt()
          _tmpIsSent_1 = _tmp_1 != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdEvent: String
          _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          val _tmpIdContainer: String?
          if (_stmt.isNull(_columnIndexOfIdContainer)) {
            _tmpIdContainer = null
          } else {
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdProducer: String?
          if (_stmt.isNull(_columnIndexOfIdProducer)) {
            _tmpIdProducer = null
          } else {
            _tmpIdProducer = _stmt.getText(_columnIndexOfIdProducer)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdRoundRealised_1: String
          _tmpIdRoundRealised_1 = _stmt.getText(_columnIndexOfIdRoundRealised)
          _item_1 =
              NewEvent(_tmpId,_tmpDate,_tmpIsSent_1,_tmpIdSignature,_tmpIdEvent,_tmpIdContainer,_tmpIdProducingPlace,_tmpIdProducer,_tmpIdVehicle,_tmpIdRoundRealised_1)
          val _tmpEventRelation: Event
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdEvent)
          val _tmp_2: Event? = _collectionEvent.get(_tmpKey_3)
          if (_tmp_2 == null) {
            error("Relationship item 'event' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_event' and entityColumn named 'id'.")
          }
          _tmpEventRelation = _tmp_2
          val _tmpPicturesCollection: MutableList<ImageFile>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          _tmpPicturesCollection = _collectionPictures.getValue(_tmpKey_4)
          val _tmpSignature: ImageFile?
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdSignature)
          }
          if (_tmpKey_5 == null) {
            _tmpSignature = null
          } else {
            val _tmp_3: ImageFile? = _collectionSignature.get(_tmpKey_5)
            _tmpSignature = _tmp_3
          }
          _item = NewEventWithEvent(_item_1,_tmpEventRelation,_tmpPicturesCollection,_tmpSignature)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits how many new events belong to the round, and re-counts on every change to new_event.
   */
  public override fun getCountByIdRoundRealised(idRoundRealised: String): Flow<Int> {
    val _sql: String = """
            |
            |        SELECT COUNT(*) FROM new_event
            |            WHERE id_round_realised = ?
            |    
            """.trimMargin()
    return createFlow(__db, false, arrayOf("new_event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealised)
        val _result: Int
        // COUNT(*) always yields exactly one row, so the fallback to 0 is reached only if step
        // finds no row at all.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the single count column. It is read as a Long and narrowed to Int.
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

  /**
   * Emits the unsent new events for one producing place, with their relations. The filter is
   * is_sent = 0, written into the SQL rather than bound.
   */
  public override
      fun getUnsentByIdProducingPlace(idProducingPlace: String): Flow<List<NewEventWithEvent>> {
    val _sql: String = """
            |
            |        SELECT * FROM new_event
            |            WHERE id_producing_place = ?
            |            AND is_sent = 0
            |    
            """.trimMargin()
    // Although the filter concerns only new_event, the flow also re-runs on changes to event and
    // image tables, because those feed the relations.
    return createFlow(__db, true, arrayOf("event", "new_event_picture_cross_ref", "image_file",
        "new_event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idProducingPlace)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsSent: Int = getColumnIndexOrThrow(_stmt, "is_sent")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdProducer: Int = getColumnIndexOrThrow(_stmt, "id_producer")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        val _collectionEvent: ArrayMap<String, Event?> = ArrayMap()
        val _collectionPictures: ArrayMap<String, MutableList<ImageFile>> = ArrayMap()
        val _collectionSignature: ArrayMap<String, ImageFile?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdEvent)
          _collectionEvent.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionPictures.containsKey(_tmpKey_1)) {
            _collectionPictures.put(_tmpKey_1, mutableListOf<ImageFile>())
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdSignature)
          }
          if (_tmpKey_2 != null) {
            _collectionSignature.put(_tmpKey_2, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventEvent(_connection,
            _collectionEvent)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _collectionPictures)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _collectionSignature)
        val _result: MutableList<NewEventWithEvent> = mutableListOf()
        while (_stmt.step()) {
          val _item: NewEventWithEvent
          val _item_1: NewEvent
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpIsSent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSent).toInt()
          _tmpIsSent = _tmp != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdEvent: String
          _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          val _tmpIdContainer: String?
          if (_stmt.isNull(_columnIndexOfIdContainer)) {
            _tmpIdContainer = null
          } else {
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdProducer: String?
          if (_stmt.isNull(_columnIndexOfIdProducer)) {
            _tmpIdProducer = null
          } else {
            _tmpIdProducer = _stmt.getText(_columnIndexOfIdProducer)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
          _item_1 =
              NewEvent(_tmpId,_tmpDate,_tmpIsSent,_tmpIdSignature,_tmpIdEvent,_tmpIdContainer,_tmpIdProducingPlace,_tmpIdProducer,_tmpIdVehicle,_tmpIdRoundRealised)
          val _tmpEventRelation: Event
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdEvent)
          val _tmp_1: Event? = _collectionEvent.get(_tmpKey_3)
          if (_tmp_1 == null) {
            error("Relationship item 'event' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_event' and entityColumn named 'id'.")
          }
          _tmpEventRelation = _tmp_1
          val _tmpPicturesCollection: MutableList<ImageFile>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          _tmpPicturesCollection = _collectionPictures.getValue(_tmpKey_4)
          val _tmpSignature: ImageFile?
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdSignature)
          }
          if (_tmpKey_5 == null) {
            _tmpSignature = null
          } else {
            val _tmp_2: ImageFile? = _collectionSignature.get(_tmpKey_5)
            _tmpSignature = _tmp_2
          }
          _item =
              NewEventWithEvent(_item_1,_tmpEventRelation,_tmpPicturesCollection,_tmpSignature)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the unsent new events for one container, with their relations. Apart from its filter
   * column, it works like getUnsentByIdProducingPlace.
   */
  public override
      fun getUnsentByIdContainer(idContainer: String): Flow<List<NewEventWithEvent>> {
    val _sql: String = """
            |
            |        SELECT * FROM new_event
            |            WHERE id_container = ?
            |            AND is_sent = 0
            |    
            """.trimMargin()
    // The four observed tables make an edit to a linked event or image emit a new list, even when
    // no new_event row changed.
    return createFlow(__db, true, arrayOf("event", "new_event_picture_cross_ref", "image_file",
        "new_event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idContainer)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsSent: Int = getColumnIndexOrThrow(_stmt, "is_sent")
        val _columnIndexOfIdSignature: Int = getColumnIndexOrThrow(_stmt, "id_signature")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdContainer: Int = getColumnIndexOrThrow(_stmt, "id_container")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdProducer: Int = getColumnIndexOrThrow(_stmt, "id_producer")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
        val _collectionEvent: ArrayMap<String, Event?> = ArrayMap()
        val _collectionPictures: ArrayMap<String, MutableList<ImageFile>> = ArrayMap()
        val _collectionSignature: ArrayMap<String, ImageFile?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfIdEvent)
          _collectionEvent.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionPictures.containsKey(_tmpKey_1)) {
            _collectionPictures.put(_tmpKey_1, mutableListOf<ImageFile>())
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdSignature)
          }
          if (_tmpKey_2 != null) {
            _collectionSignature.put(_tmpKey_2, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventEvent(_connection,
            _collectionEvent)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _collectionPictures)
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _collectionSignature)
        val _result: MutableList<NewEventWithEvent> = mutableListOf()
        while (_stmt.step()) {
          val _item: NewEventWithEvent
          val _item_1: NewEvent
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpIsSent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSent).toInt()
          _tmpIsSent = _tmp != 0
          val _tmpIdSignature: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpIdSignature = null
          } else {
            _tmpIdSignature = _stmt.getText(_columnIndexOfIdSignature)
          }
          val _tmpIdEvent: String
          _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          val _tmpIdContainer: String?
          if (_stmt.isNull(_columnIndexOfIdContainer)) {
            _tmpIdContainer = null
          } else {
            _tmpIdContainer = _stmt.getText(_columnIndexOfIdContainer)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdProducer: String?
          if (_stmt.isNull(_columnIndexOfIdProducer)) {
            _tmpIdProducer = null
          } else {
            _tmpIdProducer = _stmt.getText(_columnIndexOfIdProducer)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdRoundRealised: String
          _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
          _item_1 =
              NewEvent(_tmpId,_tmpDate,_tmpIsSent,_tmpIdSignature,_tmpIdEvent,_tmpIdContainer,_tmpIdProducingPlace,_tmpIdProducer,_tmpIdVehicle,_tmpIdRoundRealised)
          val _tmpEventRelation: Event
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfIdEvent)
          val _tmp_1: Event? = _collectionEvent.get(_tmpKey_3)
          if (_tmp_1 == null) {
            error("Relationship item 'event' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id_event' and entityColumn named 'id'.")
          }
          _tmpEventRelation = _tmp_1
          val _tmpPicturesCollection: MutableList<ImageFile>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          _tmpPicturesCollection = _collectionPictures.getValue(_tmpKey_4)
          val _tmpSignature: ImageFile?
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdSignature)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdSignature)
          }
          if (_tmpKey_5 == null) {
            _tmpSignature = null
          } else {
            val _tmp_2: ImageFile? = _collectionSignature.get(_tmpKey_5)
            _tmpSignature = _tmp_2
          }
          _item =
              NewEventWithEvent(_item_1,_tmpEventRelation,_tmpPicturesCollection,_tmpSignature)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Collects the image ids tied to the given new events, both signatures and linked pictures.
   * UNION removes duplicates, so an image that is both a signature and a picture appears once.
   */
  public override fun getManyImageIdsByIdsNewEvent(ids: List<String>): Flow<List<String>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT id_signature FROM new_event")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE id IN (")
    // The IN list gets one placeholder per id. The same count is used again for the second SELECT,
    // so the statement holds twice ids.size parameters.
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                AND id_signature IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        UNION")
    _stringBuilder.append("\n")
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT id_picture FROM new_event_picture_cross_ref")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE id_new_event IN (")
    val _inputSize_1: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // Only the two tables the SQL reads are observed. Changes to image_file do not re-trigger this
    // flow.
    return createFlow(__db, false, arrayOf("new_event", "new_event_picture_cross_ref")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The first loop fills placeholders 1..n for the new_event query.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The second list starts right after the first. For example, with three ids the first
        // query uses 1 to 3 and the second uses 4 to 6.
        _argIndex = 1 + _inputSize
        for (_item_1: String in ids) {
          _stmt.bindText(_argIndex, _item_1)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: String
          // Column 0 carries id_signature or id_picture depending on which SELECT produced the
          // row. The UNION names it after the first SELECT.
          _item_2 = _stmt.getText(0)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets is_sent for every listed id in one UPDATE, run in a write transaction. Ids that match no
   * row are simply not changed.
   */
  public override suspend fun updateManyIsSent(ids: List<String>, isSent: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            UPDATE new_event")
    _stringBuilder.append("\n")
    // The flag's placeholder comes before the IN list, so it is bound first at index 1.
    _stringBuilder.append("            SET is_sent = ?")
    _stringBuilder.append("\n")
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
      val _tmp: Int = if (isSent) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // The ids start at index 2. For example, with two ids the statement binds the flag at 1 and
      // the ids at 2 and 3.
      _argIndex = 2
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // A single step executes the UPDATE. No rows are returned, so the result is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets or clears the signature image of one new event. Passing null stores SQL NULL in
   * id_signature.
   */
  public override suspend fun updateSignature(id: String, idSignature: String?): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
            |
            |        UPDATE new_event
            |            SET id_signature = ?
            |            WHERE id = ?
            |    
            """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // A null signature is bound with bindNull. The other branch stores the id as text.
      if (idSignature == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idSignature)
      }
      _argIndex = 2
      // The row id is the second placeholder, following id_signature in the SQL.
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map with the event rows whose id is one of the map's keys. Keys with no matching event
   * keep their null value.
   */
  private fun __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventEvent(_connection: SQLiteConnection, _map: ArrayMap<String, Event?>) {
    val _keySet: Set<String> = _map.keys
    // With no keys, no query is run and the map is left as it is.
    if (_keySet.isEmpty()) {
      return
    }
    // Above 999 keys, the map is split into smaller batches and this method is called again for
    // each batch. This keeps every IN list within 999 bound parameters.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventEvent(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order in this SELECT fixes the numeric indices assigned below. Adding or
    // reordering a column here must move those indices with it.
    _stringBuilder.append("SELECT `id`,`label`,`description`,`target_producing_place`,`target_container`,`contact`,`estimated_volume`,`id_event_definition`,`geo_point_lat`,`geo_point_lon`,`geo_point_address` FROM `event` WHERE `id` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's key order, one placeholder each, starting at 1.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent. Returning here
      // leaves every entry null, so the callers' non-null check then raises its error.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions match the explicit column list in the SELECT above, so no lookup by
      // name is needed.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfDescription: Int = 2
      val _columnIndexOfTargetProducingPlace: Int = 3
      val _columnIndexOfTargetContainer: Int = 4
      val _columnIndexOfContact: Int = 5
      val _columnIndexOfEstimatedVolume: Int = 6
      val _columnIndexOfIdEventDefinition: Int = 7
      val _columnIndexOfGeoPointLat: Int = 8
      val _columnIndexOfGeoPointLon: Int = 9
      val _columnIndexOfGeoPointAddress: Int = 10
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only keys that were asked for are stored. With an IN filter on the same keys, this check
        // also guards any row outside the map.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpTargetProducingPlace: EventTargetProducingPlace?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTargetProducingPlace)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTargetProducingPlace)
          }
          if (_tmp == null) {
            _tmpTargetProducingPlace = null
          } else {
            // A stored text value is converted back into its model only when present. A null
            // column stays null without calling the converter.
            _tmpTargetProducingPlace = __eventTargetProducingPlaceConverter.toModel(_tmp)
          }
          val _tmpTargetContainer: EventTargetContainer?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTargetContainer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTargetContainer)
          }
          if (_tmp_1 == null) {
            _tmpTargetContainer = null
          } else {
            _tmpTargetContainer = __eventTargetContainerConverter.toModel(_tmp_1)
          }
          val _tmpContact: Contact?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfContact)
          }
          if (_tmp_2 == null) {
            _tmpContact = null
          } else {
            _tmpContact = __contactConverter.toModel(_tmp_2)
          }
          val _tmpEstimatedVolume: Double?
          if (_stmt.isNull(_columnIndexOfEstimatedVolume)) {
            _tmpEstimatedVolume = null
          } else {
            // estimated_volume is nullable and read as a Double. Latitude and longitude just below
            // are read without a null check.
            _tmpEstimatedVolume = _stmt.getDouble(_columnIndexOfEstimatedVolume)
          }
          val _tmpIdEventDefinition: String
          _tmpIdEventDefinition = _stmt.getText(_columnIndexOfIdEventDefinition)
          val _tmpGeoPointLat: Double
          _tmpGeoPointLat = _stmt.getDouble(_columnIndexOfGeoPointLat)
          val _tmpGeoPointLon: Double
          _tmpGeoPointLon = _stmt.getDouble(_columnIndexOfGeoPointLon)
          val _tmpGeoPointAddress: String?
          if (_stmt.isNull(_columnIndexOfGeoPointAddress)) {
            _tmpGeoPointAddress = null
          } else {
            _tmpGeoPointAddress = _stmt.getText(_columnIndexOfGeoPointAddress)
          }
          // Three separate columns are combined into one GeoPointAddressed, which Event takes as a
          // single argument.
          val _tmpGeoPoint: GeoPointAddressed = GeoPointAddressed(_tmpGeoPointLat,_tmpGeoPointLon,_tmpGeoPointAddress)
          _item_1 =
              Event(_tmpId,_tmpLabel,_tmpGeoPoint,_tmpDescription,_tmpTargetProducingPlace,_tmpTargetContainer,_tmpContact,_tmpEstimatedVolume,_tmpIdEventDefinition)
          // The event replaces the null placeholder under the key that was looked up.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each map entry's list the image_file rows linked to that new event through
   * new_event_picture_cross_ref. An event with no links keeps its empty list.
   */
  private fun __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<ImageFile>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // The true flag marks this map's values as lists, unlike the other two fetches, which pass
    // false for single-value maps.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The join returns one row per link. The seventh selected column, id_new_event from the
    // junction, says which list the image belongs to.
    _stringBuilder.append("SELECT `image_file`.`id` AS `id`,`image_file`.`path` AS `path`,`image_file`.`url` AS `url`,`image_file`.`sent_date` AS `sent_date`,`image_file`.`updated_date` AS `updated_date`,`image_file`.`is_deleted` AS `is_deleted`,_junction.`id_new_event` FROM `new_event_picture_cross_ref` AS _junction INNER JOIN `image_file` ON (_junction.`id_picture` = `image_file`.`id`) WHERE _junction.`id_new_event` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Index 6 is the junction's id_new_event, the last column selected, and it is used directly
      // without a name lookup.
      val _itemKeyIndex: Int = 6
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPath: Int = 1
      val _columnIndexOfUrl: Int = 2
      val _columnIndexOfSentDate: Int = 3
      val _columnIndexOfUpdatedDate: Int = 4
      val _columnIndexOfIsDeleted: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The list taken from the map is the same instance the caller stored, so adding to it
        // fills the caller's result. Rows for keys outside the map are skipped.
        val _tmpRelation: MutableList<ImageFile>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ImageFile
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdatedDate: Long
          _tmpUpdatedDate = _stmt.getLong(_columnIndexOfUpdatedDate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          // is_deleted is an integer flag, where non-zero means true. For example, a stored 1
          // yields isDeleted = true.
          _tmpIsDeleted = _tmp != 0
          _item_1 = ImageFile(_tmpId,_tmpPath,_tmpUrl,_tmpSentDate,_tmpUpdatedDate,_tmpIsDeleted)
          // One new event linked to the same image twice would receive that image twice, once per
          // junction row.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the signature map with the image_file row whose id matches each key. Keys with no such
   * image keep their null value, which callers treat as having no signature.
   */
  private fun __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection: SQLiteConnection, _map: ArrayMap<String, ImageFile?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Splits more than 999 keys into smaller batches, calling this method again for each one. The
    // false flag marks the values as single items.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipimageFileAscomUnicoDevAppmobileDataLocalDatabaseEntitiesRoundRealisedImageImageFile_1(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here sets the fixed indices 0 to 5 used below.
    _stringBuilder.append("SELECT `id`,`path`,`url`,`sent_date`,`updated_date`,`is_deleted` FROM `image_file` WHERE `id` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If id were absent, the method would return with every signature still null. Callers then
      // emit null signatures, with no error.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPath: Int = 1
      val _columnIndexOfUrl: Int = 2
      val _columnIndexOfSentDate: Int = 3
      val _columnIndexOfUpdatedDate: Int = 4
      val _columnIndexOfIsDeleted: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only requested ids are stored, replacing their placeholders. The key column is also the
        // image's own id.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ImageFile
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpSentDate: Long
          _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
          val _tmpUpdatedDate: Long
          _tmpUpdatedDate = _stmt.getLong(_columnIndexOfUpdatedDate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item_1 = ImageFile(_tmpId,_tmpPath,_tmpUrl,_tmpSentDate,_tmpUpdatedDate,_tmpIsDeleted)
          // The image replaces the null placeholder under its own id, which is the key the second
          // pass uses to fetch it.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns no classes, since the three converters this class uses are created in its own fields
     * rather than provided from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

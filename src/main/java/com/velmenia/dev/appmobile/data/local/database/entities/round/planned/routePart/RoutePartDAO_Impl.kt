/*
 * Implements the route part data access interface on a Room database. Writes use prepared INSERT,
 * upsert and UPDATE statements inside write transactions. Reads return Flows that run their query
 * again whenever a table they list changes. Readers that build RoutePartPojo work in three steps.
 * They step through the route_part rows to collect the distinct foreign ids into one map per
 * related table, rewind the statement and fill every map with one batched IN query per table, then
 * step through the rows again to assemble each result from the row and the filled maps. The event,
 * poi and intervention loaders repeat the same three steps one level down for their definition or
 * producing place. Enum columns hold constant names that the private when-mappers convert both
 * ways, and the converter fields turn text columns into lists or nested models.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart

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

import com.velmenia.dev.appmobile.data.local.database.converters.ContactConverter
import com.velmenia.dev.appmobile.data.local.database.converters.CustomFieldConverter
import com.velmenia.dev.appmobile.data.local.database.converters.EventTargetContainerConverter
import com.velmenia.dev.appmobile.data.local.database.converters.EventTargetProducingPlaceConverter
import com.velmenia.dev.appmobile.data.local.database.converters.GeoPointConverter
import com.velmenia.dev.appmobile.data.local.database.converters.JunctureConverter
import com.velmenia.dev.appmobile.data.local.database.converters.ManeuverConverter
import com.velmenia.dev.appmobile.data.local.database.converters.ProducingPlaceConstraintsConverter
import com.velmenia.dev.appmobile.data.local.database.converters.RemoteFileConverter
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.EventWithDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventTargetContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventTargetProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.Intervention
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.InterventionWithProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.PoiWithDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceConstraints
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.Segment
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Maneuver
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.Side
import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Each method prepares its own statement on the connection handed to its block and closes it in a
 * finally clause, so no statement lives on between calls. The only state shared between calls is
 * the database, the converter instances and the adapters, all set once when the object is built.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class RoutePartDAO_Impl(
  __db: RoomDatabase,
) : RoutePartDAO {
  /**
   * Every flow and suspending write runs against this database. It is assigned in the init block,
   * and the adapters never capture it; they receive a connection on each call.
   */
  private val __db: RoomDatabase

  /**
   * Converters are created once per DAO instance and shared by all relation loaders. The geo point
   * converter turns the required coordinates text of a segment row into a list of GeoPoint and is
   * used only while segments load.
   */
  private val __geoPointConverter: GeoPointConverter = GeoPointConverter()

  /**
   * The maneuver and juncture converters parse the optional maneuver and junctures columns of
   * segment rows. A NULL column skips the converter and leaves the field null.
   */
  private val __maneuverConverter: ManeuverConverter = ManeuverConverter()

  private val __junctureConverter: JunctureConverter = JunctureConverter()

  /**
   * Used in two ways: toListModel for the producing place contacts column and toModel for the
   * single contact column of an event.
   */
  private val __contactConverter: ContactConverter = ContactConverter()

  /**
   * Parses the single cover file and the pictures and documents lists of producing places, and the
   * documents list of interventions.
   */
  private val __remoteFileConverter: RemoteFileConverter = RemoteFileConverter()

  /**
   * Called only when custom_fields is not NULL. The type of the field comes from the return type
   * of its toListModel.
   */
  private val __customFieldConverter: CustomFieldConverter = CustomFieldConverter()

  /**
   * Turns the constraints column of a producing place into a ProducingPlaceConstraints model when
   * the column holds text.
   */
  private val __producingPlaceConstraintsConverter: ProducingPlaceConstraintsConverter =
      ProducingPlaceConstraintsConverter()

  /**
   * This converter and the next one are used only by the event loader, for the
   * target_producing_place and target_container columns.
   */
  private val __eventTargetProducingPlaceConverter: EventTargetProducingPlaceConverter =
      EventTargetProducingPlaceConverter()

  private val __eventTargetContainerConverter: EventTargetContainerConverter =
      EventTargetContainerConverter()

  /**
   * Adapter for single-row inserts. Its statement uses OR ABORT, so inserting a RoutePart whose id
   * already exists fails with a constraint error and the existing row is kept unchanged.
   */
  private val __insertAdapterOfRoutePart: EntityInsertAdapter<RoutePart>

  /**
   * Kotlin runs property initializers and init blocks in source order. This block therefore runs
   * after the converter fields above and before the upsert adapter initializer below.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRoutePart = object : EntityInsertAdapter<RoutePart>() {
      // The fourteen column names and the fourteen placeholders must stay in the same order as the
      // bind indexes below. Adding a column to route_part means changing this list, the
      // placeholder count and the bind calls together, in this adapter and in the upsert pair.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `route_part` (`id`,`order`,`type`,`label`,`instruction`,`id_planified`,`id_itinerary`,`id_segment`,`id_producing_place`,`id_event`,`id_poi`,`id_depot`,`id_outlet`,`id_intervention`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds fields 1 to 14 by position. The required id, label and id_itinerary are bound
      // directly and order is widened to a long. Type is written as its constant name. Each
      // nullable text or foreign id is bound as SQL NULL when absent, so the isNull checks in the
      // readers see it as missing.
      protected override fun bind(statement: SQLiteStatement, entity: RoutePart) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.order.toLong())
        // The type is stored as the constant name. For example RoutePartType.SEGMENT becomes the
        // text SEGMENT, which __RoutePartType_stringToEnum turns back into the constant.
        statement.bindText(3, __RoutePartType_enumToString(entity.type))
        statement.bindText(4, entity.label)
        // Nullable fields are copied into a local before the check, so the value tested for null
        // is the same value that gets bound.
        val _tmpInstruction: String? = entity.instruction
        if (_tmpInstruction == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInstruction)
        }
        val _tmpIdPlanified: String? = entity.idPlanified
        if (_tmpIdPlanified == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIdPlanified)
        }
        // id_itinerary is bound with no null check because the entity field is non-null. Every
        // itinerary query in this class filters on this column, so a route part is only found by
        // itinerary through this value.
        statement.bindText(7, entity.idItinerary)
        val _tmpIdSegment: String? = entity.idSegment
        if (_tmpIdSegment == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpIdSegment)
        }
        val _tmpIdProducingPlace: String? = entity.idProducingPlace
        if (_tmpIdProducingPlace == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpIdProducingPlace)
        }
        val _tmpIdEvent: String? = entity.idEvent
        if (_tmpIdEvent == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpIdEvent)
        }
        val _tmpIdPoi: String? = entity.idPoi
        if (_tmpIdPoi == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpIdPoi)
        }
        val _tmpIdDepot: String? = entity.idDepot
        if (_tmpIdDepot == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdDepot)
        }
        val _tmpIdOutlet: String? = entity.idOutlet
        if (_tmpIdOutlet == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpIdOutlet)
        }
        val _tmpIdIntervention: String? = entity.idIntervention
        if (_tmpIdIntervention == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpIdIntervention)
        }
      }
    }
  }

  /**
   * Pairs a plain INSERT with an UPDATE by id. The upsert adapter tries the insert first, and when
   * the insert fails on a unique constraint it runs the update for the same entity. upsertMany
   * therefore creates new route parts and rewrites existing ones in a single call.
   */
  private val __upsertAdapterOfRoutePart: EntityUpsertAdapter<RoutePart> =
      EntityUpsertAdapter<RoutePart>(object : EntityInsertAdapter<RoutePart>() {
    // There is no conflict clause here, so a duplicate id raises the constraint error that the
    // upsert adapter needs in order to switch to the update.
    protected override fun createQuery(): String = "INSERT INTO `route_part` (`id`,`order`,`type`,`label`,`instruction`,`id_planified`,`id_itinerary`,`id_segment`,`id_producing_place`,`id_event`,`id_poi`,`id_depot`,`id_outlet`,`id_intervention`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds in the same order as the single-row insert adapter. Both insert statements must stay
    // in step with each other and with the route_part columns.
    protected override fun bind(statement: SQLiteStatement, entity: RoutePart) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.order.toLong())
      statement.bindText(3, __RoutePartType_enumToString(entity.type))
      statement.bindText(4, entity.label)
      val _tmpInstruction: String? = entity.instruction
      if (_tmpInstruction == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpInstruction)
      }
      val _tmpIdPlanified: String? = entity.idPlanified
      if (_tmpIdPlanified == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpIdPlanified)
      }
      statement.bindText(7, entity.idItinerary)
      val _tmpIdSegment: String? = entity.idSegment
      if (_tmpIdSegment == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpIdSegment)
      }
      val _tmpIdProducingPlace: String? = entity.idProducingPlace
      if (_tmpIdProducingPlace == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpIdProducingPlace)
      }
      val _tmpIdEvent: String? = entity.idEvent
      if (_tmpIdEvent == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpIdEvent)
      }
      val _tmpIdPoi: String? = entity.idPoi
      if (_tmpIdPoi == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpIdPoi)
      }
      val _tmpIdDepot: String? = entity.idDepot
      if (_tmpIdDepot == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpIdDepot)
      }
      val _tmpIdOutlet: String? = entity.idOutlet
      if (_tmpIdOutlet == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpIdOutlet)
      }
      val _tmpIdIntervention: String? = entity.idIntervention
      if (_tmpIdIntervention == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpIdIntervention)
      }
    }
  }
      ,
        object : EntityDeleteOrUpdateAdapter<RoutePart>() {
          // Rewrites every column of the row whose id matches, including id itself. The new id and
          // the WHERE id are bound from the same field, so the key never changes through this
          // path.
          protected override fun createQuery(): String = "UPDATE `route_part` SET `id` = ?,`order` = ?,`type` = ?,`label` = ?,`instruction` = ?,`id_planified` = ?,`id_itinerary` = ?,`id_segment` = ?,`id_producing_place` = ?,`id_event` = ?,`id_poi` = ?,`id_depot` = ?,`id_outlet` = ?,`id_intervention` = ? WHERE `id` = ?"

          // Binds the fourteen SET values in the same order as the inserts, then binds the id
          // again as argument fifteen for the WHERE clause.
          protected override fun bind(statement: SQLiteStatement, entity: RoutePart) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.order.toLong())
            statement.bindText(3, __RoutePartType_enumToString(entity.type))
            statement.bindText(4, entity.label)
            val _tmpInstruction: String? = entity.instruction
            if (_tmpInstruction == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpInstruction)
            }
            val _tmpIdPlanified: String? = entity.idPlanified
            if (_tmpIdPlanified == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpIdPlanified)
            }
            statement.bindText(7, entity.idItinerary)
            val _tmpIdSegment: String? = entity.idSegment
            if (_tmpIdSegment == null) {
              statement.bindNull(8)
            } else {
              statement.bindText(8, _tmpIdSegment)
            }
            val _tmpIdProducingPlace: String? = entity.idProducingPlace
            if (_tmpIdProducingPlace == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpIdProducingPlace)
            }
            val _tmpIdEvent: String? = entity.idEvent
            if (_tmpIdEvent == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpIdEvent)
            }
            val _tmpIdPoi: String? = entity.idPoi
            if (_tmpIdPoi == null) {
              statement.bindNull(11)
            } else {
              statement.bindText(11, _tmpIdPoi)
            }
            val _tmpIdDepot: String? = entity.idDepot
            if (_tmpIdDepot == null) {
              statement.bindNull(12)
            } else {
              statement.bindText(12, _tmpIdDepot)
            }
            val _tmpIdOutlet: String? = entity.idOutlet
            if (_tmpIdOutlet == null) {
              statement.bindNull(13)
            } else {
              statement.bindText(13, _tmpIdOutlet)
            }
            val _tmpIdIntervention: String? = entity.idIntervention
            if (_tmpIdIntervention == null) {
              statement.bindNull(14)
            } else {
              statement.bindText(14, _tmpIdIntervention)
            }
            // Argument fifteen fills the WHERE placeholder. If it were left unbound it would read
            // as NULL, and id = NULL matches no row, so the update would change nothing.
            statement.bindText(15, entity.id)
          }
        })

  /**
   * Runs the insert on a writable connection inside a transaction. Because of OR ABORT, a
   * duplicate id surfaces as a constraint exception to the suspending caller.
   */
  public override suspend fun insert(routePart: RoutePart) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfRoutePart.insert(_connection, routePart)
    }
  }

  /**
   * All writes made by the default body share one transaction: they commit together, or they roll
   * back together if any of them throws. Flows watching route_part are notified after the commit,
   * so they never see a half-finished state.
   */
  public override suspend fun insertInItinerary(routePart: RoutePart): Unit {
    // Runs the interface's default implementation inside a transaction
    return performInTransactionSuspending(__db) {
      super@RoutePartDAO_Impl.insertInItinerary(routePart)
    }
  }

  /**
   * Each RoutePart in the list is upserted in turn inside one write transaction. An exception that
   * the adapter does not handle as an id conflict rolls back the whole list, including the parts
   * already written.
   */
  public override suspend fun upsertMany(routeParts: List<RoutePart>) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfRoutePart.upsert(_connection, routeParts)
    }
  }

  /**
   * Emits the RoutePartPojo for one id, or null when no route_part row has that id. It emits again
   * whenever route_part or any table that the relation loaders read changes.
   */
  public override fun getPojoById(id: String): Flow<RoutePartPojo?> {
    // trimMargin removes the bars and leaves blank first and last lines around the query. SQLite
    // ignores that whitespace.
    val _sql: String = """
        |
        |        SELECT * FROM route_part
        |            WHERE id = ?
        |    
        """.trimMargin()
    // The true argument runs the block in a read transaction, so the main query and every relation
    // query see the same snapshot. The table list names each table those queries read, including
    // event_definition and poi_definition, which are reached only through events and pois.
    return createFlow(__db, true, arrayOf("segment", "producing_place", "event_definition", "event", "outlet", "depot", "poi_definition", "poi", "intervention", "route_part")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name each time the flow runs. getColumnIndexOrThrow
        // throws if a column is missing, so a schema change fails at once instead of reading the
        // wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfInstruction: Int = getColumnIndexOrThrow(_stmt, "instruction")
        val _columnIndexOfIdPlanified: Int = getColumnIndexOrThrow(_stmt, "id_planified")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdSegment: Int = getColumnIndexOrThrow(_stmt, "id_segment")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdPoi: Int = getColumnIndexOrThrow(_stmt, "id_poi")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdIntervention: Int = getColumnIndexOrThrow(_stmt, "id_intervention")
        // One map per relation, keyed by foreign id, with null as a placeholder value. ArrayMap
        // keeps each key once, so three route parts that share segment s1 produce a single key and
        // a single bound argument in the later IN query.
        val _collectionSegment: ArrayMap<String, Segment?> = ArrayMap<String, Segment?>()
        val _collectionProducingPlace: ArrayMap<String, ProducingPlace?> =
            ArrayMap<String, ProducingPlace?>()
        val _collectionEvent: ArrayMap<String, EventWithDefinition?> =
            ArrayMap<String, EventWithDefinition?>()
        val _collectionOutlet: ArrayMap<String, Outlet?> = ArrayMap<String, Outlet?>()
        val _collectionDepot: ArrayMap<String, Depot?> = ArrayMap<String, Depot?>()
        val _collectionPoi: ArrayMap<String, PoiWithDefinition?> =
            ArrayMap<String, PoiWithDefinition?>()
        val _collectionIntervention: ArrayMap<String, InterventionWithProducingPlace?> =
            ArrayMap<String, InterventionWithProducingPlace?>()
        // First pass: this loop reads only the seven foreign id columns of every row to collect
        // keys. A NULL foreign id adds nothing, so a route part with no id_producing_place adds no
        // key to the producing place map.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdSegment)
          }
          if (_tmpKey != null) {
            _collectionSegment[_tmpKey] = null
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          if (_tmpKey_1 != null) {
            _collectionProducingPlace[_tmpKey_1] = null
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdEvent)
          }
          if (_tmpKey_2 != null) {
            _collectionEvent[_tmpKey_2] = null
          }
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfIdOutlet)
          }
          if (_tmpKey_3 != null) {
            _collectionOutlet[_tmpKey_3] = null
          }
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfIdDepot)
          }
          if (_tmpKey_4 != null) {
            _collectionDepot[_tmpKey_4] = null
          }
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdPoi)
          }
          if (_tmpKey_5 != null) {
            _collectionPoi[_tmpKey_5] = null
          }
          val _tmpKey_6: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfIdIntervention)
          }
          if (_tmpKey_6 != null) {
            _collectionIntervention[_tmpKey_6] = null
          }
        }
        // Rewinds the statement so that it can be stepped again from the first row. The bound id
        // stays in place, so the second pass reads the same rows.
        _stmt.reset()
        // Each loader fills its map in place, replacing the null placeholders with loaded objects.
        // A key with no matching row keeps null and becomes a null relation in the pojo. The
        // loaders must run before the second pass, which reads the maps.
        __fetchRelationshipsegmentAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreSegmentSegment(_connection,
            _collectionSegment)
        __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace(_connection,
            _collectionProducingPlace)
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventWithDefinition(_connection,
            _collectionEvent)
        __fetchRelationshipoutletAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreOutletOutlet(_connection,
            _collectionOutlet)
        __fetchRelationshipdepotAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreDepotDepot(_connection,
            _collectionDepot)
        __fetchRelationshippoiAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiWithDefinition(_connection,
            _collectionPoi)
        __fetchRelationshipinterventionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionInterventionWithProducingPlace(_connection,
            _collectionIntervention)
        // Only the first row is turned into a result. Any later row with the same id is stepped
        // past and ignored.
        val _result: RoutePartPojo?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          // The order is read as a long and narrowed to Int, so a stored value above Int.MAX_VALUE
          // would wrap. For example, 2147483648 would read as -2147483648.
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpType: RoutePartType
          // Throws IllegalArgumentException when the stored text is not one of the seven
          // RoutePartType names. The flow then fails with that exception instead of emitting a
          // value.
          _tmpType = __RoutePartType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpInstruction: String?
          if (_stmt.isNull(_columnIndexOfInstruction)) {
            _tmpInstruction = null
          } else {
            _tmpInstruction = _stmt.getText(_columnIndexOfInstruction)
          }
          val _tmpIdPlanified: String?
          if (_stmt.isNull(_columnIndexOfIdPlanified)) {
            _tmpIdPlanified = null
          } else {
            _tmpIdPlanified = _stmt.getText(_columnIndexOfIdPlanified)
          }
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdSegment: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpIdSegment = null
          } else {
            _tmpIdSegment = _stmt.getText(_columnIndexOfIdSegment)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdEvent: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpIdEvent = null
          } else {
            _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          }
          val _tmpIdPoi: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpIdPoi = null
          } else {
            _tmpIdPoi = _stmt.getText(_columnIndexOfIdPoi)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdIntervention: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpIdIntervention = null
          } else {
            _tmpIdIntervention = _stmt.getText(_columnIndexOfIdIntervention)
          }
          val _tmpRoutePart: RoutePart
          // The plain entity is rebuilt from the same row, in the order of its constructor. The
          // pojo keeps it next to the resolved relations.
          _tmpRoutePart = RoutePart(_tmpId,_tmpOrder,_tmpType,_tmpLabel,_tmpInstruction,_tmpIdPlanified,_tmpIdItinerary,_tmpIdSegment,_tmpIdProducingPlace,_tmpIdEvent,_tmpIdPoi,_tmpIdDepot,_tmpIdOutlet,_tmpIdIntervention)
          // Each foreign id is read from the row a second time and used as the key into its filled
          // map. A NULL id gives a null relation without any lookup, and an id whose row was not
          // found also gives null.
          val _tmpSegment: Segment?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfIdSegment)
          }
          if (_tmpKey_7 != null) {
            _tmpSegment = _collectionSegment[_tmpKey_7]
          } else {
            _tmpSegment = null
          }
          val _tmpProducingPlace: ProducingPlace?
          val _tmpKey_8: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpKey_8 = null
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          if (_tmpKey_8 != null) {
            _tmpProducingPlace = _collectionProducingPlace[_tmpKey_8]
          } else {
            _tmpProducingPlace = null
          }
          val _tmpEvent: EventWithDefinition?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfIdEvent)
          }
          if (_tmpKey_9 != null) {
            _tmpEvent = _collectionEvent[_tmpKey_9]
          } else {
            _tmpEvent = null
          }
          val _tmpOutlet: Outlet?
          val _tmpKey_10: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpKey_10 = null
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfIdOutlet)
          }
          if (_tmpKey_10 != null) {
            _tmpOutlet = _collectionOutlet[_tmpKey_10]
          } else {
            _tmpOutlet = null
          }
          val _tmpDepot: Depot?
          val _tmpKey_11: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpKey_11 = null
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfIdDepot)
          }
          if (_tmpKey_11 != null) {
            _tmpDepot = _collectionDepot[_tmpKey_11]
          } else {
            _tmpDepot = null
          }
          val _tmpPoi: PoiWithDefinition?
          val _tmpKey_12: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpKey_12 = null
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfIdPoi)
          }
          if (_tmpKey_12 != null) {
            _tmpPoi = _collectionPoi[_tmpKey_12]
          } else {
            _tmpPoi = null
          }
          val _tmpIntervention: InterventionWithProducingPlace?
          val _tmpKey_13: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpKey_13 = null
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfIdIntervention)
          }
          if (_tmpKey_13 != null) {
            _tmpIntervention = _collectionIntervention[_tmpKey_13]
          } else {
            _tmpIntervention = null
          }
          // The RoutePartPojo arguments follow this order: route part, segment, producing place,
          // event, outlet, depot, poi, intervention. A change to the pojo constructor needs this
          // call and the three matching calls below changed with it.
          _result =
              RoutePartPojo(_tmpRoutePart,_tmpSegment,_tmpProducingPlace,_tmpEvent,_tmpOutlet,_tmpDepot,_tmpPoi,_tmpIntervention)
        } else {
          // When no row has the id, the flow emits null rather than throwing.
          _result = null
        }
        _result
      } finally {
        // The finally clause closes the statement even when a converter, an enum mapping or a
        // checkNotNull in a loader throws partway through the read.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the planned route part that one route_part_realised row points to, as a bare entity
   * without relations. The flow watches both joined tables, so it emits again when the realised
   * row is relinked or when the route part changes.
   */
  public override fun getByIdRoutePartRealised(idRoutePartRealised: String): Flow<RoutePart?> {
    val _sql: String = """
        |
        |        SELECT route_part.* FROM route_part
        |            JOIN route_part_realised ON route_part_realised.id_route_part = route_part.id
        |            WHERE route_part_realised.id = ?
        |    
        """.trimMargin()
    // false means no read transaction is opened. This reader runs a single query and loads no
    // relations, unlike the pojo readers.
    return createFlow(__db, false, arrayOf("route_part", "route_part_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoutePartRealised)
        // route_part.* selects only the route_part columns under their plain names. The name
        // lookups therefore find route_part.id and cannot confuse it with a column of
        // route_part_realised.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfInstruction: Int = getColumnIndexOrThrow(_stmt, "instruction")
        val _columnIndexOfIdPlanified: Int = getColumnIndexOrThrow(_stmt, "id_planified")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdSegment: Int = getColumnIndexOrThrow(_stmt, "id_segment")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdPoi: Int = getColumnIndexOrThrow(_stmt, "id_poi")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdIntervention: Int = getColumnIndexOrThrow(_stmt, "id_intervention")
        // The first joined row is used, if there is one. When no realised row has the id, or it
        // points to a route part that does not exist, the inner join returns nothing and the flow
        // emits null.
        val _result: RoutePart?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpType: RoutePartType
          _tmpType = __RoutePartType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpInstruction: String?
          if (_stmt.isNull(_columnIndexOfInstruction)) {
            _tmpInstruction = null
          } else {
            _tmpInstruction = _stmt.getText(_columnIndexOfInstruction)
          }
          val _tmpIdPlanified: String?
          if (_stmt.isNull(_columnIndexOfIdPlanified)) {
            _tmpIdPlanified = null
          } else {
            _tmpIdPlanified = _stmt.getText(_columnIndexOfIdPlanified)
          }
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdSegment: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpIdSegment = null
          } else {
            _tmpIdSegment = _stmt.getText(_columnIndexOfIdSegment)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdEvent: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpIdEvent = null
          } else {
            _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          }
          val _tmpIdPoi: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpIdPoi = null
          } else {
            _tmpIdPoi = _stmt.getText(_columnIndexOfIdPoi)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdIntervention: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpIdIntervention = null
          } else {
            _tmpIdIntervention = _stmt.getText(_columnIndexOfIdIntervention)
          }
          _result = RoutePart(_tmpId,_tmpOrder,_tmpType,_tmpLabel,_tmpInstruction,_tmpIdPlanified,_tmpIdItinerary,_tmpIdSegment,_tmpIdProducingPlace,_tmpIdEvent,_tmpIdPoi,_tmpIdDepot,_tmpIdOutlet,_tmpIdIntervention)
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
   * Finds the route part with the lowest order whose id_segment, id_producing_place, id_event,
   * id_outlet, id_depot or id_poi equals the given id. An id that appears only in id_intervention
   * does not match.
   */
  public override fun getFirstByForeignId(id: String): Flow<RoutePart?> {
    val _sql: String = """
        |
        |        SELECT * FROM route_part
        |            WHERE id_segment = ?
        |                OR id_producing_place = ?
        |                OR id_event = ?
        |                OR id_outlet = ?
        |                OR id_depot = ?
        |                OR id_poi = ?
        |            ORDER BY `order` ASC
        |            LIMIT 1
        |    
        """.trimMargin()
    // Watches only route_part, because the query reads no other table and loads no relations.
    return createFlow(__db, false, arrayOf("route_part")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same value is bound to all six placeholders, in the order of the OR terms. If the
        // value appears in two different columns, the row with the lowest order among all matches
        // wins. For example, matches with orders 4 and 2 return the row with order 2.
        _stmt.bindText(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _argIndex = 3
        _stmt.bindText(_argIndex, id)
        _argIndex = 4
        _stmt.bindText(_argIndex, id)
        _argIndex = 5
        _stmt.bindText(_argIndex, id)
        _argIndex = 6
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfInstruction: Int = getColumnIndexOrThrow(_stmt, "instruction")
        val _columnIndexOfIdPlanified: Int = getColumnIndexOrThrow(_stmt, "id_planified")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdSegment: Int = getColumnIndexOrThrow(_stmt, "id_segment")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdPoi: Int = getColumnIndexOrThrow(_stmt, "id_poi")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdIntervention: Int = getColumnIndexOrThrow(_stmt, "id_intervention")
        // LIMIT 1 leaves at most one row, so a single step decides between a RoutePart and null.
        val _result: RoutePart?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpType: RoutePartType
          _tmpType = __RoutePartType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpInstruction: String?
          if (_stmt.isNull(_columnIndexOfInstruction)) {
            _tmpInstruction = null
          } else {
            _tmpInstruction = _stmt.getText(_columnIndexOfInstruction)
          }
          val _tmpIdPlanified: String?
          if (_stmt.isNull(_columnIndexOfIdPlanified)) {
            _tmpIdPlanified = null
          } else {
            _tmpIdPlanified = _stmt.getText(_columnIndexOfIdPlanified)
          }
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdSegment: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpIdSegment = null
          } else {
            _tmpIdSegment = _stmt.getText(_columnIndexOfIdSegment)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdEvent: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpIdEvent = null
          } else {
            _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          }
          val _tmpIdPoi: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpIdPoi = null
          } else {
            _tmpIdPoi = _stmt.getText(_columnIndexOfIdPoi)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdIntervention: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpIdIntervention = null
          } else {
            _tmpIdIntervention = _stmt.getText(_columnIndexOfIdIntervention)
          }
          _result = RoutePart(_tmpId,_tmpOrder,_tmpType,_tmpLabel,_tmpInstruction,_tmpIdPlanified,_tmpIdItinerary,_tmpIdSegment,_tmpIdProducingPlace,_tmpIdEvent,_tmpIdPoi,_tmpIdDepot,_tmpIdOutlet,_tmpIdIntervention)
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
   * Looks up a producing place by its reference rather than its id and returns the earliest route
   * part, by order, that visits it, with every relation loaded. When the reference matches several
   * producing places, the result is still one route part: the one with the lowest order among all
   * of them.
   */
  public override fun getFirstByProducingPlaceReference(reference: String): Flow<RoutePartPojo?> {
    val _sql: String = """
        |
        |        SELECT route_part.* FROM route_part
        |            JOIN producing_place on producing_place.id = route_part.id_producing_place
        |            WHERE producing_place.reference = ?
        |            ORDER BY `order` ASC
        |            LIMIT 1
        |    
        """.trimMargin()
    // The join reads producing_place, which is already in the table list because the producing
    // place loader reads it too. The read transaction keeps the join and the relation queries on
    // one snapshot.
    return createFlow(__db, true, arrayOf("segment", "producing_place", "event_definition", "event", "outlet", "depot", "poi_definition", "poi", "intervention", "route_part")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, reference)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfInstruction: Int = getColumnIndexOrThrow(_stmt, "instruction")
        val _columnIndexOfIdPlanified: Int = getColumnIndexOrThrow(_stmt, "id_planified")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdSegment: Int = getColumnIndexOrThrow(_stmt, "id_segment")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdPoi: Int = getColumnIndexOrThrow(_stmt, "id_poi")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdIntervention: Int = getColumnIndexOrThrow(_stmt, "id_intervention")
        val _collectionSegment: ArrayMap<String, Segment?> = ArrayMap<String, Segment?>()
        val _collectionProducingPlace: ArrayMap<String, ProducingPlace?> =
            ArrayMap<String, ProducingPlace?>()
        val _collectionEvent: ArrayMap<String, EventWithDefinition?> =
            ArrayMap<String, EventWithDefinition?>()
        val _collectionOutlet: ArrayMap<String, Outlet?> = ArrayMap<String, Outlet?>()
        val _collectionDepot: ArrayMap<String, Depot?> = ArrayMap<String, Depot?>()
        val _collectionPoi: ArrayMap<String, PoiWithDefinition?> =
            ArrayMap<String, PoiWithDefinition?>()
        val _collectionIntervention: ArrayMap<String, InterventionWithProducingPlace?> =
            ArrayMap<String, InterventionWithProducingPlace?>()
        // LIMIT 1 means this first pass collects keys from one row at most, so each relation map
        // holds no more than one key and each IN query binds a single argument.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdSegment)
          }
          if (_tmpKey != null) {
            _collectionSegment[_tmpKey] = null
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          if (_tmpKey_1 != null) {
            _collectionProducingPlace[_tmpKey_1] = null
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdEvent)
          }
          if (_tmpKey_2 != null) {
            _collectionEvent[_tmpKey_2] = null
          }
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfIdOutlet)
          }
          if (_tmpKey_3 != null) {
            _collectionOutlet[_tmpKey_3] = null
          }
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfIdDepot)
          }
          if (_tmpKey_4 != null) {
            _collectionDepot[_tmpKey_4] = null
          }
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdPoi)
          }
          if (_tmpKey_5 != null) {
            _collectionPoi[_tmpKey_5] = null
          }
          val _tmpKey_6: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfIdIntervention)
          }
          if (_tmpKey_6 != null) {
            _collectionIntervention[_tmpKey_6] = null
          }
        }
        _stmt.reset()
        __fetchRelationshipsegmentAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreSegmentSegment(_connection,
            _collectionSegment)
        __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace(_connection,
            _collectionProducingPlace)
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventWithDefinition(_connection,
            _collectionEvent)
        __fetchRelationshipoutletAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreOutletOutlet(_connection,
            _collectionOutlet)
        __fetchRelationshipdepotAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreDepotDepot(_connection,
            _collectionDepot)
        __fetchRelationshippoiAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiWithDefinition(_connection,
            _collectionPoi)
        __fetchRelationshipinterventionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionInterventionWithProducingPlace(_connection,
            _collectionIntervention)
        // After the rewind, the same single row is stepped again. An unknown reference leaves the
        // maps empty, the loaders return at once, and the flow emits null.
        val _result: RoutePartPojo?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpType: RoutePartType
          _tmpType = __RoutePartType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpInstruction: String?
          if (_stmt.isNull(_columnIndexOfInstruction)) {
            _tmpInstruction = null
          } else {
            _tmpInstruction = _stmt.getText(_columnIndexOfInstruction)
          }
          val _tmpIdPlanified: String?
          if (_stmt.isNull(_columnIndexOfIdPlanified)) {
            _tmpIdPlanified = null
          } else {
            _tmpIdPlanified = _stmt.getText(_columnIndexOfIdPlanified)
          }
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdSegment: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpIdSegment = null
          } else {
            _tmpIdSegment = _stmt.getText(_columnIndexOfIdSegment)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdEvent: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpIdEvent = null
          } else {
            _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          }
          val _tmpIdPoi: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpIdPoi = null
          } else {
            _tmpIdPoi = _stmt.getText(_columnIndexOfIdPoi)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdIntervention: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpIdIntervention = null
          } else {
            _tmpIdIntervention = _stmt.getText(_columnIndexOfIdIntervention)
          }
          val _tmpRoutePart: RoutePart
          _tmpRoutePart = RoutePart(_tmpId,_tmpOrder,_tmpType,_tmpLabel,_tmpInstruction,_tmpIdPlanified,_tmpIdItinerary,_tmpIdSegment,_tmpIdProducingPlace,_tmpIdEvent,_tmpIdPoi,_tmpIdDepot,_tmpIdOutlet,_tmpIdIntervention)
          val _tmpSegment: Segment?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfIdSegment)
          }
          if (_tmpKey_7 != null) {
            _tmpSegment = _collectionSegment[_tmpKey_7]
          } else {
            _tmpSegment = null
          }
          val _tmpProducingPlace: ProducingPlace?
          val _tmpKey_8: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpKey_8 = null
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          if (_tmpKey_8 != null) {
            _tmpProducingPlace = _collectionProducingPlace[_tmpKey_8]
          } else {
            _tmpProducingPlace = null
          }
          val _tmpEvent: EventWithDefinition?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfIdEvent)
          }
          if (_tmpKey_9 != null) {
            _tmpEvent = _collectionEvent[_tmpKey_9]
          } else {
            _tmpEvent = null
          }
          val _tmpOutlet: Outlet?
          val _tmpKey_10: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpKey_10 = null
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfIdOutlet)
          }
          if (_tmpKey_10 != null) {
            _tmpOutlet = _collectionOutlet[_tmpKey_10]
          } else {
            _tmpOutlet = null
          }
          val _tmpDepot: Depot?
          val _tmpKey_11: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpKey_11 = null
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfIdDepot)
          }
          if (_tmpKey_11 != null) {
            _tmpDepot = _collectionDepot[_tmpKey_11]
          } else {
            _tmpDepot = null
          }
          val _tmpPoi: PoiWithDefinition?
          val _tmpKey_12: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpKey_12 = null
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfIdPoi)
          }
          if (_tmpKey_12 != null) {
            _tmpPoi = _collectionPoi[_tmpKey_12]
          } else {
            _tmpPoi = null
          }
          val _tmpIntervention: InterventionWithProducingPlace?
          val _tmpKey_13: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpKey_13 = null
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfIdIntervention)
          }
          if (_tmpKey_13 != null) {
            _tmpIntervention = _collectionIntervention[_tmpKey_13]
          } else {
            _tmpIntervention = null
          }
          _result =
              RoutePartPojo(_tmpRoutePart,_tmpSegment,_tmpProducingPlace,_tmpEvent,_tmpOutlet,_tmpDepot,_tmpPoi,_tmpIntervention)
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
   * Lists the bare RoutePart rows of one itinerary, without relations. The query has no ORDER BY,
   * so rows come back in whatever order SQLite scans them, not by the order column.
   * getPojoByIdItinerary sorts in SQL.
   */
  public override fun getByIdItinerary(idItinerary: String): Flow<List<RoutePart>> {
    val _sql: String = """
        |
        |        SELECT * FROM route_part
        |            WHERE id_itinerary = ?
        |    
        """.trimMargin()
    // Watches only route_part, so changes to related tables do not make this flow emit again.
    return createFlow(__db, false, arrayOf("route_part")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idItinerary)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfInstruction: Int = getColumnIndexOrThrow(_stmt, "instruction")
        val _columnIndexOfIdPlanified: Int = getColumnIndexOrThrow(_stmt, "id_planified")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdSegment: Int = getColumnIndexOrThrow(_stmt, "id_segment")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdPoi: Int = getColumnIndexOrThrow(_stmt, "id_poi")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdIntervention: Int = getColumnIndexOrThrow(_stmt, "id_intervention")
        // An itinerary with no route parts yields an empty list, never null.
        val _result: MutableList<RoutePart> = mutableListOf()
        // Single pass: no relations are loaded, so the statement is stepped only once and never
        // rewound.
        while (_stmt.step()) {
          val _item: RoutePart
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpType: RoutePartType
          _tmpType = __RoutePartType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpInstruction: String?
          if (_stmt.isNull(_columnIndexOfInstruction)) {
            _tmpInstruction = null
          } else {
            _tmpInstruction = _stmt.getText(_columnIndexOfInstruction)
          }
          val _tmpIdPlanified: String?
          if (_stmt.isNull(_columnIndexOfIdPlanified)) {
            _tmpIdPlanified = null
          } else {
            _tmpIdPlanified = _stmt.getText(_columnIndexOfIdPlanified)
          }
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdSegment: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpIdSegment = null
          } else {
            _tmpIdSegment = _stmt.getText(_columnIndexOfIdSegment)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdEvent: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpIdEvent = null
          } else {
            _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          }
          val _tmpIdPoi: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpIdPoi = null
          } else {
            _tmpIdPoi = _stmt.getText(_columnIndexOfIdPoi)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdIntervention: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpIdIntervention = null
          } else {
            _tmpIdIntervention = _stmt.getText(_columnIndexOfIdIntervention)
          }
          // Each row becomes a new RoutePart, and the rows are appended in the order SQLite
          // returned them.
          _item = RoutePart(_tmpId,_tmpOrder,_tmpType,_tmpLabel,_tmpInstruction,_tmpIdPlanified,_tmpIdItinerary,_tmpIdSegment,_tmpIdProducingPlace,_tmpIdEvent,_tmpIdPoi,_tmpIdDepot,_tmpIdOutlet,_tmpIdIntervention)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the number of route parts in the itinerary. Because changes are tracked per table, the
   * flow also emits again when route parts of other itineraries change, usually with the same
   * count.
   */
  public override fun getCountByIdItinerary(idItinerary: String): Flow<Int> {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM route_part
        |            WHERE id_itinerary = ?
        |    
        """.trimMargin()
    // Only the count column is read, so no column names are looked up.
    return createFlow(__db, false, arrayOf("route_part")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idItinerary)
        val _result: Int
        // COUNT(*) returns a single row even for an unknown itinerary, with the value 0. The else
        // branch gives 0 if no row came back at all.
        if (_stmt.step()) {
          val _tmp: Int
          // Reads the first and only result column by position and narrows it from long to Int.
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
   * Returns the whole itinerary in route order with every relation. Each related table is queried
   * once for all the parts, not once per part. A 50-part itinerary costs one main query plus at
   * most seven IN queries, and up to three nested queries for event definitions, poi definitions
   * and the producing places of interventions.
   */
  public override fun getPojoByIdItinerary(idItinerary: String): Flow<List<RoutePartPojo>> {
    val _sql: String = """
        |
        |        SELECT * FROM route_part
        |            WHERE id_itinerary = ?
        |            ORDER BY `order` ASC
        |    
        """.trimMargin()
    // Same table list and read transaction as the other pojo readers, so the list emits again when
    // any related row changes, not only when route_part changes.
    return createFlow(__db, true, arrayOf("segment", "producing_place", "event_definition", "event", "outlet", "depot", "poi_definition", "poi", "intervention", "route_part")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idItinerary)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfInstruction: Int = getColumnIndexOrThrow(_stmt, "instruction")
        val _columnIndexOfIdPlanified: Int = getColumnIndexOrThrow(_stmt, "id_planified")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdSegment: Int = getColumnIndexOrThrow(_stmt, "id_segment")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdPoi: Int = getColumnIndexOrThrow(_stmt, "id_poi")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdIntervention: Int = getColumnIndexOrThrow(_stmt, "id_intervention")
        val _collectionSegment: ArrayMap<String, Segment?> = ArrayMap<String, Segment?>()
        val _collectionProducingPlace: ArrayMap<String, ProducingPlace?> =
            ArrayMap<String, ProducingPlace?>()
        val _collectionEvent: ArrayMap<String, EventWithDefinition?> =
            ArrayMap<String, EventWithDefinition?>()
        val _collectionOutlet: ArrayMap<String, Outlet?> = ArrayMap<String, Outlet?>()
        val _collectionDepot: ArrayMap<String, Depot?> = ArrayMap<String, Depot?>()
        val _collectionPoi: ArrayMap<String, PoiWithDefinition?> =
            ArrayMap<String, PoiWithDefinition?>()
        val _collectionIntervention: ArrayMap<String, InterventionWithProducingPlace?> =
            ArrayMap<String, InterventionWithProducingPlace?>()
        // The full result set is stepped twice. This first pass reads only the seven foreign id
        // columns, while the second pass reads every column.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdSegment)
          }
          if (_tmpKey != null) {
            _collectionSegment[_tmpKey] = null
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          if (_tmpKey_1 != null) {
            _collectionProducingPlace[_tmpKey_1] = null
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdEvent)
          }
          if (_tmpKey_2 != null) {
            _collectionEvent[_tmpKey_2] = null
          }
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfIdOutlet)
          }
          if (_tmpKey_3 != null) {
            _collectionOutlet[_tmpKey_3] = null
          }
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfIdDepot)
          }
          if (_tmpKey_4 != null) {
            _collectionDepot[_tmpKey_4] = null
          }
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdPoi)
          }
          if (_tmpKey_5 != null) {
            _collectionPoi[_tmpKey_5] = null
          }
          val _tmpKey_6: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfIdIntervention)
          }
          if (_tmpKey_6 != null) {
            _collectionIntervention[_tmpKey_6] = null
          }
        }
        // The rewind keeps the itinerary id bound. The second pass therefore sees the same rows in
        // the same ORDER BY order as the first.
        _stmt.reset()
        __fetchRelationshipsegmentAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreSegmentSegment(_connection,
            _collectionSegment)
        __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace(_connection,
            _collectionProducingPlace)
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventWithDefinition(_connection,
            _collectionEvent)
        __fetchRelationshipoutletAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreOutletOutlet(_connection,
            _collectionOutlet)
        __fetchRelationshipdepotAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreDepotDepot(_connection,
            _collectionDepot)
        __fetchRelationshippoiAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiWithDefinition(_connection,
            _collectionPoi)
        __fetchRelationshipinterventionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionInterventionWithProducingPlace(_connection,
            _collectionIntervention)
        // Items are appended during the second pass, so the list keeps the SQL order: ascending by
        // order.
        val _result: MutableList<RoutePartPojo> = mutableListOf()
        while (_stmt.step()) {
          val _item: RoutePartPojo
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpType: RoutePartType
          _tmpType = __RoutePartType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpInstruction: String?
          if (_stmt.isNull(_columnIndexOfInstruction)) {
            _tmpInstruction = null
          } else {
            _tmpInstruction = _stmt.getText(_columnIndexOfInstruction)
          }
          val _tmpIdPlanified: String?
          if (_stmt.isNull(_columnIndexOfIdPlanified)) {
            _tmpIdPlanified = null
          } else {
            _tmpIdPlanified = _stmt.getText(_columnIndexOfIdPlanified)
          }
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdSegment: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpIdSegment = null
          } else {
            _tmpIdSegment = _stmt.getText(_columnIndexOfIdSegment)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdEvent: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpIdEvent = null
          } else {
            _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          }
          val _tmpIdPoi: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpIdPoi = null
          } else {
            _tmpIdPoi = _stmt.getText(_columnIndexOfIdPoi)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdIntervention: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpIdIntervention = null
          } else {
            _tmpIdIntervention = _stmt.getText(_columnIndexOfIdIntervention)
          }
          val _tmpRoutePart: RoutePart
          _tmpRoutePart = RoutePart(_tmpId,_tmpOrder,_tmpType,_tmpLabel,_tmpInstruction,_tmpIdPlanified,_tmpIdItinerary,_tmpIdSegment,_tmpIdProducingPlace,_tmpIdEvent,_tmpIdPoi,_tmpIdDepot,_tmpIdOutlet,_tmpIdIntervention)
          val _tmpSegment: Segment?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfIdSegment)
          }
          if (_tmpKey_7 != null) {
            _tmpSegment = _collectionSegment[_tmpKey_7]
          } else {
            _tmpSegment = null
          }
          val _tmpProducingPlace: ProducingPlace?
          val _tmpKey_8: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpKey_8 = null
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          if (_tmpKey_8 != null) {
            _tmpProducingPlace = _collectionProducingPlace[_tmpKey_8]
          } else {
            _tmpProducingPlace = null
          }
          val _tmpEvent: EventWithDefinition?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfIdEvent)
          }
          if (_tmpKey_9 != null) {
            _tmpEvent = _collectionEvent[_tmpKey_9]
          } else {
            _tmpEvent = null
          }
          val _tmpOutlet: Outlet?
          val _tmpKey_10: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpKey_10 = null
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfIdOutlet)
          }
          if (_tmpKey_10 != null) {
            _tmpOutlet = _collectionOutlet[_tmpKey_10]
          } else {
            _tmpOutlet = null
          }
          val _tmpDepot: Depot?
          val _tmpKey_11: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpKey_11 = null
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfIdDepot)
          }
          if (_tmpKey_11 != null) {
            _tmpDepot = _collectionDepot[_tmpKey_11]
          } else {
            _tmpDepot = null
          }
          val _tmpPoi: PoiWithDefinition?
          val _tmpKey_12: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpKey_12 = null
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfIdPoi)
          }
          if (_tmpKey_12 != null) {
            _tmpPoi = _collectionPoi[_tmpKey_12]
          } else {
            _tmpPoi = null
          }
          val _tmpIntervention: InterventionWithProducingPlace?
          val _tmpKey_13: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpKey_13 = null
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfIdIntervention)
          }
          if (_tmpKey_13 != null) {
            _tmpIntervention = _collectionIntervention[_tmpKey_13]
          } else {
            _tmpIntervention = null
          }
          // Every part in the list gets its own RoutePartPojo. Parts that share a segment or a
          // producing place hold the object stored under that key in the map.
          _item =
              RoutePartPojo(_tmpRoutePart,_tmpSegment,_tmpProducingPlace,_tmpEvent,_tmpOutlet,_tmpDepot,_tmpPoi,_tmpIntervention)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the route parts of one realised round whose order is at least formOrder and whose
   * segment has the given group, in ascending order. The inner joins drop route parts with no
   * segment and route parts with no route_part_realised row in that round. A route part with two
   * realised rows in the round appears twice.
   */
  public override fun getGroupedSegmentsFromOrder(
    idRoundRealised: String,
    formOrder: Int,
    group: Int,
  ): Flow<List<RoutePartPojo>> {
    // Columns are qualified with route_part because segment and route_part_realised are joined
    // into the same query.
    val _sql: String = """
        |
        |        SELECT route_part.* FROM route_part
        |            JOIN segment ON segment.id = route_part.id_segment 
        |            JOIN route_part_realised ON route_part_realised.id_route_part = route_part.id
        |            WHERE route_part_realised.id_round_realised = ?
        |                AND route_part.`order` >= ?
        |                AND segment.`group` = ?
        |            ORDER BY route_part.`order` ASC
        |    
        """.trimMargin()
    // The table list adds route_part_realised to the usual relation tables because the join reads
    // it. Relinking a realised row therefore makes the flow emit again.
    return createFlow(__db, true, arrayOf("segment", "producing_place", "event_definition", "event", "outlet", "depot", "poi_definition", "poi", "intervention", "route_part", "route_part_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idRoundRealised)
        _argIndex = 2
        // Arguments 2 and 3 are bound as integers and compared with route_part.order and
        // segment.group. For example, with formOrder 3 and group 1, parts with orders 1, 3, 5 and
        // 7 in segments of groups 1, 1, 2 and 1 give the parts with orders 3 and 7.
        _stmt.bindLong(_argIndex, formOrder.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, group.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfInstruction: Int = getColumnIndexOrThrow(_stmt, "instruction")
        val _columnIndexOfIdPlanified: Int = getColumnIndexOrThrow(_stmt, "id_planified")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdSegment: Int = getColumnIndexOrThrow(_stmt, "id_segment")
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "id_producing_place")
        val _columnIndexOfIdEvent: Int = getColumnIndexOrThrow(_stmt, "id_event")
        val _columnIndexOfIdPoi: Int = getColumnIndexOrThrow(_stmt, "id_poi")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdIntervention: Int = getColumnIndexOrThrow(_stmt, "id_intervention")
        val _collectionSegment: ArrayMap<String, Segment?> = ArrayMap<String, Segment?>()
        val _collectionProducingPlace: ArrayMap<String, ProducingPlace?> =
            ArrayMap<String, ProducingPlace?>()
        val _collectionEvent: ArrayMap<String, EventWithDefinition?> =
            ArrayMap<String, EventWithDefinition?>()
        val _collectionOutlet: ArrayMap<String, Outlet?> = ArrayMap<String, Outlet?>()
        val _collectionDepot: ArrayMap<String, Depot?> = ArrayMap<String, Depot?>()
        val _collectionPoi: ArrayMap<String, PoiWithDefinition?> =
            ArrayMap<String, PoiWithDefinition?>()
        val _collectionIntervention: ArrayMap<String, InterventionWithProducingPlace?> =
            ArrayMap<String, InterventionWithProducingPlace?>()
        // Only route parts that passed the joins reach this pass. Each one has an id_segment, so
        // the segment map gets a key for every returned row.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdSegment)
          }
          if (_tmpKey != null) {
            _collectionSegment[_tmpKey] = null
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          if (_tmpKey_1 != null) {
            _collectionProducingPlace[_tmpKey_1] = null
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfIdEvent)
          }
          if (_tmpKey_2 != null) {
            _collectionEvent[_tmpKey_2] = null
          }
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfIdOutlet)
          }
          if (_tmpKey_3 != null) {
            _collectionOutlet[_tmpKey_3] = null
          }
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfIdDepot)
          }
          if (_tmpKey_4 != null) {
            _collectionDepot[_tmpKey_4] = null
          }
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfIdPoi)
          }
          if (_tmpKey_5 != null) {
            _collectionPoi[_tmpKey_5] = null
          }
          val _tmpKey_6: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfIdIntervention)
          }
          if (_tmpKey_6 != null) {
            _collectionIntervention[_tmpKey_6] = null
          }
        }
        _stmt.reset()
        __fetchRelationshipsegmentAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreSegmentSegment(_connection,
            _collectionSegment)
        __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace(_connection,
            _collectionProducingPlace)
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventWithDefinition(_connection,
            _collectionEvent)
        __fetchRelationshipoutletAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreOutletOutlet(_connection,
            _collectionOutlet)
        __fetchRelationshipdepotAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreDepotDepot(_connection,
            _collectionDepot)
        __fetchRelationshippoiAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiWithDefinition(_connection,
            _collectionPoi)
        __fetchRelationshipinterventionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionInterventionWithProducingPlace(_connection,
            _collectionIntervention)
        // The output follows ORDER BY route_part.order. Duplicate rows produced by the join stay
        // as separate items.
        val _result: MutableList<RoutePartPojo> = mutableListOf()
        while (_stmt.step()) {
          val _item: RoutePartPojo
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpType: RoutePartType
          _tmpType = __RoutePartType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpInstruction: String?
          if (_stmt.isNull(_columnIndexOfInstruction)) {
            _tmpInstruction = null
          } else {
            _tmpInstruction = _stmt.getText(_columnIndexOfInstruction)
          }
          val _tmpIdPlanified: String?
          if (_stmt.isNull(_columnIndexOfIdPlanified)) {
            _tmpIdPlanified = null
          } else {
            _tmpIdPlanified = _stmt.getText(_columnIndexOfIdPlanified)
          }
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdSegment: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpIdSegment = null
          } else {
            _tmpIdSegment = _stmt.getText(_columnIndexOfIdSegment)
          }
          val _tmpIdProducingPlace: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpIdProducingPlace = null
          } else {
            _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          val _tmpIdEvent: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpIdEvent = null
          } else {
            _tmpIdEvent = _stmt.getText(_columnIndexOfIdEvent)
          }
          val _tmpIdPoi: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpIdPoi = null
          } else {
            _tmpIdPoi = _stmt.getText(_columnIndexOfIdPoi)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdIntervention: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpIdIntervention = null
          } else {
            _tmpIdIntervention = _stmt.getText(_columnIndexOfIdIntervention)
          }
          val _tmpRoutePart: RoutePart
          _tmpRoutePart = RoutePart(_tmpId,_tmpOrder,_tmpType,_tmpLabel,_tmpInstruction,_tmpIdPlanified,_tmpIdItinerary,_tmpIdSegment,_tmpIdProducingPlace,_tmpIdEvent,_tmpIdPoi,_tmpIdDepot,_tmpIdOutlet,_tmpIdIntervention)
          val _tmpSegment: Segment?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfIdSegment)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfIdSegment)
          }
          if (_tmpKey_7 != null) {
            _tmpSegment = _collectionSegment[_tmpKey_7]
          } else {
            _tmpSegment = null
          }
          val _tmpProducingPlace: ProducingPlace?
          val _tmpKey_8: String?
          if (_stmt.isNull(_columnIndexOfIdProducingPlace)) {
            _tmpKey_8 = null
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfIdProducingPlace)
          }
          if (_tmpKey_8 != null) {
            _tmpProducingPlace = _collectionProducingPlace[_tmpKey_8]
          } else {
            _tmpProducingPlace = null
          }
          val _tmpEvent: EventWithDefinition?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfIdEvent)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfIdEvent)
          }
          if (_tmpKey_9 != null) {
            _tmpEvent = _collectionEvent[_tmpKey_9]
          } else {
            _tmpEvent = null
          }
          val _tmpOutlet: Outlet?
          val _tmpKey_10: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpKey_10 = null
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfIdOutlet)
          }
          if (_tmpKey_10 != null) {
            _tmpOutlet = _collectionOutlet[_tmpKey_10]
          } else {
            _tmpOutlet = null
          }
          val _tmpDepot: Depot?
          val _tmpKey_11: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpKey_11 = null
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfIdDepot)
          }
          if (_tmpKey_11 != null) {
            _tmpDepot = _collectionDepot[_tmpKey_11]
          } else {
            _tmpDepot = null
          }
          val _tmpPoi: PoiWithDefinition?
          val _tmpKey_12: String?
          if (_stmt.isNull(_columnIndexOfIdPoi)) {
            _tmpKey_12 = null
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfIdPoi)
          }
          if (_tmpKey_12 != null) {
            _tmpPoi = _collectionPoi[_tmpKey_12]
          } else {
            _tmpPoi = null
          }
          val _tmpIntervention: InterventionWithProducingPlace?
          val _tmpKey_13: String?
          if (_stmt.isNull(_columnIndexOfIdIntervention)) {
            _tmpKey_13 = null
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfIdIntervention)
          }
          if (_tmpKey_13 != null) {
            _tmpIntervention = _collectionIntervention[_tmpKey_13]
          } else {
            _tmpIntervention = null
          }
          _item =
              RoutePartPojo(_tmpRoutePart,_tmpSegment,_tmpProducingPlace,_tmpEvent,_tmpOutlet,_tmpDepot,_tmpPoi,_tmpIntervention)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Moves the order of every route part of the itinerary at or after baseOrder by increment, in
   * one UPDATE, which opens or closes a gap. For example, orders 0, 1, 2 and 3 with baseOrder 2
   * and increment 1 become 0, 1, 3 and 4, leaving 2 free. A negative increment moves them back.
   */
  public override suspend fun incrementOrdersFromBase(
    idItinerary: String,
    baseOrder: Int,
    increment: Int,
  ) {
    // Runs as a single statement in a write transaction, so flows on route_part see either every
    // shifted order or none of them.
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = """
        |
        |        UPDATE route_part
        |            SET `order` = `order` + ?
        |            WHERE `order` >= ?
        |                AND id_itinerary = ?
        |    
        """.trimMargin()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind order follows the placeholders as they appear in the text: increment in SET first,
        // then baseOrder, then the itinerary id in WHERE.
        _stmt.bindLong(_argIndex, increment.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, baseOrder.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, idItinerary)
        // One step runs the UPDATE. The count of changed rows is not read, so an itinerary with no
        // matching rows finishes quietly.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: String) {
    // Deletes the row with this id inside a write transaction. An unknown id deletes nothing and
    // raises no error.
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM route_part WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers all seven RoutePartType constants, so adding a constant does not compile until
   * it gets a text form here. That text must also match __RoutePartType_stringToEnum, or rows
   * written with it cannot be read back.
   */
  private fun __RoutePartType_enumToString(_value: RoutePartType): String = when (_value) {
    RoutePartType.PRODUCING_PLACE -> "PRODUCING_PLACE"
    RoutePartType.SEGMENT -> "SEGMENT"
    RoutePartType.EVENT -> "EVENT"
    RoutePartType.OUTLET -> "OUTLET"
    RoutePartType.DEPOT -> "DEPOT"
    RoutePartType.POI -> "POI"
    RoutePartType.INTERVENTION -> "INTERVENTION"
  }

  /**
   * Reads the intervention_mode column of a segment. The match is exact and case-sensitive, so
   * lowercase text throws IllegalArgumentException and fails the flow that is loading segments.
   */
  private fun __InterventionMode_stringToEnum(_value: String): InterventionMode = when (_value) {
    "REGULAR" -> InterventionMode.REGULAR
    "ON_FOOT" -> InterventionMode.ON_FOOT
    "BACKWARD" -> InterventionMode.BACKWARD
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reads the side column of a segment under the same rule. Only BOTH, LEFT and RIGHT are
   * accepted, and any other text throws.
   */
  private fun __Side_stringToEnum(_value: String): Side = when (_value) {
    "BOTH" -> Side.BOTH
    "LEFT" -> Side.LEFT
    "RIGHT" -> Side.RIGHT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Loads the segments for every key in the map with one IN query and stores each Segment under
   * its id. Keys with no segment row stay mapped to null. The caller reads the results from the
   * same map it passed in.
   */
  private
      fun __fetchRelationshipsegmentAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreSegmentSegment(_connection:
      SQLiteConnection, _map: ArrayMap<String, Segment?>) {
    // An empty map returns before any SQL runs, so callers never have to check for empty input.
    if (_map.isEmpty()) return
    // Maps with more than 999 keys are split by recursiveFetchArrayMap into chunks of at most 999
    // keys. It runs this method on each chunk and copies the results back into the original map.
    // For example, 2500 keys become chunks of 999, 999 and 502.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipsegmentAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreSegmentSegment(_connection,
            _tmpMap)
      }
      return
    }
    // The IN list is built per call because its length depends on the number of keys, so this
    // statement cannot be prepared once and reused.
    val _sb: StringBuilder = StringBuilder()
    // Columns are listed explicitly, which fixes their positions. The hard-coded indexes below
    // depend on this order.
    _sb.append("SELECT `id`,`label`,`city`,`coordinates`,`group`,`should_intervene`,`intervention_mode`,`side`,`maneuver`,`junctures` FROM `segment` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    // Appends one placeholder per key; three keys give IN (?,?,?). The loop below binds the keys
    // in the map's iteration order, starting at index 1.
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // getColumnIndex returns -1 only when no result column is named id. In that case the method
      // returns early and every entry stays null.
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions are fixed from the SELECT list above, not looked up by name, so reordering that
      // list requires renumbering these.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfCity: Int = 2
      val _columnIndexOfCoordinates: Int = 3
      val _columnIndexOfGroup: Int = 4
      val _columnIndexOfShouldIntervene: Int = 5
      val _columnIndexOfInterventionMode: Int = 6
      val _columnIndexOfSide: Int = 7
      val _columnIndexOfManeuver: Int = 8
      val _columnIndexOfJunctures: Int = 9
      // Rows come back in no particular order. Each one is matched to its key by the id it
      // carries, not by its position.
      while (_stmt.step()) {
        val _tmpKey: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey = _item_1
        // Results are stored only under keys that were requested. Every row returned by the IN
        // filter passes this test.
        if (_tmpKey in _map) {
          val _item_2: Segment?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpCoordinates: List<GeoPoint>
          // coordinates is read as required text and parsed by the converter into a list of
          // GeoPoint.
          _tmpCoordinates = __geoPointConverter.toListModel(_stmt.getText(_columnIndexOfCoordinates))
          val _tmpGroup: Int
          _tmpGroup = _stmt.getLong(_columnIndexOfGroup).toInt()
          val _tmpShouldIntervene: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShouldIntervene).toInt()
          // Booleans are stored as integers: 0 gives false, and 1 or any other non-zero value
          // gives true.
          _tmpShouldIntervene = _tmp != 0
          val _tmpInterventionMode: InterventionMode
          _tmpInterventionMode =
              __InterventionMode_stringToEnum(_stmt.getText(_columnIndexOfInterventionMode))
          val _tmpSide: Side
          _tmpSide = __Side_stringToEnum(_stmt.getText(_columnIndexOfSide))
          val _tmpManeuver: Maneuver?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfManeuver)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfManeuver)
          }
          if (_tmp_1 == null) {
            _tmpManeuver = null
          } else {
            _tmpManeuver = __maneuverConverter.toManeuver(_tmp_1)
          }
          val _tmpJunctures: List<Juncture>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfJunctures)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfJunctures)
          }
          if (_tmp_2 == null) {
            _tmpJunctures = null
          } else {
            // The junctures list is parsed only when the column holds text. NULL gives a segment
            // with no juncture list at all, which is different from an empty list.
            _tmpJunctures = __junctureConverter.toListModel(_tmp_2)
          }
          // The constructor arguments follow the SELECT column order. The segment keeps the group
          // that getGroupedSegmentsFromOrder filters on.
          _item_2 =
              Segment(_tmpId,_tmpLabel,_tmpCity,_tmpCoordinates,_tmpGroup,_tmpShouldIntervene,_tmpInterventionMode,_tmpSide,_tmpManeuver,_tmpJunctures)
          // Assigning into the map the caller passed is how the result gets back to the caller.
          // Any later row with the same id would overwrite this entry.
          _map[_tmpKey] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads producing places by id with one IN query. The three geo point columns are read last but
   * are combined into the GeoPointAddressed that goes in as the third constructor argument.
   */
  private
      fun __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace(_connection:
      SQLiteConnection, _map: ArrayMap<String, ProducingPlace?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Sixteen columns sit at fixed positions 0 to 15. geo_point_lat, geo_point_lon and
    // geo_point_address at 13, 14 and 15 feed the latitude, longitude and address indexes.
    _sb.append("SELECT `id`,`label`,`reference`,`resource_link`,`contacts`,`cover`,`id_local_cover`,`pictures`,`documents`,`custom_fields`,`constraints`,`id_trackdechet_company_info`,`signature_code`,`geo_point_lat`,`geo_point_lon`,`geo_point_address` FROM `producing_place` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These indexes must match the SELECT list exactly. Adding a producing place column means
      // editing this list and the list in the second producing place loader below.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfReference: Int = 2
      val _columnIndexOfResourceLink: Int = 3
      val _columnIndexOfContacts: Int = 4
      val _columnIndexOfCover: Int = 5
      val _columnIndexOfIdLocalCover: Int = 6
      val _columnIndexOfPictures: Int = 7
      val _columnIndexOfDocuments: Int = 8
      val _columnIndexOfCustomFields: Int = 9
      val _columnIndexOfConstraints: Int = 10
      val _columnIndexOfIdTrackdechetCompanyInfo: Int = 11
      val _columnIndexOfSignatureCode: Int = 12
      val _columnIndexOfLatitude: Int = 13
      val _columnIndexOfLongitude: Int = 14
      val _columnIndexOfAddress: Int = 15
      while (_stmt.step()) {
        val _tmpKey: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey = _item_1
        if (_tmpKey in _map) {
          val _item_2: ProducingPlace?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          val _tmpResourceLink: String?
          if (_stmt.isNull(_columnIndexOfResourceLink)) {
            _tmpResourceLink = null
          } else {
            _tmpResourceLink = _stmt.getText(_columnIndexOfResourceLink)
          }
          val _tmpContacts: List<Contact>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContacts)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContacts)
          }
          if (_tmp == null) {
            _tmpContacts = null
          } else {
            // Contacts, cover, pictures, documents, custom fields and constraints are stored as
            // text. Each one goes through its converter only when the column is not NULL, and a
            // NULL column leaves the field null.
            _tmpContacts = __contactConverter.toListModel(_tmp)
          }
          val _tmpCover: RemoteFile?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCover)
          }
          if (_tmp_1 == null) {
            _tmpCover = null
          } else {
            // cover holds one file and goes through toModel, while pictures and documents hold
            // lists and go through toListModel on the same converter.
            _tmpCover = __remoteFileConverter.toModel(_tmp_1)
          }
          val _tmpIdLocalCover: String?
          if (_stmt.isNull(_columnIndexOfIdLocalCover)) {
            _tmpIdLocalCover = null
          } else {
            _tmpIdLocalCover = _stmt.getText(_columnIndexOfIdLocalCover)
          }
          val _tmpPictures: List<RemoteFile>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfPictures)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPictures)
          }
          if (_tmp_2 == null) {
            _tmpPictures = null
          } else {
            _tmpPictures = __remoteFileConverter.toListModel(_tmp_2)
          }
          val _tmpDocuments: List<RemoteFile>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfDocuments)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDocuments)
          }
          if (_tmp_3 == null) {
            _tmpDocuments = null
          } else {
            _tmpDocuments = __remoteFileConverter.toListModel(_tmp_3)
          }
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfCustomFields)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfCustomFields)
          }
          // This line uses an if expression instead of the if-else statements above, but the rule
          // is the same: NULL text gives null custom fields.
          val _tmpCustomFields = if (_tmp_4 == null) null else __customFieldConverter.toListModel(_tmp_4)
          val _tmpConstraints: ProducingPlaceConstraints?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfConstraints)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfConstraints)
          }
          if (_tmp_5 == null) {
            _tmpConstraints = null
          } else {
            _tmpConstraints = __producingPlaceConstraintsConverter.toModel(_tmp_5)
          }
          val _tmpIdTrackdechetCompanyInfo: String?
          if (_stmt.isNull(_columnIndexOfIdTrackdechetCompanyInfo)) {
            _tmpIdTrackdechetCompanyInfo = null
          } else {
            _tmpIdTrackdechetCompanyInfo = _stmt.getText(_columnIndexOfIdTrackdechetCompanyInfo)
          }
          val _tmpSignatureCode: Int?
          if (_stmt.isNull(_columnIndexOfSignatureCode)) {
            _tmpSignatureCode = null
          } else {
            // signature_code is nullable. A stored value is narrowed from long to Int.
            _tmpSignatureCode = _stmt.getLong(_columnIndexOfSignatureCode).toInt()
          }
          val _tmpLatitude: Double
          // Latitude and longitude are read as plain doubles with no null check. Only the address
          // part of the point can be null.
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpNullableGeoPoint: GeoPointAddressed
          _tmpNullableGeoPoint = GeoPointAddressed(_tmpLatitude,_tmpLongitude,_tmpAddress)
          // The constructor order differs from the SELECT order: id, label, geo point, then the
          // remaining columns in SELECT order.
          _item_2 =
              ProducingPlace(_tmpId,_tmpLabel,_tmpNullableGeoPoint,_tmpReference,_tmpResourceLink,_tmpContacts,_tmpCover,_tmpIdLocalCover,_tmpPictures,_tmpDocuments,_tmpCustomFields,_tmpConstraints,_tmpIdTrackdechetCompanyInfo,_tmpSignatureCode)
          _map[_tmpKey] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Used only by the event definition loader, for its nullable type column. Only these six names
   * are accepted, and they must match the stored text exactly.
   */
  private fun __EventDefinitionType_stringToEnum(_value: String): EventDefinitionType = when (_value) {
    "CONTAINER" -> EventDefinitionType.CONTAINER
    "PRODUCING_PLACE" -> EventDefinitionType.PRODUCING_PLACE
    "PRODUCER" -> EventDefinitionType.PRODUCER
    "BULKY" -> EventDefinitionType.BULKY
    "PLACE" -> EventDefinitionType.PLACE
    "VEHICLE" -> EventDefinitionType.VEHICLE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Loads event definitions for the event loader. It has the same empty-map return, the same
   * 999-key chunking and the same fixed positions as the other loaders.
   */
  private
      fun __fetchRelationshipeventDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventDefinitionEventDefinition(_connection:
      SQLiteConnection, _map: ArrayMap<String, EventDefinition?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipeventDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventDefinitionEventDefinition(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Ten columns at positions 0 to 9. archived_at at position 9 is read as a nullable Long.
    _sb.append("SELECT `id`,`label`,`type`,`logo_svg`,`is_picture_required`,`is_signature_required`,`is_comment_required`,`id_event_category`,`can_be_created`,`archived_at` FROM `event_definition` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfLogoSvg: Int = 3
      val _columnIndexOfIsPictureRequired: Int = 4
      val _columnIndexOfIsSignatureRequired: Int = 5
      val _columnIndexOfIsCommentRequired: Int = 6
      val _columnIndexOfIdEventCategory: Int = 7
      val _columnIndexOfCanBeCreated: Int = 8
      val _columnIndexOfArchivedAt: Int = 9
      while (_stmt.step()) {
        val _tmpKey: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey = _item_1
        if (_tmpKey in _map) {
          val _item_2: EventDefinition?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          // A NULL type gives null. A type that is present must be one of the six accepted names,
          // or the load throws IllegalArgumentException.
          val _tmpType: EventDefinitionType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            val _tmp: EventDefinitionType
            _tmp = __EventDefinitionType_stringToEnum(_stmt.getText(_columnIndexOfType))
            _tmpType = _tmp
          }
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpIsPictureRequired: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPictureRequired).toInt()
          // The three is_*_required flags and can_be_created follow the rule that non-zero means
          // true.
          _tmpIsPictureRequired = _tmp_1 != 0
          val _tmpIsSignatureRequired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSignatureRequired).toInt()
          _tmpIsSignatureRequired = _tmp_2 != 0
          val _tmpIsCommentRequired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCommentRequired).toInt()
          _tmpIsCommentRequired = _tmp_3 != 0
          val _tmpIdEventCategory: String?
          if (_stmt.isNull(_columnIndexOfIdEventCategory)) {
            _tmpIdEventCategory = null
          } else {
            _tmpIdEventCategory = _stmt.getText(_columnIndexOfIdEventCategory)
          }
          val _tmpCanBeCreated: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfCanBeCreated).toInt()
          _tmpCanBeCreated = _tmp_4 != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          // The definition is stored under its id. The event loader then looks it up by each
          // event's id_event_definition.
          _item_2 =
              EventDefinition(_tmpId,_tmpLabel,_tmpType,_tmpLogoSvg,_tmpIsPictureRequired,_tmpIsSignatureRequired,_tmpIsCommentRequired,_tmpIdEventCategory,_tmpCanBeCreated,_tmpArchivedAt)
          _map[_tmpKey] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads events together with their definitions in three steps on one statement. First it
   * collects every id_event_definition, then it rewinds and loads the definitions, then it steps
   * again to build each EventWithDefinition.
   */
  private
      fun __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventWithDefinition(_connection:
      SQLiteConnection, _map: ArrayMap<String, EventWithDefinition?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipeventAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventWithDefinition(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    _sb.append("SELECT `id`,`label`,`description`,`target_producing_place`,`target_container`,`contact`,`estimated_volume`,`id_event_definition`,`geo_point_lat`,`geo_point_lon`,`geo_point_address` FROM `event` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfDescription: Int = 2
      val _columnIndexOfTargetProducingPlace: Int = 3
      val _columnIndexOfTargetContainer: Int = 4
      val _columnIndexOfContact: Int = 5
      val _columnIndexOfEstimatedVolume: Int = 6
      val _columnIndexOfIdEventDefinition: Int = 7
      val _columnIndexOfLatitude: Int = 8
      val _columnIndexOfLongitude: Int = 9
      val _columnIndexOfAddress: Int = 10
      // This map collects definition ids. Several events that share a definition add only one key,
      // so the definition query binds one argument for all of them.
      val _collectionDefinition: ArrayMap<String, EventDefinition?> = ArrayMap<String,
          EventDefinition?>()
      // The first pass reads only column 7, id_event_definition, as required text from each event
      // row.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfIdEventDefinition)
        _collectionDefinition[_tmpKey] = null
      }
      // Rewinds for the second pass. Rewinding keeps the bound event ids, so the same rows come
      // back.
      _stmt.reset()
      // Definitions must be loaded before any Event is built, because the second pass looks them
      // up as it builds each event.
      __fetchRelationshipeventDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreEventEventDefinitionEventDefinition(_connection,
          _collectionDefinition)
      // The second pass builds each event from the row and stores it under the event id taken from
      // the key column.
      while (_stmt.step()) {
        val _tmpKey_1: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey_1 = _item_1
        if (_tmpKey_1 in _map) {
          val _item_2: EventWithDefinition?
          val _tmpRelation: Event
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
            // Each of the two target columns goes through its own converter only when it holds
            // text. Either one, or both, can be null on a loaded event.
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
            // The contact column holds a single contact, so it goes through toModel rather than
            // the toListModel used for producing place contacts.
            _tmpContact = __contactConverter.toModel(_tmp_2)
          }
          val _tmpEstimatedVolume: Double?
          if (_stmt.isNull(_columnIndexOfEstimatedVolume)) {
            _tmpEstimatedVolume = null
          } else {
            // estimated_volume is nullable and read as a double when present.
            _tmpEstimatedVolume = _stmt.getDouble(_columnIndexOfEstimatedVolume)
          }
          val _tmpIdEventDefinition: String
          _tmpIdEventDefinition = _stmt.getText(_columnIndexOfIdEventDefinition)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpNullableGeoPoint: GeoPointAddressed
          // The event location is built from the three geo point columns, with only the address
          // nullable.
          _tmpNullableGeoPoint = GeoPointAddressed(_tmpLatitude,_tmpLongitude,_tmpAddress)
          _tmpRelation =
              Event(_tmpId,_tmpLabel,_tmpNullableGeoPoint,_tmpDescription,_tmpTargetProducingPlace,_tmpTargetContainer,_tmpContact,_tmpEstimatedVolume,_tmpIdEventDefinition)
          // The definition is required. If an event's id_event_definition has no event_definition
          // row, checkNotNull throws IllegalStateException with the message below, and the whole
          // flow fails instead of returning an event without a definition.
          _item_2 =
              EventWithDefinition(_tmpRelation,checkNotNull(_collectionDefinition[_stmt.getText(_columnIndexOfIdEventDefinition)])
                  {"Relationship item \'definition\' was expected to be NON-NULL but is NULL in @Relation involving a parent column named \'id_event_definition\' and entityColumn named \'id\'."})
          _map[_tmpKey_1] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads outlets by id. An outlet holds only an id, a label and a GeoPointAddressed built from
   * three columns.
   */
  private
      fun __fetchRelationshipoutletAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreOutletOutlet(_connection:
      SQLiteConnection, _map: ArrayMap<String, Outlet?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipoutletAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreOutletOutlet(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Five columns at positions 0 to 4, and the three geo point columns come last.
    _sb.append("SELECT `id`,`label`,`geo_point_lat`,`geo_point_lon`,`geo_point_address` FROM `outlet` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfLatitude: Int = 2
      val _columnIndexOfLongitude: Int = 3
      val _columnIndexOfAddress: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey = _item_1
        if (_tmpKey in _map) {
          val _item_2: Outlet?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpNullableGeoPoint: GeoPointAddressed
          _tmpNullableGeoPoint = GeoPointAddressed(_tmpLatitude,_tmpLongitude,_tmpAddress)
          // The location is the third constructor argument, so constructor order matches SELECT
          // order here.
          _item_2 = Outlet(_tmpId,_tmpLabel,_tmpNullableGeoPoint)
          _map[_tmpKey] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works the same way as the outlet loader, reading the depot table and building Depot.
   */
  private
      fun __fetchRelationshipdepotAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreDepotDepot(_connection:
      SQLiteConnection, _map: ArrayMap<String, Depot?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipdepotAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreDepotDepot(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Five columns at positions 0 to 4, with the same layout as outlet.
    _sb.append("SELECT `id`,`label`,`geo_point_lat`,`geo_point_lon`,`geo_point_address` FROM `depot` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfLatitude: Int = 2
      val _columnIndexOfLongitude: Int = 3
      val _columnIndexOfAddress: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey = _item_1
        if (_tmpKey in _map) {
          val _item_2: Depot?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpNullableGeoPoint: GeoPointAddressed
          _tmpNullableGeoPoint = GeoPointAddressed(_tmpLatitude,_tmpLongitude,_tmpAddress)
          // A depot whose row is missing keeps null in the map, and the route part then gets a
          // null depot.
          _item_2 = Depot(_tmpId,_tmpLabel,_tmpNullableGeoPoint)
          _map[_tmpKey] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads poi definitions for the poi loader. Only logo_svg may be NULL.
   */
  private
      fun __fetchRelationshippoiDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiDefinitionPoiDefinition(_connection:
      SQLiteConnection, _map: ArrayMap<String, PoiDefinition?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshippoiDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiDefinitionPoiDefinition(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Three columns at positions 0 to 2.
    _sb.append("SELECT `id`,`label`,`logo_svg` FROM `poi_definition` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfLogoSvg: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey = _item_1
        if (_tmpKey in _map) {
          val _item_2: PoiDefinition?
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
          // Stored under the definition id, where the poi loader looks it up for each poi.
          _item_2 = PoiDefinition(_tmpId,_tmpLabel,_tmpLogoSvg)
          _map[_tmpKey] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads pois and then their definitions with the same collect, rewind, load and build steps as
   * the event loader.
   */
  private
      fun __fetchRelationshippoiAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiWithDefinition(_connection:
      SQLiteConnection, _map: ArrayMap<String, PoiWithDefinition?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshippoiAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiWithDefinition(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    _sb.append("SELECT `id`,`label`,`id_poi_definition`,`geo_point_lat`,`geo_point_lon`,`geo_point_address` FROM `poi` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfIdPoiDefinition: Int = 2
      val _columnIndexOfLatitude: Int = 3
      val _columnIndexOfLongitude: Int = 4
      val _columnIndexOfAddress: Int = 5
      // Collects definition ids. Pois that share a definition add only one key.
      val _collectionDefinition: ArrayMap<String, PoiDefinition?> = ArrayMap<String,
          PoiDefinition?>()
      while (_stmt.step()) {
        val _tmpKey: String
        // id_poi_definition is read as required text, so every poi row is expected to name a
        // definition.
        _tmpKey = _stmt.getText(_columnIndexOfIdPoiDefinition)
        _collectionDefinition[_tmpKey] = null
      }
      // Rewinding keeps the bound poi ids, so the second pass reads the same rows.
      _stmt.reset()
      __fetchRelationshippoiDefinitionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCorePoiPoiDefinitionPoiDefinition(_connection,
          _collectionDefinition)
      // Builds each Poi with its definition and stores the pair under the poi id.
      while (_stmt.step()) {
        val _tmpKey_1: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey_1 = _item_1
        if (_tmpKey_1 in _map) {
          val _item_2: PoiWithDefinition?
          val _tmpRelation: Poi
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIdPoiDefinition: String
          _tmpIdPoiDefinition = _stmt.getText(_columnIndexOfIdPoiDefinition)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpNullableGeoPoint: GeoPointAddressed
          _tmpNullableGeoPoint = GeoPointAddressed(_tmpLatitude,_tmpLongitude,_tmpAddress)
          // Poi takes the definition id as its third argument and the location as its fourth.
          _tmpRelation = Poi(_tmpId,_tmpLabel,_tmpIdPoiDefinition,_tmpNullableGeoPoint)
          // If a poi's definition row is missing, checkNotNull throws IllegalStateException with
          // the message below and the flow fails.
          _item_2 =
              PoiWithDefinition(_tmpRelation,checkNotNull(_collectionDefinition[_stmt.getText(_columnIndexOfIdPoiDefinition)])
                  {"Relationship item \'definition\' was expected to be NON-NULL but is NULL in @Relation involving a parent column named \'id_poi_definition\' and entityColumn named \'id\'."})
          _map[_tmpKey_1] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds ProducingPlace rows the same way as the first producing place loader. The intervention
   * loader calls this one to get each intervention's producing place.
   */
  private
      fun __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace_1(_connection:
      SQLiteConnection, _map: ArrayMap<String, ProducingPlace?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace_1(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Same sixteen columns and positions as the first producing place loader. The two lists must
    // change together.
    _sb.append("SELECT `id`,`label`,`reference`,`resource_link`,`contacts`,`cover`,`id_local_cover`,`pictures`,`documents`,`custom_fields`,`constraints`,`id_trackdechet_company_info`,`signature_code`,`geo_point_lat`,`geo_point_lon`,`geo_point_address` FROM `producing_place` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfReference: Int = 2
      val _columnIndexOfResourceLink: Int = 3
      val _columnIndexOfContacts: Int = 4
      val _columnIndexOfCover: Int = 5
      val _columnIndexOfIdLocalCover: Int = 6
      val _columnIndexOfPictures: Int = 7
      val _columnIndexOfDocuments: Int = 8
      val _columnIndexOfCustomFields: Int = 9
      val _columnIndexOfConstraints: Int = 10
      val _columnIndexOfIdTrackdechetCompanyInfo: Int = 11
      val _columnIndexOfSignatureCode: Int = 12
      val _columnIndexOfLatitude: Int = 13
      val _columnIndexOfLongitude: Int = 14
      val _columnIndexOfAddress: Int = 15
      while (_stmt.step()) {
        val _tmpKey: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey = _item_1
        if (_tmpKey in _map) {
          val _item_2: ProducingPlace?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          val _tmpResourceLink: String?
          if (_stmt.isNull(_columnIndexOfResourceLink)) {
            _tmpResourceLink = null
          } else {
            _tmpResourceLink = _stmt.getText(_columnIndexOfResourceLink)
          }
          val _tmpContacts: List<Contact>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContacts)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContacts)
          }
          if (_tmp == null) {
            _tmpContacts = null
          } else {
            _tmpContacts = __contactConverter.toListModel(_tmp)
          }
          val _tmpCover: RemoteFile?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCover)
          }
          if (_tmp_1 == null) {
            _tmpCover = null
          } else {
            _tmpCover = __remoteFileConverter.toModel(_tmp_1)
          }
          val _tmpIdLocalCover: String?
          if (_stmt.isNull(_columnIndexOfIdLocalCover)) {
            _tmpIdLocalCover = null
          } else {
            _tmpIdLocalCover = _stmt.getText(_columnIndexOfIdLocalCover)
          }
          val _tmpPictures: List<RemoteFile>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfPictures)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPictures)
          }
          if (_tmp_2 == null) {
            _tmpPictures = null
          } else {
            _tmpPictures = __remoteFileConverter.toListModel(_tmp_2)
          }
          val _tmpDocuments: List<RemoteFile>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfDocuments)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDocuments)
          }
          if (_tmp_3 == null) {
            _tmpDocuments = null
          } else {
            _tmpDocuments = __remoteFileConverter.toListModel(_tmp_3)
          }
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfCustomFields)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfCustomFields)
          }
          val _tmpCustomFields = if (_tmp_4 == null) null else __customFieldConverter.toListModel(_tmp_4)
          val _tmpConstraints: ProducingPlaceConstraints?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfConstraints)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfConstraints)
          }
          if (_tmp_5 == null) {
            _tmpConstraints = null
          } else {
            _tmpConstraints = __producingPlaceConstraintsConverter.toModel(_tmp_5)
          }
          val _tmpIdTrackdechetCompanyInfo: String?
          if (_stmt.isNull(_columnIndexOfIdTrackdechetCompanyInfo)) {
            _tmpIdTrackdechetCompanyInfo = null
          } else {
            _tmpIdTrackdechetCompanyInfo = _stmt.getText(_columnIndexOfIdTrackdechetCompanyInfo)
          }
          val _tmpSignatureCode: Int?
          if (_stmt.isNull(_columnIndexOfSignatureCode)) {
            _tmpSignatureCode = null
          } else {
            _tmpSignatureCode = _stmt.getLong(_columnIndexOfSignatureCode).toInt()
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpNullableGeoPoint: GeoPointAddressed
          _tmpNullableGeoPoint = GeoPointAddressed(_tmpLatitude,_tmpLongitude,_tmpAddress)
          // The geo point goes in as the third constructor argument, as in the first loader.
          _item_2 =
              ProducingPlace(_tmpId,_tmpLabel,_tmpNullableGeoPoint,_tmpReference,_tmpResourceLink,_tmpContacts,_tmpCover,_tmpIdLocalCover,_tmpPictures,_tmpDocuments,_tmpCustomFields,_tmpConstraints,_tmpIdTrackdechetCompanyInfo,_tmpSignatureCode)
          _map[_tmpKey] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads interventions and then the producing place each one needs, through the second producing
   * place loader, before building each InterventionWithProducingPlace.
   */
  private
      fun __fetchRelationshipinterventionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionInterventionWithProducingPlace(_connection:
      SQLiteConnection, _map: ArrayMap<String, InterventionWithProducingPlace?>) {
    if (_map.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipinterventionAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreInterventionInterventionWithProducingPlace(_connection,
            _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Four columns at positions 0 to 3. documents is the only column that goes through a
    // converter.
    _sb.append("SELECT `id`,`description`,`id_producing_place`,`documents` FROM `intervention` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt has isClosed=false at this position
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDescription: Int = 1
      val _columnIndexOfIdProducingPlace: Int = 2
      val _columnIndexOfDocuments: Int = 3
      // Collects producing place ids. Interventions at the same producing place add only one key.
      val _collectionProducingPlace: ArrayMap<String, ProducingPlace?> = ArrayMap<String,
          ProducingPlace?>()
      while (_stmt.step()) {
        val _tmpKey: String
        // Every intervention adds its producing place id, which is read as required text.
        _tmpKey = _stmt.getText(_columnIndexOfIdProducingPlace)
        _collectionProducingPlace[_tmpKey] = null
      }
      // Rewinding keeps the bound intervention ids for the second pass.
      _stmt.reset()
      __fetchRelationshipproducingPlaceAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreProducingPlaceProducingPlace_1(_connection,
          _collectionProducingPlace)
      // The second pass builds each Intervention and pairs it with the producing place loaded just
      // before.
      while (_stmt.step()) {
        val _tmpKey_1: String
        val _item_1: String
        _item_1 = _stmt.getText(_itemKeyIndex)
        _tmpKey_1 = _item_1
        if (_tmpKey_1 in _map) {
          val _item_2: InterventionWithProducingPlace?
          val _tmpRelation: Intervention
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpIdProducingPlace: String
          _tmpIdProducingPlace = _stmt.getText(_columnIndexOfIdProducingPlace)
          val _tmpDocuments: List<RemoteFile>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDocuments)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDocuments)
          }
          if (_tmp == null) {
            _tmpDocuments = null
          } else {
            _tmpDocuments = __remoteFileConverter.toListModel(_tmp)
          }
          // Documents parse to a list, or to null when the column is NULL.
          _tmpRelation = Intervention(_tmpId,_tmpDescription,_tmpIdProducingPlace,_tmpDocuments)
          // If the producing place row is missing, checkNotNull throws IllegalStateException with
          // the message below and fails the flow.
          _item_2 =
              InterventionWithProducingPlace(_tmpRelation,checkNotNull(_collectionProducingPlace[_stmt.getText(_columnIndexOfIdProducingPlace)])
                  {"Relationship item \'producingPlace\' was expected to be NON-NULL but is NULL in @Relation involving a parent column named \'id_producing_place\' and entityColumn named \'id\'."})
          _map[_tmpKey_1] = _item_2
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The reverse of __RoutePartType_enumToString. Any text outside the seven names throws
   * IllegalArgumentException, so no reader in this class can load a row stored with an unknown
   * type.
   */
  private fun __RoutePartType_stringToEnum(_value: String): RoutePartType = when (_value) {
    "OUTLET" -> RoutePartType.OUTLET
    "SEGMENT" -> RoutePartType.SEGMENT
    "PRODUCING_PLACE" -> RoutePartType.PRODUCING_PLACE
    "POI" -> RoutePartType.POI
    "DEPOT" -> RoutePartType.DEPOT
    "EVENT" -> RoutePartType.EVENT
    "INTERVENTION" -> RoutePartType.INTERVENTION
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Returns an empty list, so no type converter has to be supplied when the database is built for
   * this DAO. The converters it uses are created as its own fields.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Stores event rows. Two insert adapters share one template and differ only in the conflict
 * clause: insert aborts on an existing id, while upsertMany replaces the existing row. The DAO
 * also deletes by id, updates a description through the new_event table, and observes one event by
 * id. Writing binds parameters by position in the template's column order. Reading finds columns
 * by name and decodes the target and contact JSON columns with the converters.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.event

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.velmenia.dev.appmobile.data.local.database.converters.ContactConverter
import com.velmenia.dev.appmobile.data.local.database.converters.EventTargetContainerConverter
import com.velmenia.dev.appmobile.data.local.database.converters.EventTargetProducingPlaceConverter
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Targets and contact are stored as JSON text columns (converters), the geo point as the three
 * geo_point_ columns of table event.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class EventDAO_Impl(
  __db: RoomDatabase,
) : EventDAO {
  private val __db: RoomDatabase = __db

  private val __eventTargetProducingPlaceConverter: EventTargetProducingPlaceConverter = EventTargetProducingPlaceConverter()

  private val __eventTargetContainerConverter: EventTargetContainerConverter = EventTargetContainerConverter()

  private val __contactConverter: ContactConverter = ContactConverter()

  /**
   * OR ABORT makes an insert of an id that already exists fail with a constraint error, leaving
   * the row unchanged.
   */
  private val __insertAdapterOfEvent: EntityInsertAdapter<Event> = __eventInsertAdapter("INSERT OR ABORT")

  /**
   * OR REPLACE swaps any existing row with the same id for the new one.
   */
  private val __insertAdapterOfEvent_1: EntityInsertAdapter<Event> = __eventInsertAdapter("INSERT OR REPLACE")

  /**
   * Matches on id alone; the other fields of the given event are ignored. If no row matches,
   * nothing happens.
   */
  private val __deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event> = object : EntityDeleteOrUpdateAdapter<Event>() {
    protected override fun createQuery(): String = "DELETE FROM `event` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Event) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * _verb is placed straight into the SQL text. Only the two fixed clauses above are ever passed.
   */
  private fun __eventInsertAdapter(_verb: String): EntityInsertAdapter<Event> = object : EntityInsertAdapter<Event>() {
    protected override fun createQuery(): String =
        "$_verb INTO `event` (`id`,`label`,`description`,`target_producing_place`,`target_container`,`contact`,`estimated_volume`,`id_event_definition`,`geo_point_lat`,`geo_point_lon`,`geo_point_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter positions 1 to 11 must stay in the same order as the column list of the query.
    protected override fun bind(statement: SQLiteStatement, entity: Event) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.label)
      __bindTextOrNull(statement, 3, entity.description)
      // A converter runs only on a non-null value. A missing target or contact is stored as NULL.
      __bindTextOrNull(statement, 4, entity.targetProducingPlace?.let { __eventTargetProducingPlaceConverter.fromModel(it) })
      __bindTextOrNull(statement, 5, entity.targetContainer?.let { __eventTargetContainerConverter.fromModel(it) })
      __bindTextOrNull(statement, 6, entity.contact?.let { __contactConverter.fromModel(it) })
      val _tmpEstimatedVolume: Double? = entity.estimatedVolume
      if (_tmpEstimatedVolume == null) {
        statement.bindNull(7)
      } else {
        statement.bindDouble(7, _tmpEstimatedVolume)
      }
      statement.bindText(8, entity.idEventDefinition)
      // The geo point itself is never null, so latitude and longitude are always bound. Only the
      // address may be NULL.
      val _tmpGeoPoint: GeoPointAddressed = entity.geoPoint
      statement.bindDouble(9, _tmpGeoPoint.lat)
      statement.bindDouble(10, _tmpGeoPoint.lon)
      __bindTextOrNull(statement, 11, _tmpGeoPoint.address)
    }
  }

  private fun __bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * The whole list is written in one transaction. Example: for 3 events where 1 id already exists,
   * 2 rows are added and 1 is replaced.
   */
  public override suspend fun upsertMany(events: List<Event>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEvent_1.insert(_connection, events)
  }

  /**
   * A duplicate id makes this throw, and nothing is written.
   */
  public override suspend fun insert(event: Event): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEvent.insert(_connection, event)
  }

  public override suspend fun delete(event: Event): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfEvent.handle(_connection, event)
  }

  /**
   * The event is the one the new_event row with id idNewEvent points at (new_event.id_event).
   */
  public override suspend fun updateDescriptionByIdNewEvent(idNewEvent: String, comment: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE event SET description = ? WHERE id IN (SELECT id_event FROM new_event WHERE id = ?)")
    try {
      _stmt.bindText(1, comment)
      _stmt.bindText(2, idNewEvent)
      // If no new_event has that id, the subquery is empty and no row changes, without any error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun getById(id: String): Flow<Event?> {
    val _sql: String = "SELECT * FROM event WHERE id = ? LIMIT 1"
    // Emits null while no event has the id, and emits again after any write to the event table.
    return createFlow(__db, false, arrayOf("event")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTargetProducingPlace: Int = getColumnIndexOrThrow(_stmt, "target_producing_place")
        val _columnIndexOfTargetContainer: Int = getColumnIndexOrThrow(_stmt, "target_container")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEstimatedVolume: Int = getColumnIndexOrThrow(_stmt, "estimated_volume")
        val _columnIndexOfIdEventDefinition: Int = getColumnIndexOrThrow(_stmt, "id_event_definition")
        val _columnIndexOfGeoPointLat: Int = getColumnIndexOrThrow(_stmt, "geo_point_lat")
        val _columnIndexOfGeoPointLon: Int = getColumnIndexOrThrow(_stmt, "geo_point_lon")
        val _columnIndexOfGeoPointAddress: Int = getColumnIndexOrThrow(_stmt, "geo_point_address")
        // The constructor arguments are positional: the geo point comes third, before description,
        // the targets, contact, volume and definition id.
        val _result: Event?
        if (_stmt.step()) {
          // Converters are called only for non-null text, so a NULL column stays null.
          _result = Event(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfLabel),
            GeoPointAddressed(_stmt.getDouble(_columnIndexOfGeoPointLat), _stmt.getDouble(_columnIndexOfGeoPointLon),
                if (_stmt.isNull(_columnIndexOfGeoPointAddress)) null else _stmt.getText(_columnIndexOfGeoPointAddress)),
            if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription),
            if (_stmt.isNull(_columnIndexOfTargetProducingPlace)) null else __eventTargetProducingPlaceConverter.toModel(_stmt.getText(_columnIndexOfTargetProducingPlace)),
            if (_stmt.isNull(_columnIndexOfTargetContainer)) null else __eventTargetContainerConverter.toModel(_stmt.getText(_columnIndexOfTargetContainer)),
            if (_stmt.isNull(_columnIndexOfContact)) null else __contactConverter.toModel(_stmt.getText(_columnIndexOfContact)),
            if (_stmt.isNull(_columnIndexOfEstimatedVolume)) null else _stmt.getDouble(_columnIndexOfEstimatedVolume),
            _stmt.getText(_columnIndexOfIdEventDefinition),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Implements the app's Room database over fifty SQLite tables and provides one data access object
 * per DAO interface. Room asks createOpenDelegate for a set of callbacks. They build every table
 * and index on a new file, drop them all for a destructive reset, turn on foreign keys and start
 * change tracking at each open, and compare the live schema with the expected one.
 * createInvalidationTracker and clearAllTables each name the same tables, so a table added in
 * createAllTables must also be added to dropAllTables, onValidateSchema and both of those lists.
 * The accessors at the end build each DAO on first use.
 */
package com.velmenia.dev.appmobile.data.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.CheckInEntityDao
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.CheckInEntityDao_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntityDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntityDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntityDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.ClientDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.ClientDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinitionDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.DepotDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.DepotDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.DriverDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.DriverDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategoryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategoryDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButtonDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.InterventionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.InterventionDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealisedDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealisedDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDefinitionDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapCommentDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapCommentDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.operator.OperatorDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.operator.OperatorDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.OutletDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.OutletDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.PoiDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.PoiDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinitionDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButtonDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.SegmentDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.SegmentDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.StreamDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.StreamDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.VehicleDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.VehicleDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequestDAO
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequestDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.ItineraryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.ItineraryDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealisedDao
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealisedDao_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.BsdDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.BsdDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainerDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainerDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistoryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistoryDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFileDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFileDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealisedDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedDAO_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePositionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePositionDAO_Impl
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.Lazy
import kotlin.reflect.KClass

// Holds the lazily created data access objects of the database, each bound to this database.
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class UnicoDatabase_Impl : UnicoDatabase() {
  /**
   * Kotlin's lazy uses synchronized initialisation by default. If two threads call roundDao() at
   * the same moment, only one RoundDAO_Impl is built, and every later call returns that same
   * instance. Nothing is constructed until the accessor is first called, so opening the database
   * creates no DAO that is never asked for. Every field below follows this pattern, and each is
   * read only through its accessor function at the end of the class.
   */
  private val _roundDAO: Lazy<RoundDAO> = lazy {
    RoundDAO_Impl(this)
  }

  private val _vehiclePositionDAO: Lazy<VehiclePositionDAO> = lazy {
    VehiclePositionDAO_Impl(this)
  }

  private val _roundRealisedDAO: Lazy<RoundRealisedDAO> = lazy {
    RoundRealisedDAO_Impl(this)
  }

  private val _rotationHistoryDAO: Lazy<RotationHistoryDAO> = lazy {
    RotationHistoryDAO_Impl(this)
  }

  private val _vehicleDAO: Lazy<VehicleDAO> = lazy {
    VehicleDAO_Impl(this)
  }

  private val _driverDAO: Lazy<DriverDAO> = lazy {
    DriverDAO_Impl(this)
  }

  private val _operatorDAO: Lazy<OperatorDAO> = lazy {
    OperatorDAO_Impl(this)
  }

  private val _clientDAO: Lazy<ClientDAO> = lazy {
    ClientDAO_Impl(this)
  }

  private val _outletDAO: Lazy<OutletDAO> = lazy {
    OutletDAO_Impl(this)
  }

  private val _depotDAO: Lazy<DepotDAO> = lazy {
    DepotDAO_Impl(this)
  }

  private val _streamDAO: Lazy<StreamDAO> = lazy {
    StreamDAO_Impl(this)
  }

  private val _poiDAO: Lazy<PoiDAO> = lazy {
    PoiDAO_Impl(this)
  }

  private val _poiDefinitionDAO: Lazy<PoiDefinitionDAO> = lazy {
    PoiDefinitionDAO_Impl(this)
  }

  private val _shutterActionButtonDAO: Lazy<ShutterActionButtonDAO> = lazy {
    ShutterActionButtonDAO_Impl(this)
  }

  private val _producingPlaceActionButtonDAO: Lazy<ProducingPlaceActionButtonDAO> = lazy {
    ProducingPlaceActionButtonDAO_Impl(this)
  }

  private val _containerActionButtonDAO: Lazy<ContainerActionButtonDAO> = lazy {
    ContainerActionButtonDAO_Impl(this)
  }

  private val _eventCategoryDAO: Lazy<EventCategoryDAO> = lazy {
    EventCategoryDAO_Impl(this)
  }

  private val _eventDefinitionDAO: Lazy<EventDefinitionDAO> = lazy {
    EventDefinitionDAO_Impl(this)
  }

  private val _routePartDAO: Lazy<RoutePartDAO> = lazy {
    RoutePartDAO_Impl(this)
  }

  private val _routePartRealisedDAO: Lazy<RoutePartRealisedDAO> = lazy {
    RoutePartRealisedDAO_Impl(this)
  }

  private val _itineraryDAO: Lazy<ItineraryDAO> = lazy {
    ItineraryDAO_Impl(this)
  }

  private val _containerDAO: Lazy<ContainerDAO> = lazy {
    ContainerDAO_Impl(this)
  }

  private val _eventDAO: Lazy<EventDAO> = lazy {
    EventDAO_Impl(this)
  }

  private val _producingPlaceDAO: Lazy<ProducingPlaceDAO> = lazy {
    ProducingPlaceDAO_Impl(this)
  }

  private val _segmentDAO: Lazy<SegmentDAO> = lazy {
    SegmentDAO_Impl(this)
  }

  private val _containerDefinitionDAO: Lazy<ContainerDefinitionDAO> = lazy {
    ContainerDefinitionDAO_Impl(this)
  }

  private val _imageFileDAO: Lazy<ImageFileDAO> = lazy {
    ImageFileDAO_Impl(this)
  }

  private val _bsdDAO: Lazy<BsdDAO> = lazy {
    BsdDAO_Impl(this)
  }

  private val _newEventDAO: Lazy<NewEventDAO> = lazy {
    NewEventDAO_Impl(this)
  }

  private val _newContainerDAO: Lazy<NewContainerDAO> = lazy {
    NewContainerDAO_Impl(this)
  }

  private val _containerRealisedDAO: Lazy<ContainerRealisedDAO> = lazy {
    ContainerRealisedDAO_Impl(this)
  }

  /**
   * The check-in DAO types mix Dao and DAO spellings: CheckInEntityDao here,
   * CheckInCategoryEntityDAO and the others below. The field names copy each type exactly, so
   * search by type name when tracing which accessor returns which field.
   */
  private val _checkInEntityDao: Lazy<CheckInEntityDao> = lazy {
    CheckInEntityDao_Impl(this)
  }

  private val _checkInCategoryEntityDAO: Lazy<CheckInCategoryEntityDAO> = lazy {
    CheckInCategoryEntityDAO_Impl(this)
  }

  private val _checkInFieldEntityDAO: Lazy<CheckInFieldEntityDAO> = lazy {
    CheckInFieldEntityDAO_Impl(this)
  }

  private val _checkInAnswerEntityDAO: Lazy<CheckInAnswerEntityDAO> = lazy {
    CheckInAnswerEntityDAO_Impl(this)
  }

  private val _breakRealisedDao: Lazy<BreakRealisedDao> = lazy {
    BreakRealisedDao_Impl(this)
  }

  private val _interventionDAO: Lazy<InterventionDAO> = lazy {
    InterventionDAO_Impl(this)
  }

  private val _mapCommentDAO: Lazy<MapCommentDAO> = lazy {
    MapCommentDAO_Impl(this)
  }

  private val _deferredRequestDAO: Lazy<DeferredRequestDAO> = lazy {
    DeferredRequestDAO_Impl(this)
  }

  private val _taskDAO: Lazy<TaskDAO> = lazy {
    TaskDAO_Impl(this)
  }

  private val _taskDefinitionDAO: Lazy<TaskDefinitionDAO> = lazy {
    TaskDefinitionDAO_Impl(this)
  }

  private val _taskRealisedDAO: Lazy<TaskRealisedDAO> = lazy {
    TaskRealisedDAO_Impl(this)
  }

  private val _reportUnitDAO: Lazy<ReportUnitDAO> = lazy {
    ReportUnitDAO_Impl(this)
  }

  private val _reportUnitRealisedDAO: Lazy<ReportUnitRealisedDAO> = lazy {
    ReportUnitRealisedDAO_Impl(this)
  }

  private val _taskContainerDefinitionRealisedDAO: Lazy<TaskContainerDefinitionRealisedDAO> = lazy {
    TaskContainerDefinitionRealisedDAO_Impl(this)
  }

  /**
   * The last lazy field matches the last table created, dropped, tracked and cleared. Keeping
   * these orders aligned makes it easier to spot a table that is missing from one of the lists.
   */
  private val _homeActionButtonDAO: Lazy<HomeActionButtonDAO> = lazy {
    HomeActionButtonDAO_Impl(this)
  }

  /**
   * Room calls this while setting up the database and keeps the returned delegate for every later
   * create, migrate, open and validate step. No SQL runs here; each callback runs its statements
   * only when Room hands it a connection.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // RoomOpenDelegate receives the schema version, the identity hash and a legacy hash. The
    // identity hash is the same string that createAllTables stores in room_master_table. On later
    // opens Room compares the stored string with this one and refuses a file whose hash differs.
    // For that reason the table definitions, this hash and the expected layouts in
    // onValidateSchema must change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(139, "f90be36a18702b2e2f6c89f8024ce301", "a6beaaa2d6ec0dcab3881190deaa398f") {
      // Room runs this on a new file, and again after dropAllTables during a destructive reset.
      // Every statement uses IF NOT EXISTS, so running it again leaves existing tables and their
      // rows untouched. Tables may name parents that are created further down, such as round
      // naming vehicle. SQLite resolves a foreign key's parent table only when rows are written,
      // so this creation order is accepted.
      public override fun createAllTables(connection: SQLiteConnection) {
        // A round must point to an itinerary and is deleted with it (CASCADE). The driver, stream,
        // vehicle, outlet and depot links are optional and are set to NULL when their parent row
        // is deleted, so the round survives. Example: deleting vehicle V leaves every round that
        // used V in place with id_vehicle NULL. With no ON UPDATE action, changing a parent's id
        // while rounds still point to it fails once keys are enforced.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `round` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `is_realised` INTEGER NOT NULL, `planned_date` INTEGER, `instructions` TEXT NOT NULL, `distance_km` REAL NOT NULL, `duration_ms` INTEGER NOT NULL, `id_itinerary` TEXT NOT NULL, `id_driver` TEXT, `id_stream` TEXT, `id_vehicle` TEXT, `id_outlet` TEXT, `id_depot` TEXT, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_vehicle`) REFERENCES `vehicle`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`id_outlet`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`id_depot`) REFERENCES `depot`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`id_stream`) REFERENCES `stream`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`id_itinerary`) REFERENCES `itinerary`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_driver`) REFERENCES `driver`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // Each of round's six foreign key columns gets its own index. When a parent row is
        // deleted, SQLite looks up the child rows by the child column. Without these indexes, each
        // such delete would scan the whole round table. The same indexes also serve lookups of
        // rounds by itinerary, driver and the other links.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_id_itinerary` ON `round` (`id_itinerary`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_id_driver` ON `round` (`id_driver`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_id_stream` ON `round` (`id_stream`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_id_vehicle` ON `round` (`id_vehicle`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_id_outlet` ON `round` (`id_outlet`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_id_depot` ON `round` (`id_depot`)")
        // Each position belongs to exactly one realised round, is required, and goes away with it.
        // Coordinates are stored as two REAL NOT NULL columns, geo_point_lat and geo_point_lon,
        // the same pair that outlet, depot, poi, event and producing_place use. is_sent is an
        // INTEGER column because SQLite has no boolean type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_position` (`id` TEXT NOT NULL, `speed` REAL NOT NULL, `precision` REAL NOT NULL, `bearing` REAL NOT NULL, `time` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, `id_round_realised` TEXT NOT NULL, `geo_point_lat` REAL NOT NULL, `geo_point_lon` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realised`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // time has an index of its own, so queries that filter or sort positions by time can use
        // the index instead of reading every row. The index on id_round_realised below serves the
        // cascade from round_realised and lookups by round.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_position_time` ON `vehicle_position` (`time`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_position_id_round_realised` ON `vehicle_position` (`id_round_realised`)")
        // Unlike in round, every foreign key here cascades. Deleting a driver, vehicle, planned
        // round or itinerary deletes the realised rounds that point to it. That in turn deletes
        // their positions, rotation history, route part results, bsd rows, new events, new
        // containers and breaks. Example: deleting driver D removes D's round_realised rows but
        // only sets id_driver to NULL in round. id_operators, id_outlet and id_depot have no
        // foreign key, so SQLite accepts any value there.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `round_realised` (`id` TEXT NOT NULL, `remaining_fuel` INTEGER, `water_percent` INTEGER, `fuel_added` REAL, `ad_blue` REAL, `odometer` REAL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `comment` TEXT, `is_validated` INTEGER NOT NULL, `id_driver` TEXT, `id_operators` TEXT, `id_vehicle` TEXT, `id_round` TEXT, `id_itinerary` TEXT NOT NULL, `id_outlet` TEXT, `id_depot` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_driver`) REFERENCES `driver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_vehicle`) REFERENCES `vehicle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_round`) REFERENCES `round`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_itinerary`) REFERENCES `itinerary`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // start_date is NOT NULL and indexed, while end_date may be NULL. A realised round can
        // therefore be stored before it has an end date, and the index lets realised rounds be
        // filtered or ordered by start_date without a scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_start_date` ON `round_realised` (`start_date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_driver` ON `round_realised` (`id_driver`)")
        // id_operators, id_outlet and id_depot are indexed even though no foreign key starts from
        // them. These three indexes serve only queries. Deleting an operator, outlet or depot
        // never touches round_realised through them.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_operators` ON `round_realised` (`id_operators`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_vehicle` ON `round_realised` (`id_vehicle`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_round` ON `round_realised` (`id_round`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_itinerary` ON `round_realised` (`id_itinerary`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_outlet` ON `round_realised` (`id_outlet`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_depot` ON `round_realised` (`id_depot`)")
        // All four link columns are NOT NULL and cascade. A history row disappears as soon as its
        // container, depot, producing place or realised round is deleted, and none of these links
        // can be left empty. is_deleted is only a stored flag, so a row flagged that way stays in
        // the table until one of its parents is deleted. sent_date, update_date and creation_date
        // are all required INTEGER values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rotation_history` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `sent_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `id_container` TEXT NOT NULL, `id_depot` TEXT NOT NULL, `id_producing_place` TEXT NOT NULL, `id_round_realised` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realised`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_depot`) REFERENCES `depot`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_container`) REFERENCES `container`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_producing_place`) REFERENCES `producing_place`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rotation_history_id_container` ON `rotation_history` (`id_container`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rotation_history_id_depot` ON `rotation_history` (`id_depot`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rotation_history_id_producing_place` ON `rotation_history` (`id_producing_place`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rotation_history_id_round_realised` ON `rotation_history` (`id_round_realised`)")
        // driver and operator have the same five columns. round refers to driver with SET NULL and
        // round_realised refers to it with CASCADE, so deleting a driver keeps planned rounds but
        // removes realised ones. is_archived and is_selected are required INTEGER flags. Nothing
        // in the schema limits how many rows may have is_selected set at once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `driver` (`id` TEXT NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, `is_archived` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Only driver has an index on firstname. operator below has none, so a query on operator
        // names reads the whole operator table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_driver_firstname` ON `driver` (`firstname`)")
        // No table has a foreign key to operator. round_realised keeps id_operators as an
        // unchecked TEXT column, so deleting an operator row never changes any other table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `operator` (`id` TEXT NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, `is_archived` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // license_plate, state, type and all size and weight columns may be NULL. label, archived
        // and is_selected are required. When a vehicle is deleted, round sets id_vehicle to NULL
        // and round_realised cascades. new_event and client also hold an id_vehicle, but without a
        // foreign key, so their values are left unchanged.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vehicle` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `license_plate` TEXT, `archived` INTEGER NOT NULL, `state` TEXT, `max_speed` INTEGER, `height` INTEGER, `width` INTEGER, `length` INTEGER, `weight` INTEGER, `axle_weight` INTEGER, `type` TEXT, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // client has an INTEGER primary key, which SQLite treats as an alias for the rowid, unlike
        // the TEXT keys of most tables. No column has a DEFAULT, so every NOT NULL column, from
        // go_to_next_automatic to bbox, must be given on each insert. Nullable columns such as
        // default_entity_number, inactivity_duration_min, rs232_config and
        // id_cancellation_event_definition may be left NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `client` (`id` INTEGER NOT NULL, `client_name` TEXT NOT NULL, `tablet_name` TEXT NOT NULL, `go_to_next_automatic` INTEGER NOT NULL, `is_live_message_enabled` INTEGER NOT NULL, `should_skip_vehicle_selection_when_associated` INTEGER NOT NULL, `default_entity_number` INTEGER, `default_filling_rate` REAL, `default_weight_kg` REAL, `auto_collect` INTEGER NOT NULL, `auto_visit_when_not_in_order` INTEGER NOT NULL, `id_vehicle` TEXT, `new_producing_place_dialog_enabled` INTEGER NOT NULL, `ebics_core_api_config` TEXT, `start_with_maps_enabled` INTEGER NOT NULL, `inactivity_duration_min` INTEGER, `session_replay_enabled` INTEGER NOT NULL, `required_picture_for_producing_place_validation_enabled` INTEGER NOT NULL, `operator_selection_enabled` INTEGER NOT NULL, `route_part_menu_nav_bar_enabled` INTEGER NOT NULL, `maneuvers_enabled` INTEGER NOT NULL, `new_validation_screen_enabled` INTEGER NOT NULL, `reroute_on_deviating_towards_segment_enabled` INTEGER NOT NULL, `distance_to_load_municipal_meters` INTEGER NOT NULL, `min_distance_until_end_to_complete_loaded_route` INTEGER NOT NULL, `brilabex_directional_arrows_show_distance_meters` INTEGER, `location_provider_interval_milliseconds` INTEGER NOT NULL, `segment_start_deviation_right_distance_meters` INTEGER NOT NULL, `segment_start_deviation_forward_distance_meters` INTEGER NOT NULL, `bbox` TEXT NOT NULL, `rs232_config` TEXT, `id_cancellation_event_definition` TEXT, PRIMARY KEY(`id`))")
        // id_vehicle and inactivity_duration_min are indexed, but neither has a foreign key. The
        // stored vehicle id is therefore never checked against vehicle and is not cleared when
        // that vehicle is deleted.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_client_id_vehicle` ON `client` (`id_vehicle`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_client_inactivity_duration_min` ON `client` (`inactivity_duration_min`)")
        // outlet and depot share the same layout: a required label and coordinates, plus an
        // optional address. When an outlet is deleted, round sets id_outlet to NULL but route_part
        // cascades. Deleting an outlet therefore removes the route parts that stop there, and
        // through them their realised results.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `outlet` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `geo_point_lat` REAL NOT NULL, `geo_point_lon` REAL NOT NULL, `geo_point_address` TEXT, PRIMARY KEY(`id`))")
        // depot is also referenced by rotation_history with CASCADE. Deleting a depot removes its
        // rotation history as well as the route parts that stop there, while rounds only lose
        // their id_depot. Only depot has a label index; outlet has none.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `depot` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `geo_point_lat` REAL NOT NULL, `geo_point_lon` REAL NOT NULL, `geo_point_address` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_depot_label` ON `depot` (`label`)")
        // color is required; logo_svg, volumic_mass, bsd_type and code are optional. Deleting a
        // stream sets round.id_stream to NULL but cascades to container, bsd and task. Through
        // container it also reaches container_realised, new_event, new_container and
        // rotation_history, so one stream delete can remove a large part of the realised data.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stream` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `color` TEXT NOT NULL, `logo_svg` TEXT, `volumic_mass` REAL, `bsd_type` TEXT, `code` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_stream_label` ON `stream` (`label`)")
        // Each poi needs a poi_definition. Deleting that definition deletes its pois and, through
        // route_part, the route parts that visit them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `poi` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `id_poi_definition` TEXT NOT NULL, `geo_point_lat` REAL NOT NULL, `geo_point_lon` REAL NOT NULL, `geo_point_address` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_poi_definition`) REFERENCES `poi_definition`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_label` ON `poi` (`label`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_id_poi_definition` ON `poi` (`id_poi_definition`)")
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite takes new ids from sqlite_sequence
        // and never reuses one, even after rows are deleted. order is a SQL keyword, so it must be
        // quoted with backticks here and in any hand-written query. location is required TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shutter_action_button` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `location` TEXT NOT NULL, `order` INTEGER NOT NULL)")
        // The unique index allows at most one button per type. A second insert with the same type
        // fails with a constraint error unless the insert uses a conflict strategy. With REPLACE,
        // SQLite deletes the old row, and the new row gets a fresh id when none is supplied.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_shutter_action_button_type` ON `shutter_action_button` (`type`)")
        // order is indexed but not unique, so two buttons may share a position. A query that sorts
        // only by order gets no fixed order between equal values.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shutter_action_button_order` ON `shutter_action_button` (`order`)")
        // Same layout as shutter_action_button but without the location column, and with its own
        // unique type index and order index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `producing_place_action_button` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_producing_place_action_button_type` ON `producing_place_action_button` (`type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_producing_place_action_button_order` ON `producing_place_action_button` (`order`)")
        // Same layout as producing_place_action_button. Because they are separate tables, each
        // button table keeps its own set of unique types and its own id sequence, so one type
        // value may appear once in each table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `container_action_button` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_container_action_button_type` ON `container_action_button` (`type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_action_button_order` ON `container_action_button` (`order`)")
        // Deleting a poi_definition cascades to poi and from there to route_part. A single delete
        // can therefore remove route parts from several itineraries.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `poi_definition` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `logo_svg` TEXT, PRIMARY KEY(`id`))")
        // event_definition refers to this table with CASCADE. Deleting a category deletes its
        // definitions, their events, and the route parts and new events that refer to those
        // events. Only label is indexed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_category` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `logo_svg` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_event_category_label` ON `event_category` (`label`)")
        // id_event_category may be NULL, so a definition can exist without a category. Only
        // definitions that point to a category are removed with it. is_picture_required,
        // is_signature_required, is_comment_required and can_be_created are required flags with no
        // default. type and archived_at may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_definition` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT, `logo_svg` TEXT, `is_picture_required` INTEGER NOT NULL, `is_signature_required` INTEGER NOT NULL, `is_comment_required` INTEGER NOT NULL, `id_event_category` TEXT, `can_be_created` INTEGER NOT NULL, `archived_at` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id_event_category`) REFERENCES `event_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_event_definition_label` ON `event_definition` (`label`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_event_definition_type` ON `event_definition` (`type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_event_definition_id_event_category` ON `event_definition` (`id_event_category`)")
        // Each target column (segment, producing place, event, poi, depot, outlet, intervention)
        // may be NULL on its own. The schema does not force exactly one of them to be set. Every
        // target that has a foreign key cascades, so deleting any one of them deletes the route
        // part, and that cascades to route_part_realised. id_planified and id_intervention have no
        // foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `route_part` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `label` TEXT NOT NULL, `instruction` TEXT, `id_planified` TEXT, `id_itinerary` TEXT NOT NULL, `id_segment` TEXT, `id_producing_place` TEXT, `id_event` TEXT, `id_poi` TEXT, `id_depot` TEXT, `id_outlet` TEXT, `id_intervention` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_itinerary`) REFERENCES `itinerary`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_segment`) REFERENCES `segment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_producing_place`) REFERENCES `producing_place`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_event`) REFERENCES `event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_poi`) REFERENCES `poi`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_depot`) REFERENCES `depot`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_outlet`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The quoted order column is indexed so that route parts can be read sorted by position.
        // The index is not unique, even within one itinerary, so two parts may share an order
        // value.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_order` ON `route_part` (`order`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_id_itinerary` ON `route_part` (`id_itinerary`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_id_segment` ON `route_part` (`id_segment`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_id_producing_place` ON `route_part` (`id_producing_place`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_id_event` ON `route_part` (`id_event`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_id_poi` ON `route_part` (`id_poi`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_id_depot` ON `route_part` (`id_depot`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_id_outlet` ON `route_part` (`id_outlet`)")
        // id_intervention is indexed but has no foreign key, so the index serves only lookups.
        // Deleting an intervention leaves the route parts that name it unchanged, still holding
        // the old id.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_id_intervention` ON `route_part` (`id_intervention`)")
        // Each result belongs to one planned route part and one realised round, and is deleted
        // with either. The signature is an image_file row; deleting that image sets id_signature
        // to NULL instead of removing the result. state, done, sent_date and update_date are
        // required. The columns prefixed event_realised_meta_, outlet_realised_meta_ and
        // segment_realised_meta_ are all nullable, so a row fills only those it uses.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `route_part_realised` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `visit_date` INTEGER, `done` INTEGER NOT NULL, `done_date` INTEGER, `comment` TEXT, `id_signature` TEXT, `sent_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `id_round_realised` TEXT NOT NULL, `id_route_part` TEXT NOT NULL, `event_realised_meta_volume_m3` REAL, `outlet_realised_meta_ticket_num` TEXT, `outlet_realised_meta_weight_kg` REAL, `segment_realised_meta_start_date` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id_route_part`) REFERENCES `route_part`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_round_realised`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_signature`) REFERENCES `image_file`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // state is required TEXT and indexed, so queries can select results by state without
        // scanning. Its allowed values are not limited by the schema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_realised_state` ON `route_part_realised` (`state`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_realised_id_signature` ON `route_part_realised` (`id_signature`)")
        // sent_date and update_date are each indexed and NOT NULL. A row that has never been sent
        // still needs some INTEGER in sent_date, because NULL is rejected.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_realised_sent_date` ON `route_part_realised` (`sent_date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_realised_update_date` ON `route_part_realised` (`update_date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_realised_id_round_realised` ON `route_part_realised` (`id_round_realised`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_realised_id_route_part` ON `route_part_realised` (`id_route_part`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `itinerary` (`id` TEXT NOT NULL, `route_parts_loaded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // A container must have a stream and a container_definition and is deleted with either.
        // id_producing_place is a plain nullable column with an index, not a foreign key. Deleting
        // a container cascades to rotation_history, new_event, new_container and
        // container_realised. last_filling_rate is stored as TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `container` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `resource_link` TEXT, `reference` TEXT, `id_container_definition` TEXT NOT NULL, `id_producing_place` TEXT, `id_stream` TEXT NOT NULL, `last_filling_rate` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_stream`) REFERENCES `stream`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_container_definition`) REFERENCES `container_definition`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // reference is unique but may be NULL. SQLite treats NULLs as distinct in a unique index,
        // so any number of containers may lack a reference, while a second container with the same
        // non-null reference is rejected.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_container_reference` ON `container` (`reference`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_label` ON `container` (`label`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_id_container_definition` ON `container` (`id_container_definition`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_id_producing_place` ON `container` (`id_producing_place`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_id_stream` ON `container` (`id_stream`)")
        // An event requires an event_definition and coordinates. target_producing_place and
        // target_container are plain TEXT columns without foreign keys, so they are not checked
        // against producing_place or container and are not cleared when those rows go.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT, `target_producing_place` TEXT, `target_container` TEXT, `contact` TEXT, `estimated_volume` REAL, `id_event_definition` TEXT NOT NULL, `geo_point_lat` REAL NOT NULL, `geo_point_lon` REAL NOT NULL, `geo_point_address` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_event_definition`) REFERENCES `event_definition`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_event_id_event_definition` ON `event` (`id_event_definition`)")
        // id_local_cover points to image_file with CASCADE. Deleting the cover image deletes the
        // producing place itself, and that delete cascades to route_part, rotation_history, bsd
        // and new_event. intervention refers to producing_place with RESTRICT. If any intervention
        // names the place, the whole delete fails, even when it started from the image, and
        // nothing is removed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `producing_place` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `reference` TEXT, `resource_link` TEXT, `contacts` TEXT, `cover` TEXT, `id_local_cover` TEXT, `pictures` TEXT, `documents` TEXT, `custom_fields` TEXT, `constraints` TEXT, `id_trackdechet_company_info` TEXT, `signature_code` INTEGER, `geo_point_lat` REAL NOT NULL, `geo_point_lon` REAL NOT NULL, `geo_point_address` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_local_cover`) REFERENCES `image_file`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_producing_place_id_local_cover` ON `producing_place` (`id_local_cover`)")
        // group is a SQL keyword and is quoted like order. coordinates, group, should_intervene,
        // intervention_mode and side are required; city, maneuver and junctures may be NULL.
        // Deleting a segment deletes the route parts that refer to it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `segment` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `city` TEXT, `coordinates` TEXT NOT NULL, `group` INTEGER NOT NULL, `should_intervene` INTEGER NOT NULL, `intervention_mode` TEXT NOT NULL, `side` TEXT NOT NULL, `maneuver` TEXT, `junctures` TEXT, PRIMARY KEY(`id`))")
        // tare_kg and capacity_liter are required REAL values and measure_unit is required TEXT.
        // container and task_container_definition_ref cascade from this table, so deleting a
        // definition removes its containers and every task link that uses it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `container_definition` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `logo_svg` TEXT, `tare_kg` REAL NOT NULL, `capacity_liter` REAL NOT NULL, `measure_unit` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // image_file is referenced in two ways. The signature columns of route_part_realised,
        // new_event and container_realised use SET NULL. The picture link tables and
        // producing_place.id_local_cover use CASCADE. Deleting an image therefore clears
        // signatures but removes picture links and any producing place that uses it as cover. A
        // row with is_deleted set is still a valid parent until it is actually deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `image_file` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `url` TEXT, `sent_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_image_file_sent_date` ON `image_file` (`sent_date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_image_file_updated_date` ON `image_file` (`updated_date`)")
        // sent_date, updated_date and is_deleted each have their own index. This table spells
        // updated_date, while most others use update_date, and the expected layout in
        // onValidateSchema uses this exact spelling.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_image_file_is_deleted` ON `image_file` (`is_deleted`)")
        // A bsd row needs a producing place and a realised round and cascades from both. id_stream
        // is optional but still cascades, so deleting a stream also deletes the bsd rows that name
        // it. id_trackdechets_waste_stream is unchecked TEXT, and is_signed is a required flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bsd` (`id` TEXT NOT NULL, `is_signed` INTEGER NOT NULL, `id_stream` TEXT, `id_trackdechets_waste_stream` TEXT, `id_producing_place` TEXT NOT NULL, `id_round_realised` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_producing_place`) REFERENCES `producing_place`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_round_realised`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_stream`) REFERENCES `stream`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_bsd_id_stream` ON `bsd` (`id_stream`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_bsd_id_producing_place` ON `bsd` (`id_producing_place`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_bsd_id_round_realised` ON `bsd` (`id_round_realised`)")
        // new_event must name an event and a realised round and is removed with either. The
        // container and producing place links are optional but cascade when set, and the signature
        // link uses SET NULL. id_producer and id_vehicle are indexed but have no foreign keys, so
        // their values are never checked.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `new_event` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, `id_signature` TEXT, `id_event` TEXT NOT NULL, `id_container` TEXT, `id_producing_place` TEXT, `id_producer` TEXT, `id_vehicle` TEXT, `id_round_realised` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realised`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_event`) REFERENCES `event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_container`) REFERENCES `container`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_producing_place`) REFERENCES `producing_place`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_signature`) REFERENCES `image_file`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_id_signature` ON `new_event` (`id_signature`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_id_event` ON `new_event` (`id_event`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_id_container` ON `new_event` (`id_container`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_id_producing_place` ON `new_event` (`id_producing_place`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_id_producer` ON `new_event` (`id_producer`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_id_vehicle` ON `new_event` (`id_vehicle`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_id_round_realised` ON `new_event` (`id_round_realised`)")
        // Each row links one container to one realised round and cascades from both. id is the
        // only key, so the schema does not stop the same container being listed twice for the same
        // round.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `new_container` (`id` TEXT NOT NULL, `is_sent` INTEGER NOT NULL, `id_container` TEXT NOT NULL, `id_round_realised` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_container`) REFERENCES `container`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_round_realised`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_container_id_container` ON `new_container` (`id_container`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_container_id_round_realised` ON `new_container` (`id_round_realised`)")
        // A container result belongs to one route_part_realised and one container and is removed
        // with either; its signature uses SET NULL. calculator_values is required TEXT, so even an
        // empty set of values must be stored as a string. volume, weight, entity_number and
        // comment may be NULL. should_collect and done are required flags.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `container_realised` (`id` TEXT NOT NULL, `done` INTEGER NOT NULL, `volume` REAL, `weight` REAL, `entity_number` INTEGER, `comment` TEXT, `sent_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `calculator_values` TEXT NOT NULL, `should_collect` INTEGER NOT NULL, `id_signature` TEXT, `id_container` TEXT NOT NULL, `id_route_part_realised` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_container`) REFERENCES `container`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_route_part_realised`) REFERENCES `route_part_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_signature`) REFERENCES `image_file`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // This unique index allows only one container_realised row per container in the whole
        // table, not one per route part or per round. Example: after container C is recorded under
        // route part result R1, inserting a row for C under R2 fails. With a REPLACE conflict
        // strategy, the R1 row is deleted and the new row takes its place.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_container_realised_id_container` ON `container_realised` (`id_container`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_realised_sent_date` ON `container_realised` (`sent_date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_realised_update_date` ON `container_realised` (`update_date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_realised_id_signature` ON `container_realised` (`id_signature`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_realised_id_route_part_realised` ON `container_realised` (`id_route_part_realised`)")
        // Links new events to image files, many to many. The composite primary key (id_new_event,
        // id_picture) prevents the same picture being linked twice to the same event. Deleting
        // either the event or the image removes the link row, while deleting a link never deletes
        // the image or the event.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `new_event_picture_cross_ref` (`id_new_event` TEXT NOT NULL, `id_picture` TEXT NOT NULL, PRIMARY KEY(`id_new_event`, `id_picture`), FOREIGN KEY(`id_new_event`) REFERENCES `new_event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_picture`) REFERENCES `image_file`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_picture_cross_ref_id_new_event` ON `new_event_picture_cross_ref` (`id_new_event`)")
        // The primary key already covers lookups by its leading column, id_new_event. The separate
        // id_picture index is what lets the cascade from image_file find link rows without
        // scanning.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_new_event_picture_cross_ref_id_picture` ON `new_event_picture_cross_ref` (`id_picture`)")
        // check_in holds only an id and a required id_round_realisation, with no foreign key. A
        // check-in is therefore not removed when a realised round is deleted. The column name ends
        // in realisation, unlike the id_round_realised columns elsewhere.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `check_in` (`id` TEXT NOT NULL, `id_round_realisation` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Categories belong to one check-in and cascade from it. label and description are both
        // required, so a missing description must be stored as an empty string rather than NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `check_in_category` (`id` TEXT NOT NULL, `id_check_in` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_check_in`) REFERENCES `check_in`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_check_in_category_id_check_in` ON `check_in_category` (`id_check_in`)")
        // Fields belong to a category and are removed with it, and their answers with them.
        // Example: deleting one check_in removes its categories, all their fields and every answer
        // to those fields in one statement. options and blocking_options may be NULL; is_required
        // is a required flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `check_in_field` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `id_category` TEXT NOT NULL, `is_required` INTEGER NOT NULL, `options` TEXT, `blocking_options` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_category`) REFERENCES `check_in_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_check_in_field_id_category` ON `check_in_field` (`id_category`)")
        // An answer has four nullable value columns, one for each kind of answer. The schema does
        // not require exactly one of them to be set, so a row with all four NULL is accepted. An
        // answer belongs to a field, so the check-in it answers is reached through the field and
        // its category.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `check_in_answer` (`id` TEXT NOT NULL, `string_answer` TEXT, `string_list_answer` TEXT, `numeric_answer` REAL, `boolean_answer` INTEGER, `id_check_in_field` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_check_in_field`) REFERENCES `check_in_field`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_check_in_answer_id_check_in_field` ON `check_in_answer` (`id_check_in_field`)")
        // Picture links for container results, keyed by the (id_container_realised, id_picture)
        // pair like new_event_picture_cross_ref. Deleting the container result or the image
        // removes the link, and a picture can be linked only once to the same result.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `container_realised_picture_ref` (`id_container_realised` TEXT NOT NULL, `id_picture` TEXT NOT NULL, PRIMARY KEY(`id_container_realised`, `id_picture`), FOREIGN KEY(`id_container_realised`) REFERENCES `container_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_picture`) REFERENCES `image_file`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_realised_picture_ref_id_container_realised` ON `container_realised_picture_ref` (`id_container_realised`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_container_realised_picture_ref_id_picture` ON `container_realised_picture_ref` (`id_picture`)")
        // Picture links for route part results, with the same composite key and the same double
        // cascade. Deleting a route_part_realised therefore drops its picture links but leaves the
        // image_file rows in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `route_part_realised_picture_ref` (`id_route_part_realised` TEXT NOT NULL, `id_picture` TEXT NOT NULL, PRIMARY KEY(`id_route_part_realised`, `id_picture`), FOREIGN KEY(`id_route_part_realised`) REFERENCES `route_part_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_picture`) REFERENCES `image_file`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_realised_picture_ref_id_route_part_realised` ON `route_part_realised_picture_ref` (`id_route_part_realised`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_part_realised_picture_ref_id_picture` ON `route_part_realised_picture_ref` (`id_picture`)")
        // A break belongs to one realised round and is deleted with it. ended_at may be NULL, so a
        // row with started_at set and ended_at NULL is a valid stored state. sent_date and
        // update_date are required INTEGER values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `break_realised` (`id` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `ended_at` INTEGER, `id_round_realised` TEXT NOT NULL, `sent_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realised`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_break_realised_id_round_realised` ON `break_realised` (`id_round_realised`)")
        // This is the only RESTRICT action in the schema. While any intervention names a producing
        // place, that place cannot be deleted, and the error is raised at once rather than at
        // commit. Deleting an intervention cascades to its tasks. From tasks it reaches
        // task_realised, report_unit and task_container_definition_ref, and then their realised
        // rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intervention` (`id` TEXT NOT NULL, `description` TEXT, `id_producing_place` TEXT NOT NULL, `documents` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_producing_place`) REFERENCES `producing_place`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_intervention_id_producing_place` ON `intervention` (`id_producing_place`)")
        // content and geoPoint are both required TEXT. geoPoint is a single text column with a
        // camelCase name, unlike the snake_case geo_point_ column pairs elsewhere, and queries
        // must use it exactly as written.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_comment` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `geoPoint` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // input and status are required TEXT, output may be NULL, and has_been_deferred and
        // created_date are required INTEGER values. No table refers to deferred_request and it
        // refers to none. Its rows leave only through direct deletes or when all tables are
        // cleared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `deferred_request` (`id` TEXT NOT NULL, `input` TEXT NOT NULL, `status` TEXT NOT NULL, `output` TEXT, `has_been_deferred` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // A task belongs to one intervention and one task_definition and cascades from both.
        // id_stream is optional but cascades when set, so deleting a stream also deletes the tasks
        // that name it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` TEXT NOT NULL, `id_intervention` TEXT NOT NULL, `id_stream` TEXT, `id_task_definition` TEXT NOT NULL, `description` TEXT, `reference` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_intervention`) REFERENCES `intervention`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_stream`) REFERENCES `stream`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_task_definition`) REFERENCES `task_definition`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_id_intervention` ON `task` (`id_intervention`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_id_stream` ON `task` (`id_stream`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_id_task_definition` ON `task` (`id_task_definition`)")
        // Links a task to a container definition with a required entity_number. Unlike the picture
        // link tables it has its own TEXT id, so the same task and definition pair may appear more
        // than once. Both parents cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `task_container_definition_ref` (`id` TEXT NOT NULL, `id_task` TEXT NOT NULL, `id_container_definition` TEXT NOT NULL, `entity_number` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_task`) REFERENCES `task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_container_definition`) REFERENCES `container_definition`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_container_definition_ref_id_task` ON `task_container_definition_ref` (`id_task`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_container_definition_ref_id_container_definition` ON `task_container_definition_ref` (`id_container_definition`)")
        // Only id and label. Deleting a task definition cascades to every task that uses it, and
        // from there to the tasks' realised rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `task_definition` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Links a task to a route_part_realised and cascades from both. entity_number, weight and
        // validated_at may be NULL, while updated_at and sent_at are required. These columns use
        // the _at suffix, unlike the _date columns of route_part_realised.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `task_realised` (`id` TEXT NOT NULL, `id_task` TEXT NOT NULL, `entity_number` INTEGER, `weight` REAL, `validated_at` INTEGER, `updated_at` INTEGER NOT NULL, `sent_at` INTEGER NOT NULL, `id_route_part_realised` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_task`) REFERENCES `task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_route_part_realised`) REFERENCES `route_part_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_realised_id_task` ON `task_realised` (`id_task`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_realised_id_route_part_realised` ON `task_realised` (`id_route_part_realised`)")
        // A report unit belongs to one task and is deleted with it. label may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `report_unit` (`id` TEXT NOT NULL, `id_task` TEXT NOT NULL, `label` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_task`) REFERENCES `task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_report_unit_id_task` ON `report_unit` (`id_task`)")
        // Holds one value for one report unit within one task result and cascades from both.
        // Removing either the planned unit or the task result removes the value. value is a
        // nullable REAL, so a row may exist before any number is entered.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `report_unit_realised` (`id` TEXT NOT NULL, `id_report_unit` TEXT NOT NULL, `id_task_realised` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `sent_at` INTEGER NOT NULL, `value` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`id_report_unit`) REFERENCES `report_unit`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_task_realised`) REFERENCES `task_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_report_unit_realised_id_report_unit` ON `report_unit_realised` (`id_report_unit`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_report_unit_realised_id_task_realised` ON `report_unit_realised` (`id_task_realised`)")
        // Points to three parents, all with CASCADE: the task, the task result and the
        // task-to-definition link. id_task and id_task_realised are stored independently, and
        // nothing in the schema ties id_task to the task of the referenced task result.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `task_container_definition_realised` (`id` TEXT NOT NULL, `entity_number` INTEGER, `weight` REAL, `id_task` TEXT NOT NULL, `id_task_realised` TEXT NOT NULL, `id_task_container_definition_ref` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `sent_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_task_realised`) REFERENCES `task_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_task_container_definition_ref`) REFERENCES `task_container_definition_ref`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_task`) REFERENCES `task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_container_definition_realised_id_task` ON `task_container_definition_realised` (`id_task`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_container_definition_realised_id_task_realised` ON `task_container_definition_realised` (`id_task_realised`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_task_container_definition_realised_id_task_container_definition_ref` ON `task_container_definition_realised` (`id_task_container_definition_ref`)")
        // Like the other button tables, with an AUTOINCREMENT id, a quoted order column and a
        // unique type, but without a label column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `home_action_button` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_home_action_button_type` ON `home_action_button` (`type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_home_action_button_order` ON `home_action_button` (`order`)")
        // room_master_table stores the schema identity in one row. dropAllTables does not drop it,
        // so after a destructive reset this statement finds the table already there, and the
        // insert below overwrites the row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row with id 42. The hash written here must equal the
        // identity hash given to RoomOpenDelegate above, because that match is how Room later
        // accepts this file as the current schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f90be36a18702b2e2f6c89f8024ce301')")
      }

      // Removes every table listed in createAllTables, for a destructive reset in place of a
      // migration; Room then calls createAllTables again. Dropping a table also drops its indexes,
      // so no DROP INDEX is needed. IF EXISTS lets the reset run on a file that has only some of
      // the tables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `round`")
        connection.execSQL("DROP TABLE IF EXISTS `vehicle_position`")
        connection.execSQL("DROP TABLE IF EXISTS `round_realised`")
        connection.execSQL("DROP TABLE IF EXISTS `rotation_history`")
        connection.execSQL("DROP TABLE IF EXISTS `driver`")
        connection.execSQL("DROP TABLE IF EXISTS `operator`")
        connection.execSQL("DROP TABLE IF EXISTS `vehicle`")
        connection.execSQL("DROP TABLE IF EXISTS `client`")
        connection.execSQL("DROP TABLE IF EXISTS `outlet`")
        connection.execSQL("DROP TABLE IF EXISTS `depot`")
        connection.execSQL("DROP TABLE IF EXISTS `stream`")
        connection.execSQL("DROP TABLE IF EXISTS `poi`")
        connection.execSQL("DROP TABLE IF EXISTS `shutter_action_button`")
        connection.execSQL("DROP TABLE IF EXISTS `producing_place_action_button`")
        connection.execSQL("DROP TABLE IF EXISTS `container_action_button`")
        connection.execSQL("DROP TABLE IF EXISTS `poi_definition`")
        connection.execSQL("DROP TABLE IF EXISTS `event_category`")
        connection.execSQL("DROP TABLE IF EXISTS `event_definition`")
        connection.execSQL("DROP TABLE IF EXISTS `route_part`")
        connection.execSQL("DROP TABLE IF EXISTS `route_part_realised`")
        connection.execSQL("DROP TABLE IF EXISTS `itinerary`")
        connection.execSQL("DROP TABLE IF EXISTS `container`")
        connection.execSQL("DROP TABLE IF EXISTS `event`")
        connection.execSQL("DROP TABLE IF EXISTS `producing_place`")
        connection.execSQL("DROP TABLE IF EXISTS `segment`")
        connection.execSQL("DROP TABLE IF EXISTS `container_definition`")
        connection.execSQL("DROP TABLE IF EXISTS `image_file`")
        connection.execSQL("DROP TABLE IF EXISTS `bsd`")
        connection.execSQL("DROP TABLE IF EXISTS `new_event`")
        connection.execSQL("DROP TABLE IF EXISTS `new_container`")
        connection.execSQL("DROP TABLE IF EXISTS `container_realised`")
        connection.execSQL("DROP TABLE IF EXISTS `new_event_picture_cross_ref`")
        connection.execSQL("DROP TABLE IF EXISTS `check_in`")
        connection.execSQL("DROP TABLE IF EXISTS `check_in_category`")
        connection.execSQL("DROP TABLE IF EXISTS `check_in_field`")
        connection.execSQL("DROP TABLE IF EXISTS `check_in_answer`")
        connection.execSQL("DROP TABLE IF EXISTS `container_realised_picture_ref`")
        connection.execSQL("DROP TABLE IF EXISTS `route_part_realised_picture_ref`")
        connection.execSQL("DROP TABLE IF EXISTS `break_realised`")
        connection.execSQL("DROP TABLE IF EXISTS `intervention`")
        connection.execSQL("DROP TABLE IF EXISTS `map_comment`")
        connection.execSQL("DROP TABLE IF EXISTS `deferred_request`")
        connection.execSQL("DROP TABLE IF EXISTS `task`")
        connection.execSQL("DROP TABLE IF EXISTS `task_container_definition_ref`")
        connection.execSQL("DROP TABLE IF EXISTS `task_definition`")
        connection.execSQL("DROP TABLE IF EXISTS `task_realised`")
        connection.execSQL("DROP TABLE IF EXISTS `report_unit`")
        connection.execSQL("DROP TABLE IF EXISTS `report_unit_realised`")
        connection.execSQL("DROP TABLE IF EXISTS `task_container_definition_realised`")
        // The last drop matches the last table created. room_master_table and SQLite's own
        // sqlite_sequence are not dropped here, so AUTOINCREMENT counters recorded there survive
        // the reset.
        connection.execSQL("DROP TABLE IF EXISTS `home_action_button`")
      }

      // Runs once after createAllTables on a new file and does nothing, so a new database starts
      // with every table empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration. Settings made here apply to old databases
      // as well as new ones.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the bookkeeping that InvalidationTracker uses to notice writes to the tables
        // named in createInvalidationTracker. Observers of those tables are told of changes only
        // once this has run.
        internalInitInvalidationTracker(connection)
      }

      // Before a migration, removes the triggers the library keeps for FTS tables, which it finds
      // by reading sqlite_master. This schema declares no FTS table, so a file made by
      // createAllTables has none to remove.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Does nothing after a migration; onValidateSchema checks the result.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table's expected layout with the one found in the database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // TableInfo.Column takes the name, the declared type, whether the column is NOT NULL, its
        // position in the primary key (0 when outside it), its default and its origin. Types are
        // compared by SQLite affinity. Because every expected default here is null, defaults in
        // the file are not compared. Example: id is TEXT, NOT NULL, first key column; planned_date
        // is INTEGER, nullable, position 0.
        val _columnsRound: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRound.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("is_realised", TableInfo.Column("is_realised", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("planned_date", TableInfo.Column("planned_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("instructions", TableInfo.Column("instructions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("distance_km", TableInfo.Column("distance_km", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("duration_ms", TableInfo.Column("duration_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("id_itinerary", TableInfo.Column("id_itinerary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("id_driver", TableInfo.Column("id_driver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("id_stream", TableInfo.Column("id_stream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("id_vehicle", TableInfo.Column("id_vehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("id_outlet", TableInfo.Column("id_outlet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("id_depot", TableInfo.Column("id_depot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRound.put("is_selected", TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRound: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // Action names are the exact strings SQLite reports, such as SET NULL and NO ACTION. round
        // expects five SET NULL keys and one CASCADE key, the one on itinerary.
        _foreignKeysRound.add(TableInfo.ForeignKey("vehicle", "SET NULL", "NO ACTION", listOf("id_vehicle"), listOf("id")))
        _foreignKeysRound.add(TableInfo.ForeignKey("outlet", "SET NULL", "NO ACTION", listOf("id_outlet"), listOf("id")))
        _foreignKeysRound.add(TableInfo.ForeignKey("depot", "SET NULL", "NO ACTION", listOf("id_depot"), listOf("id")))
        _foreignKeysRound.add(TableInfo.ForeignKey("stream", "SET NULL", "NO ACTION", listOf("id_stream"), listOf("id")))
        _foreignKeysRound.add(TableInfo.ForeignKey("itinerary", "CASCADE", "NO ACTION", listOf("id_itinerary"), listOf("id")))
        _foreignKeysRound.add(TableInfo.ForeignKey("driver", "SET NULL", "NO ACTION", listOf("id_driver"), listOf("id")))
        // TableInfo.Index takes the index name, whether it is unique, its columns and their sort
        // orders. Every index in this schema is single-column and ascending.
        val _indicesRound: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRound.add(TableInfo.Index("index_round_id_itinerary", false, listOf("id_itinerary"), listOf("ASC")))
        _indicesRound.add(TableInfo.Index("index_round_id_driver", false, listOf("id_driver"), listOf("ASC")))
        _indicesRound.add(TableInfo.Index("index_round_id_stream", false, listOf("id_stream"), listOf("ASC")))
        _indicesRound.add(TableInfo.Index("index_round_id_vehicle", false, listOf("id_vehicle"), listOf("ASC")))
        _indicesRound.add(TableInfo.Index("index_round_id_outlet", false, listOf("id_outlet"), listOf("ASC")))
        _indicesRound.add(TableInfo.Index("index_round_id_depot", false, listOf("id_depot"), listOf("ASC")))
        // The expected layout bundles the name, columns, foreign keys and indexes. LinkedHashMap
        // and LinkedHashSet only keep insertion order for the printed message, because map and set
        // equality does not depend on order.
        val _infoRound: TableInfo = TableInfo("round", _columnsRound, _foreignKeysRound, _indicesRound)
        val _existingRound: TableInfo = read(connection, "round")
        // Both sides carry index sets, so index differences count as well as columns and foreign
        // keys. The first table that differs ends the method, and tables checked later are not
        // examined on that run.
        if (!_infoRound.equals(_existingRound)) {
          // Room turns a false result into an exception whose text contains this message. The
          // printed Expected and Found layouts are therefore what a failed migration shows, headed
          // by the table name and its entity class.
          return RoomOpenDelegate.ValidationResult(false, """
              |round(com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round).
              | Expected:
              |""".trimMargin() + _infoRound + """
              |
              | Found:
              |""".trimMargin() + _existingRound)
        }
        // Only id has primary key position 1; every other column has 0. If a migration made speed
        // nullable, the found layout would show notNull false for speed and this comparison would
        // fail.
        val _columnsVehiclePosition: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsVehiclePosition.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehiclePosition.put("speed", TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehiclePosition.put("precision", TableInfo.Column("precision", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehiclePosition.put("bearing", TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehiclePosition.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehiclePosition.put("is_sent", TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehiclePosition.put("id_round_realised", TableInfo.Column("id_round_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehiclePosition.put("geo_point_lat", TableInfo.Column("geo_point_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehiclePosition.put("geo_point_lon", TableInfo.Column("geo_point_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVehiclePosition: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // vehicle_position expects a single foreign key, to round_realised with CASCADE. Adding a
        // second foreign key in a migration, for example to vehicle, would make the found set
        // larger and fail here.
        _foreignKeysVehiclePosition.add(TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", listOf("id_round_realised"), listOf("id")))
        val _indicesVehiclePosition: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesVehiclePosition.add(TableInfo.Index("index_vehicle_position_time", false, listOf("time"), listOf("ASC")))
        _indicesVehiclePosition.add(TableInfo.Index("index_vehicle_position_id_round_realised", false, listOf("id_round_realised"), listOf("ASC")))
        val _infoVehiclePosition: TableInfo = TableInfo("vehicle_position", _columnsVehiclePosition, _foreignKeysVehiclePosition,
            _indicesVehiclePosition)
        val _existingVehiclePosition: TableInfo = read(connection, "vehicle_position")
        if (!_infoVehiclePosition.equals(_existingVehiclePosition)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |vehicle_position(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePosition).
              | Expected:
              |""".trimMargin() + _infoVehiclePosition + """
              |
              | Found:
              |""".trimMargin() + _existingVehiclePosition)
        }
        // Of the eight indexed columns, only four carry foreign keys, matching createAllTables. If
        // a migration added a foreign key on id_outlet, the found set would gain an entry and this
        // check would fail until the expected set is changed to match.
        val _columnsRoundRealised: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRoundRealised.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("remaining_fuel", TableInfo.Column("remaining_fuel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("water_percent", TableInfo.Column("water_percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("fuel_added", TableInfo.Column("fuel_added", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("ad_blue", TableInfo.Column("ad_blue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("odometer", TableInfo.Column("odometer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("start_date", TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("end_date", TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("is_validated", TableInfo.Column("is_validated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("id_driver", TableInfo.Column("id_driver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("id_operators", TableInfo.Column("id_operators", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("id_vehicle", TableInfo.Column("id_vehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("id_round", TableInfo.Column("id_round", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("id_itinerary", TableInfo.Column("id_itinerary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("id_outlet", TableInfo.Column("id_outlet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoundRealised.put("id_depot", TableInfo.Column("id_depot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoundRealised: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // Every foreign key of round_realised is expected as CASCADE. A file whose id_driver key
        // still uses SET NULL, as round does, would not pass.
        _foreignKeysRoundRealised.add(TableInfo.ForeignKey("driver", "CASCADE", "NO ACTION", listOf("id_driver"), listOf("id")))
        _foreignKeysRoundRealised.add(TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", listOf("id_vehicle"), listOf("id")))
        _foreignKeysRoundRealised.add(TableInfo.ForeignKey("round", "CASCADE", "NO ACTION", listOf("id_round"), listOf("id")))
        _foreignKeysRoundRealised.add(TableInfo.ForeignKey("itinerary", "CASCADE", "NO ACTION", listOf("id_itinerary"), listOf("id")))
        val _indicesRoundRealised: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRoundRealised.add(TableInfo.Index("index_round_realised_start_date", false, listOf("start_date"), listOf("ASC")))
        _indicesRoundRealised.add(TableInfo.Index("index_round_realised_id_driver", false, listOf("id_driver"), listOf("ASC")))
        _indicesRoundRealised.add(TableInfo.Index("index_round_realised_id_operators", false, listOf("id_operators"), listOf("ASC")))
        _indicesRoundRealised.add(TableInfo.Index("index_round_realised_id_vehicle", false, listOf("id_vehicle"), listOf("ASC")))
        _indicesRoundRealised.add(TableInfo.Index("index_round_realised_id_round", false, listOf("id_round"), listOf("ASC")))
        _indicesRoundRealised.add(TableInfo.Index("index_round_realised_id_itinerary", false, listOf("id_itinerary"), listOf("ASC")))
        _indicesRoundRealised.add(TableInfo.Index("index_round_realised_id_outlet", false, listOf("id_outlet"), listOf("ASC")))
        _indicesRoundRealised.add(TableInfo.Index("index_round_realised_id_depot", false, listOf("id_depot"), listOf("ASC")))
        val _infoRoundRealised: TableInfo = TableInfo("round_realised", _columnsRoundRealised, _foreignKeysRoundRealised, _indicesRoundRealised)
        val _existingRoundRealised: TableInfo = read(connection, "round_realised")
        if (!_infoRoundRealised.equals(_existingRoundRealised)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |round_realised(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised).
              | Expected:
              |""".trimMargin() + _infoRoundRealised + """
              |
              | Found:
              |""".trimMargin() + _existingRoundRealised)
        }
        // Every column of rotation_history is expected NOT NULL. A migration that recreates the
        // table with any nullable link or date column fails this check.
        val _columnsRotationHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRotationHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("sent_date", TableInfo.Column("sent_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("update_date", TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("creation_date", TableInfo.Column("creation_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("id_container", TableInfo.Column("id_container", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("id_depot", TableInfo.Column("id_depot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("id_producing_place", TableInfo.Column("id_producing_place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRotationHistory.put("id_round_realised", TableInfo.Column("id_round_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRotationHistory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysRotationHistory.add(TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", listOf("id_round_realised"), listOf("id")))
        _foreignKeysRotationHistory.add(TableInfo.ForeignKey("depot", "CASCADE", "NO ACTION", listOf("id_depot"), listOf("id")))
        _foreignKeysRotationHistory.add(TableInfo.ForeignKey("container", "CASCADE", "NO ACTION", listOf("id_container"), listOf("id")))
        _foreignKeysRotationHistory.add(TableInfo.ForeignKey("producing_place", "CASCADE", "NO ACTION", listOf("id_producing_place"), listOf("id")))
        val _indicesRotationHistory: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRotationHistory.add(TableInfo.Index("index_rotation_history_id_container", false, listOf("id_container"), listOf("ASC")))
        _indicesRotationHistory.add(TableInfo.Index("index_rotation_history_id_depot", false, listOf("id_depot"), listOf("ASC")))
        _indicesRotationHistory.add(TableInfo.Index("index_rotation_history_id_producing_place", false, listOf("id_producing_place"), listOf("ASC")))
        _indicesRotationHistory.add(TableInfo.Index("index_rotation_history_id_round_realised", false, listOf("id_round_realised"), listOf("ASC")))
        val _infoRotationHistory: TableInfo = TableInfo("rotation_history", _columnsRotationHistory, _foreignKeysRotationHistory, _indicesRotationHistory)
        val _existingRotationHistory: TableInfo = read(connection, "rotation_history")
        if (!_infoRotationHistory.equals(_existingRotationHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |rotation_history(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistory).
              | Expected:
              |""".trimMargin() + _infoRotationHistory + """
              |
              | Found:
              |""".trimMargin() + _existingRotationHistory)
        }
        // driver expects one index and operator expects none. Because indexes are compared as
        // sets, an extra index left on operator by a migration would make the operator check fail.
        val _columnsDriver: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDriver.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("firstname", TableInfo.Column("firstname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("lastname", TableInfo.Column("lastname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("is_archived", TableInfo.Column("is_archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("is_selected", TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDriver: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDriver: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesDriver.add(TableInfo.Index("index_driver_firstname", false, listOf("firstname"), listOf("ASC")))
        val _infoDriver: TableInfo = TableInfo("driver", _columnsDriver, _foreignKeysDriver, _indicesDriver)
        val _existingDriver: TableInfo = read(connection, "driver")
        if (!_infoDriver.equals(_existingDriver)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |driver(com.velmenia.dev.appmobile.data.local.database.entities.core.driver.Driver).
              | Expected:
              |""".trimMargin() + _infoDriver + """
              |
              | Found:
              |""".trimMargin() + _existingDriver)
        }
        // The columns match driver's exactly. The operator check differs only by its empty index
        // set and its entity name in the message.
        val _columnsOperator: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOperator.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOperator.put("firstname", TableInfo.Column("firstname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOperator.put("lastname", TableInfo.Column("lastname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOperator.put("is_archived", TableInfo.Column("is_archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOperator.put("is_selected", TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOperator: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOperator: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOperator: TableInfo = TableInfo("operator", _columnsOperator, _foreignKeysOperator, _indicesOperator)
        val _existingOperator: TableInfo = read(connection, "operator")
        if (!_infoOperator.equals(_existingOperator)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |operator(com.velmenia.dev.appmobile.data.local.database.entities.core.operator.Operator).
              | Expected:
              |""".trimMargin() + _infoOperator + """
              |
              | Found:
              |""".trimMargin() + _existingOperator)
        }
        // The nullable size and weight columns are expected with INTEGER affinity. A migration
        // that declared one of them INT would still pass, because INT has INTEGER affinity, while
        // REAL would fail.
        val _columnsVehicle: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsVehicle.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("license_plate", TableInfo.Column("license_plate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("state", TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("max_speed", TableInfo.Column("max_speed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("height", TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("width", TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("length", TableInfo.Column("length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("weight", TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("axle_weight", TableInfo.Column("axle_weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicle.put("is_selected", TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVehicle: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesVehicle: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoVehicle: TableInfo = TableInfo("vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle)
        val _existingVehicle: TableInfo = read(connection, "vehicle")
        if (!_infoVehicle.equals(_existingVehicle)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |vehicle(com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.Vehicle).
              | Expected:
              |""".trimMargin() + _infoVehicle + """
              |
              | Found:
              |""".trimMargin() + _existingVehicle)
        }
        // client has the largest expected column set. A migration that adds a NOT NULL column with
        // ALTER TABLE ADD COLUMN must give it a DEFAULT, because SQLite requires one for such a
        // column. That default is not compared here, since the expected default is null.
        val _columnsClient: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsClient.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("client_name", TableInfo.Column("client_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("tablet_name", TableInfo.Column("tablet_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("go_to_next_automatic", TableInfo.Column("go_to_next_automatic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("is_live_message_enabled", TableInfo.Column("is_live_message_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("should_skip_vehicle_selection_when_associated", TableInfo.Column("should_skip_vehicle_selection_when_associated", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("default_entity_number", TableInfo.Column("default_entity_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("default_filling_rate", TableInfo.Column("default_filling_rate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("default_weight_kg", TableInfo.Column("default_weight_kg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("auto_collect", TableInfo.Column("auto_collect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("auto_visit_when_not_in_order", TableInfo.Column("auto_visit_when_not_in_order", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("id_vehicle", TableInfo.Column("id_vehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("new_producing_place_dialog_enabled", TableInfo.Column("new_producing_place_dialog_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("ebics_core_api_config", TableInfo.Column("ebics_core_api_config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("start_with_maps_enabled", TableInfo.Column("start_with_maps_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("inactivity_duration_min", TableInfo.Column("inactivity_duration_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("session_replay_enabled", TableInfo.Column("session_replay_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("required_picture_for_producing_place_validation_enabled",
            TableInfo.Column("required_picture_for_producing_place_validation_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("operator_selection_enabled", TableInfo.Column("operator_selection_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("route_part_menu_nav_bar_enabled", TableInfo.Column("route_part_menu_nav_bar_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("maneuvers_enabled", TableInfo.Column("maneuvers_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("new_validation_screen_enabled", TableInfo.Column("new_validation_screen_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("reroute_on_deviating_towards_segment_enabled", TableInfo.Column("reroute_on_deviating_towards_segment_enabled", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("distance_to_load_municipal_meters", TableInfo.Column("distance_to_load_municipal_meters", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("min_distance_until_end_to_complete_loaded_route",
            TableInfo.Column("min_distance_until_end_to_complete_loaded_route", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("brilabex_directional_arrows_show_distance_meters",
            TableInfo.Column("brilabex_directional_arrows_show_distance_meters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("location_provider_interval_milliseconds", TableInfo.Column("location_provider_interval_milliseconds", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("segment_start_deviation_right_distance_meters",
            TableInfo.Column("segment_start_deviation_right_distance_meters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("segment_start_deviation_forward_distance_meters",
            TableInfo.Column("segment_start_deviation_forward_distance_meters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("bbox", TableInfo.Column("bbox", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("rs232_config", TableInfo.Column("rs232_config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClient.put("id_cancellation_event_definition", TableInfo.Column("id_cancellation_event_definition", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // client expects no foreign keys, so the found set must also be empty. id_vehicle and
        // inactivity_duration_min appear only among the indexes.
        val _foreignKeysClient: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesClient: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesClient.add(TableInfo.Index("index_client_id_vehicle", false, listOf("id_vehicle"), listOf("ASC")))
        _indicesClient.add(TableInfo.Index("index_client_inactivity_duration_min", false, listOf("inactivity_duration_min"), listOf("ASC")))
        val _infoClient: TableInfo = TableInfo("client", _columnsClient, _foreignKeysClient, _indicesClient)
        val _existingClient: TableInfo = read(connection, "client")
        if (!_infoClient.equals(_existingClient)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |client(com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client).
              | Expected:
              |""".trimMargin() + _infoClient + """
              |
              | Found:
              |""".trimMargin() + _existingClient)
        }
        // outlet and depot have identical column maps. outlet expects no index while depot expects
        // index_depot_label, so each keeps its own index set.
        val _columnsOutlet: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOutlet.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutlet.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutlet.put("geo_point_lat", TableInfo.Column("geo_point_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutlet.put("geo_point_lon", TableInfo.Column("geo_point_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutlet.put("geo_point_address", TableInfo.Column("geo_point_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOutlet: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOutlet: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOutlet: TableInfo = TableInfo("outlet", _columnsOutlet, _foreignKeysOutlet, _indicesOutlet)
        val _existingOutlet: TableInfo = read(connection, "outlet")
        if (!_infoOutlet.equals(_existingOutlet)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |outlet(com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet).
              | Expected:
              |""".trimMargin() + _infoOutlet + """
              |
              | Found:
              |""".trimMargin() + _existingOutlet)
        }
        val _columnsDepot: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDepot.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepot.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepot.put("geo_point_lat", TableInfo.Column("geo_point_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepot.put("geo_point_lon", TableInfo.Column("geo_point_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepot.put("geo_point_address", TableInfo.Column("geo_point_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDepot: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDepot: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesDepot.add(TableInfo.Index("index_depot_label", false, listOf("label"), listOf("ASC")))
        val _infoDepot: TableInfo = TableInfo("depot", _columnsDepot, _foreignKeysDepot, _indicesDepot)
        val _existingDepot: TableInfo = read(connection, "depot")
        if (!_infoDepot.equals(_existingDepot)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |depot(com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot).
              | Expected:
              |""".trimMargin() + _infoDepot + """
              |
              | Found:
              |""".trimMargin() + _existingDepot)
        }
        // Only label is indexed. volumic_mass is the only REAL column and may be NULL; color is
        // the only required column after id and label.
        val _columnsStream: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStream.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStream.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStream.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStream.put("logo_svg", TableInfo.Column("logo_svg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStream.put("volumic_mass", TableInfo.Column("volumic_mass", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStream.put("bsd_type", TableInfo.Column("bsd_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStream.put("code", TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStream: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesStream: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesStream.add(TableInfo.Index("index_stream_label", false, listOf("label"), listOf("ASC")))
        val _infoStream: TableInfo = TableInfo("stream", _columnsStream, _foreignKeysStream, _indicesStream)
        val _existingStream: TableInfo = read(connection, "stream")
        if (!_infoStream.equals(_existingStream)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |stream(com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream).
              | Expected:
              |""".trimMargin() + _infoStream + """
              |
              | Found:
              |""".trimMargin() + _existingStream)
        }
        // poi expects one foreign key, to poi_definition with CASCADE, and indexes on label and
        // id_poi_definition. Coordinates are required and the address is optional, as in outlet.
        val _columnsPoi: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPoi.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoi.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoi.put("id_poi_definition", TableInfo.Column("id_poi_definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoi.put("geo_point_lat", TableInfo.Column("geo_point_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoi.put("geo_point_lon", TableInfo.Column("geo_point_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoi.put("geo_point_address", TableInfo.Column("geo_point_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPoi: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysPoi.add(TableInfo.ForeignKey("poi_definition", "CASCADE", "NO ACTION", listOf("id_poi_definition"), listOf("id")))
        val _indicesPoi: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesPoi.add(TableInfo.Index("index_poi_label", false, listOf("label"), listOf("ASC")))
        _indicesPoi.add(TableInfo.Index("index_poi_id_poi_definition", false, listOf("id_poi_definition"), listOf("ASC")))
        val _infoPoi: TableInfo = TableInfo("poi", _columnsPoi, _foreignKeysPoi, _indicesPoi)
        val _existingPoi: TableInfo = read(connection, "poi")
        if (!_infoPoi.equals(_existingPoi)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |poi(com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi).
              | Expected:
              |""".trimMargin() + _infoPoi + """
              |
              | Found:
              |""".trimMargin() + _existingPoi)
        }
        // The AUTOINCREMENT id is described only as an INTEGER primary key column, and
        // AUTOINCREMENT itself is not part of the compared layout. The unique flag of the type
        // index is compared, so a non-unique index on type would fail.
        val _columnsShutterActionButton: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsShutterActionButton.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShutterActionButton.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShutterActionButton.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShutterActionButton.put("location", TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShutterActionButton.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShutterActionButton: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesShutterActionButton: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesShutterActionButton.add(TableInfo.Index("index_shutter_action_button_type", true, listOf("type"), listOf("ASC")))
        _indicesShutterActionButton.add(TableInfo.Index("index_shutter_action_button_order", false, listOf("order"), listOf("ASC")))
        val _infoShutterActionButton: TableInfo = TableInfo("shutter_action_button", _columnsShutterActionButton, _foreignKeysShutterActionButton,
            _indicesShutterActionButton)
        val _existingShutterActionButton: TableInfo = read(connection, "shutter_action_button")
        if (!_infoShutterActionButton.equals(_existingShutterActionButton)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |shutter_action_button(com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButton).
              | Expected:
              |""".trimMargin() + _infoShutterActionButton + """
              |
              | Found:
              |""".trimMargin() + _existingShutterActionButton)
        }
        // Same expectation as shutter_action_button without location: a unique type index and a
        // non-unique order index.
        val _columnsProducingPlaceActionButton: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProducingPlaceActionButton.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlaceActionButton.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlaceActionButton.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlaceActionButton.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProducingPlaceActionButton: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesProducingPlaceActionButton: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesProducingPlaceActionButton.add(TableInfo.Index("index_producing_place_action_button_type", true, listOf("type"), listOf("ASC")))
        _indicesProducingPlaceActionButton.add(TableInfo.Index("index_producing_place_action_button_order", false, listOf("order"), listOf("ASC")))
        val _infoProducingPlaceActionButton: TableInfo = TableInfo("producing_place_action_button", _columnsProducingPlaceActionButton,
            _foreignKeysProducingPlaceActionButton, _indicesProducingPlaceActionButton)
        val _existingProducingPlaceActionButton: TableInfo = read(connection, "producing_place_action_button")
        if (!_infoProducingPlaceActionButton.equals(_existingProducingPlaceActionButton)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |producing_place_action_button(com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButton).
              | Expected:
              |""".trimMargin() + _infoProducingPlaceActionButton + """
              |
              | Found:
              |""".trimMargin() + _existingProducingPlaceActionButton)
        }
        // The container button table expects the same columns and index flags as the producing
        // place button table, under its own names.
        val _columnsContainerActionButton: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsContainerActionButton.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerActionButton.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerActionButton.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerActionButton.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContainerActionButton: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesContainerActionButton: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesContainerActionButton.add(TableInfo.Index("index_container_action_button_type", true, listOf("type"), listOf("ASC")))
        _indicesContainerActionButton.add(TableInfo.Index("index_container_action_button_order", false, listOf("order"), listOf("ASC")))
        val _infoContainerActionButton: TableInfo = TableInfo("container_action_button", _columnsContainerActionButton, _foreignKeysContainerActionButton,
            _indicesContainerActionButton)
        val _existingContainerActionButton: TableInfo = read(connection, "container_action_button")
        if (!_infoContainerActionButton.equals(_existingContainerActionButton)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |container_action_button(com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButton).
              | Expected:
              |""".trimMargin() + _infoContainerActionButton + """
              |
              | Found:
              |""".trimMargin() + _existingContainerActionButton)
        }
        // poi_definition expects no foreign keys and no indexes; logo_svg is the only nullable
        // column.
        val _columnsPoiDefinition: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPoiDefinition.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiDefinition.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiDefinition.put("logo_svg", TableInfo.Column("logo_svg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPoiDefinition: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesPoiDefinition: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoPoiDefinition: TableInfo = TableInfo("poi_definition", _columnsPoiDefinition, _foreignKeysPoiDefinition, _indicesPoiDefinition)
        val _existingPoiDefinition: TableInfo = read(connection, "poi_definition")
        if (!_infoPoiDefinition.equals(_existingPoiDefinition)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |poi_definition(com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition).
              | Expected:
              |""".trimMargin() + _infoPoiDefinition + """
              |
              | Found:
              |""".trimMargin() + _existingPoiDefinition)
        }
        // event_category expects the label index and no foreign keys; its children reach it only
        // through event_definition.
        val _columnsEventCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsEventCategory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCategory.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCategory.put("logo_svg", TableInfo.Column("logo_svg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventCategory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesEventCategory: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesEventCategory.add(TableInfo.Index("index_event_category_label", false, listOf("label"), listOf("ASC")))
        val _infoEventCategory: TableInfo = TableInfo("event_category", _columnsEventCategory, _foreignKeysEventCategory, _indicesEventCategory)
        val _existingEventCategory: TableInfo = read(connection, "event_category")
        if (!_infoEventCategory.equals(_existingEventCategory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |event_category(com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory).
              | Expected:
              |""".trimMargin() + _infoEventCategory + """
              |
              | Found:
              |""".trimMargin() + _existingEventCategory)
        }
        // type and archived_at are expected nullable while the four flags are NOT NULL. Changing a
        // flag's nullability in a migration fails here.
        val _columnsEventDefinition: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsEventDefinition.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("logo_svg", TableInfo.Column("logo_svg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("is_picture_required", TableInfo.Column("is_picture_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("is_signature_required", TableInfo.Column("is_signature_required", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("is_comment_required", TableInfo.Column("is_comment_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("id_event_category", TableInfo.Column("id_event_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("can_be_created", TableInfo.Column("can_be_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDefinition.put("archived_at", TableInfo.Column("archived_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventDefinition: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // id_event_category is expected nullable in the column map and CASCADE here. A definition
        // without a category is valid, and one with a category is deleted with it.
        _foreignKeysEventDefinition.add(TableInfo.ForeignKey("event_category", "CASCADE", "NO ACTION", listOf("id_event_category"), listOf("id")))
        val _indicesEventDefinition: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesEventDefinition.add(TableInfo.Index("index_event_definition_label", false, listOf("label"), listOf("ASC")))
        _indicesEventDefinition.add(TableInfo.Index("index_event_definition_type", false, listOf("type"), listOf("ASC")))
        _indicesEventDefinition.add(TableInfo.Index("index_event_definition_id_event_category", false, listOf("id_event_category"), listOf("ASC")))
        val _infoEventDefinition: TableInfo = TableInfo("event_definition", _columnsEventDefinition, _foreignKeysEventDefinition, _indicesEventDefinition)
        val _existingEventDefinition: TableInfo = read(connection, "event_definition")
        if (!_infoEventDefinition.equals(_existingEventDefinition)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |event_definition(com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition).
              | Expected:
              |""".trimMargin() + _infoEventDefinition + """
              |
              | Found:
              |""".trimMargin() + _existingEventDefinition)
        }
        // route_part expects fourteen columns, with id as the only key column. Only the target
        // columns with foreign keys appear in the set below, so id_planified and id_intervention
        // stay unconstrained.
        val _columnsRoutePart: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRoutePart.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("instruction", TableInfo.Column("instruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_planified", TableInfo.Column("id_planified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_itinerary", TableInfo.Column("id_itinerary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_segment", TableInfo.Column("id_segment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_producing_place", TableInfo.Column("id_producing_place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_event", TableInfo.Column("id_event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_poi", TableInfo.Column("id_poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_depot", TableInfo.Column("id_depot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_outlet", TableInfo.Column("id_outlet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePart.put("id_intervention", TableInfo.Column("id_intervention", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoutePart: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // Seven foreign keys are expected, all CASCADE, and none for id_intervention. A migration
        // that linked id_intervention to intervention would add an entry and fail this comparison.
        _foreignKeysRoutePart.add(TableInfo.ForeignKey("itinerary", "CASCADE", "NO ACTION", listOf("id_itinerary"), listOf("id")))
        _foreignKeysRoutePart.add(TableInfo.ForeignKey("segment", "CASCADE", "NO ACTION", listOf("id_segment"), listOf("id")))
        _foreignKeysRoutePart.add(TableInfo.ForeignKey("producing_place", "CASCADE", "NO ACTION", listOf("id_producing_place"), listOf("id")))
        _foreignKeysRoutePart.add(TableInfo.ForeignKey("event", "CASCADE", "NO ACTION", listOf("id_event"), listOf("id")))
        _foreignKeysRoutePart.add(TableInfo.ForeignKey("poi", "CASCADE", "NO ACTION", listOf("id_poi"), listOf("id")))
        _foreignKeysRoutePart.add(TableInfo.ForeignKey("depot", "CASCADE", "NO ACTION", listOf("id_depot"), listOf("id")))
        _foreignKeysRoutePart.add(TableInfo.ForeignKey("outlet", "CASCADE", "NO ACTION", listOf("id_outlet"), listOf("id")))
        val _indicesRoutePart: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRoutePart.add(TableInfo.Index("index_route_part_order", false, listOf("order"), listOf("ASC")))
        _indicesRoutePart.add(TableInfo.Index("index_route_part_id_itinerary", false, listOf("id_itinerary"), listOf("ASC")))
        _indicesRoutePart.add(TableInfo.Index("index_route_part_id_segment", false, listOf("id_segment"), listOf("ASC")))
        _indicesRoutePart.add(TableInfo.Index("index_route_part_id_producing_place", false, listOf("id_producing_place"), listOf("ASC")))
        _indicesRoutePart.add(TableInfo.Index("index_route_part_id_event", false, listOf("id_event"), listOf("ASC")))
        _indicesRoutePart.add(TableInfo.Index("index_route_part_id_poi", false, listOf("id_poi"), listOf("ASC")))
        _indicesRoutePart.add(TableInfo.Index("index_route_part_id_depot", false, listOf("id_depot"), listOf("ASC")))
        _indicesRoutePart.add(TableInfo.Index("index_route_part_id_outlet", false, listOf("id_outlet"), listOf("ASC")))
        _indicesRoutePart.add(TableInfo.Index("index_route_part_id_intervention", false, listOf("id_intervention"), listOf("ASC")))
        val _infoRoutePart: TableInfo = TableInfo("route_part", _columnsRoutePart, _foreignKeysRoutePart, _indicesRoutePart)
        val _existingRoutePart: TableInfo = read(connection, "route_part")
        if (!_infoRoutePart.equals(_existingRoutePart)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |route_part(com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart).
              | Expected:
              |""".trimMargin() + _infoRoutePart + """
              |
              | Found:
              |""".trimMargin() + _existingRoutePart)
        }
        // The _meta_ prefixed columns are all expected nullable, including
        // segment_realised_meta_start_date, which is INTEGER. state, done, sent_date and
        // update_date must be NOT NULL.
        val _columnsRoutePartRealised: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRoutePartRealised.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("visit_date", TableInfo.Column("visit_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("done", TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("done_date", TableInfo.Column("done_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("id_signature", TableInfo.Column("id_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("sent_date", TableInfo.Column("sent_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("update_date", TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("id_round_realised", TableInfo.Column("id_round_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("id_route_part", TableInfo.Column("id_route_part", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("event_realised_meta_volume_m3", TableInfo.Column("event_realised_meta_volume_m3", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("outlet_realised_meta_ticket_num", TableInfo.Column("outlet_realised_meta_ticket_num", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("outlet_realised_meta_weight_kg", TableInfo.Column("outlet_realised_meta_weight_kg", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealised.put("segment_realised_meta_start_date", TableInfo.Column("segment_realised_meta_start_date", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoutePartRealised: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysRoutePartRealised.add(TableInfo.ForeignKey("route_part", "CASCADE", "NO ACTION", listOf("id_route_part"), listOf("id")))
        _foreignKeysRoutePartRealised.add(TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", listOf("id_round_realised"), listOf("id")))
        // The signature key is expected with SET NULL. A file where it uses CASCADE would not
        // pass, even though the column names match.
        _foreignKeysRoutePartRealised.add(TableInfo.ForeignKey("image_file", "SET NULL", "NO ACTION", listOf("id_signature"), listOf("id")))
        val _indicesRoutePartRealised: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRoutePartRealised.add(TableInfo.Index("index_route_part_realised_state", false, listOf("state"), listOf("ASC")))
        _indicesRoutePartRealised.add(TableInfo.Index("index_route_part_realised_id_signature", false, listOf("id_signature"), listOf("ASC")))
        _indicesRoutePartRealised.add(TableInfo.Index("index_route_part_realised_sent_date", false, listOf("sent_date"), listOf("ASC")))
        _indicesRoutePartRealised.add(TableInfo.Index("index_route_part_realised_update_date", false, listOf("update_date"), listOf("ASC")))
        _indicesRoutePartRealised.add(TableInfo.Index("index_route_part_realised_id_round_realised", false, listOf("id_round_realised"), listOf("ASC")))
        _indicesRoutePartRealised.add(TableInfo.Index("index_route_part_realised_id_route_part", false, listOf("id_route_part"), listOf("ASC")))
        val _infoRoutePartRealised: TableInfo = TableInfo("route_part_realised", _columnsRoutePartRealised, _foreignKeysRoutePartRealised,
            _indicesRoutePartRealised)
        val _existingRoutePartRealised: TableInfo = read(connection, "route_part_realised")
        if (!_infoRoutePartRealised.equals(_existingRoutePartRealised)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |route_part_realised(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised).
              | Expected:
              |""".trimMargin() + _infoRoutePartRealised + """
              |
              | Found:
              |""".trimMargin() + _existingRoutePartRealised)
        }
        // itinerary expects only id and route_parts_loaded, with no keys or indexes. It is a
        // parent only, so nothing about its children is checked in this block.
        val _columnsItinerary: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsItinerary.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerary.put("route_parts_loaded", TableInfo.Column("route_parts_loaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItinerary: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesItinerary: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoItinerary: TableInfo = TableInfo("itinerary", _columnsItinerary, _foreignKeysItinerary, _indicesItinerary)
        val _existingItinerary: TableInfo = read(connection, "itinerary")
        if (!_infoItinerary.equals(_existingItinerary)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |itinerary(com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary).
              | Expected:
              |""".trimMargin() + _infoItinerary + """
              |
              | Found:
              |""".trimMargin() + _existingItinerary)
        }
        // container expects two foreign keys, to stream and to container_definition, and five
        // indexes, one of them unique on reference. id_producing_place is expected indexed but
        // without a foreign key.
        val _columnsContainer: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsContainer.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainer.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainer.put("resource_link", TableInfo.Column("resource_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainer.put("reference", TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainer.put("id_container_definition", TableInfo.Column("id_container_definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainer.put("id_producing_place", TableInfo.Column("id_producing_place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainer.put("id_stream", TableInfo.Column("id_stream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainer.put("last_filling_rate", TableInfo.Column("last_filling_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContainer: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysContainer.add(TableInfo.ForeignKey("stream", "CASCADE", "NO ACTION", listOf("id_stream"), listOf("id")))
        _foreignKeysContainer.add(TableInfo.ForeignKey("container_definition", "CASCADE", "NO ACTION", listOf("id_container_definition"), listOf("id")))
        val _indicesContainer: MutableSet<TableInfo.Index> = LinkedHashSet()
        // true marks index_container_reference as unique. A migration that recreated it without
        // UNIQUE would fail here, since uniqueness is part of index equality.
        _indicesContainer.add(TableInfo.Index("index_container_reference", true, listOf("reference"), listOf("ASC")))
        _indicesContainer.add(TableInfo.Index("index_container_label", false, listOf("label"), listOf("ASC")))
        _indicesContainer.add(TableInfo.Index("index_container_id_container_definition", false, listOf("id_container_definition"), listOf("ASC")))
        _indicesContainer.add(TableInfo.Index("index_container_id_producing_place", false, listOf("id_producing_place"), listOf("ASC")))
        _indicesContainer.add(TableInfo.Index("index_container_id_stream", false, listOf("id_stream"), listOf("ASC")))
        val _infoContainer: TableInfo = TableInfo("container", _columnsContainer, _foreignKeysContainer, _indicesContainer)
        val _existingContainer: TableInfo = read(connection, "container")
        if (!_infoContainer.equals(_existingContainer)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |container(com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container).
              | Expected:
              |""".trimMargin() + _infoContainer + """
              |
              | Found:
              |""".trimMargin() + _existingContainer)
        }
        // event expects one foreign key and one index. target_producing_place and target_container
        // are plain nullable TEXT columns with neither a key nor an index.
        val _columnsEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsEvent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("target_producing_place", TableInfo.Column("target_producing_place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("target_container", TableInfo.Column("target_container", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("contact", TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("estimated_volume", TableInfo.Column("estimated_volume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("id_event_definition", TableInfo.Column("id_event_definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("geo_point_lat", TableInfo.Column("geo_point_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("geo_point_lon", TableInfo.Column("geo_point_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("geo_point_address", TableInfo.Column("geo_point_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysEvent.add(TableInfo.ForeignKey("event_definition", "CASCADE", "NO ACTION", listOf("id_event_definition"), listOf("id")))
        val _indicesEvent: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesEvent.add(TableInfo.Index("index_event_id_event_definition", false, listOf("id_event_definition"), listOf("ASC")))
        val _infoEvent: TableInfo = TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: TableInfo = read(connection, "event")
        if (!_infoEvent.equals(_existingEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |event(com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event).
              | Expected:
              |""".trimMargin() + _infoEvent + """
              |
              | Found:
              |""".trimMargin() + _existingEvent)
        }
        // producing_place expects its only foreign key to be the CASCADE link from id_local_cover
        // to image_file. signature_code is the only nullable INTEGER column.
        val _columnsProducingPlace: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProducingPlace.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("reference", TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("resource_link", TableInfo.Column("resource_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("contacts", TableInfo.Column("contacts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("id_local_cover", TableInfo.Column("id_local_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("pictures", TableInfo.Column("pictures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("documents", TableInfo.Column("documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("custom_fields", TableInfo.Column("custom_fields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("constraints", TableInfo.Column("constraints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("id_trackdechet_company_info", TableInfo.Column("id_trackdechet_company_info", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("signature_code", TableInfo.Column("signature_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("geo_point_lat", TableInfo.Column("geo_point_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("geo_point_lon", TableInfo.Column("geo_point_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducingPlace.put("geo_point_address", TableInfo.Column("geo_point_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProducingPlace: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysProducingPlace.add(TableInfo.ForeignKey("image_file", "CASCADE", "NO ACTION", listOf("id_local_cover"), listOf("id")))
        val _indicesProducingPlace: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesProducingPlace.add(TableInfo.Index("index_producing_place_id_local_cover", false, listOf("id_local_cover"), listOf("ASC")))
        val _infoProducingPlace: TableInfo = TableInfo("producing_place", _columnsProducingPlace, _foreignKeysProducingPlace, _indicesProducingPlace)
        val _existingProducingPlace: TableInfo = read(connection, "producing_place")
        if (!_infoProducingPlace.equals(_existingProducingPlace)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |producing_place(com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace).
              | Expected:
              |""".trimMargin() + _infoProducingPlace + """
              |
              | Found:
              |""".trimMargin() + _existingProducingPlace)
        }
        // segment expects no keys or indexes. group, should_intervene, intervention_mode and side
        // must be NOT NULL, while city, maneuver and junctures may be NULL.
        val _columnsSegment: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSegment.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("coordinates", TableInfo.Column("coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("group", TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("should_intervene", TableInfo.Column("should_intervene", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("intervention_mode", TableInfo.Column("intervention_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("side", TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("maneuver", TableInfo.Column("maneuver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSegment.put("junctures", TableInfo.Column("junctures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSegment: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSegment: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoSegment: TableInfo = TableInfo("segment", _columnsSegment, _foreignKeysSegment, _indicesSegment)
        val _existingSegment: TableInfo = read(connection, "segment")
        if (!_infoSegment.equals(_existingSegment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |segment(com.velmenia.dev.appmobile.data.local.database.entities.core.segment.Segment).
              | Expected:
              |""".trimMargin() + _infoSegment + """
              |
              | Found:
              |""".trimMargin() + _existingSegment)
        }
        // container_definition expects REAL for tare_kg and capacity_liter and TEXT for
        // measure_unit, all NOT NULL, with no keys or indexes.
        val _columnsContainerDefinition: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsContainerDefinition.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerDefinition.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerDefinition.put("logo_svg", TableInfo.Column("logo_svg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerDefinition.put("tare_kg", TableInfo.Column("tare_kg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerDefinition.put("capacity_liter", TableInfo.Column("capacity_liter", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerDefinition.put("measure_unit", TableInfo.Column("measure_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContainerDefinition: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesContainerDefinition: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoContainerDefinition: TableInfo = TableInfo("container_definition", _columnsContainerDefinition, _foreignKeysContainerDefinition,
            _indicesContainerDefinition)
        val _existingContainerDefinition: TableInfo = read(connection, "container_definition")
        if (!_infoContainerDefinition.equals(_existingContainerDefinition)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |container_definition(com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition).
              | Expected:
              |""".trimMargin() + _infoContainerDefinition + """
              |
              | Found:
              |""".trimMargin() + _existingContainerDefinition)
        }
        // image_file expects updated_date, not update_date. A migration that renamed it to match
        // other tables would fail this check until the expected name changes too.
        val _columnsImageFile: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsImageFile.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageFile.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageFile.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageFile.put("sent_date", TableInfo.Column("sent_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageFile.put("updated_date", TableInfo.Column("updated_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageFile.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImageFile: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesImageFile: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesImageFile.add(TableInfo.Index("index_image_file_sent_date", false, listOf("sent_date"), listOf("ASC")))
        _indicesImageFile.add(TableInfo.Index("index_image_file_updated_date", false, listOf("updated_date"), listOf("ASC")))
        _indicesImageFile.add(TableInfo.Index("index_image_file_is_deleted", false, listOf("is_deleted"), listOf("ASC")))
        val _infoImageFile: TableInfo = TableInfo("image_file", _columnsImageFile, _foreignKeysImageFile, _indicesImageFile)
        val _existingImageFile: TableInfo = read(connection, "image_file")
        if (!_infoImageFile.equals(_existingImageFile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |image_file(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile).
              | Expected:
              |""".trimMargin() + _infoImageFile + """
              |
              | Found:
              |""".trimMargin() + _existingImageFile)
        }
        // bsd expects three CASCADE keys. id_stream is nullable yet cascading, and
        // id_trackdechets_waste_stream has neither a key nor an index.
        val _columnsBsd: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsBsd.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBsd.put("is_signed", TableInfo.Column("is_signed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBsd.put("id_stream", TableInfo.Column("id_stream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBsd.put("id_trackdechets_waste_stream", TableInfo.Column("id_trackdechets_waste_stream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBsd.put("id_producing_place", TableInfo.Column("id_producing_place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBsd.put("id_round_realised", TableInfo.Column("id_round_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBsd: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysBsd.add(TableInfo.ForeignKey("producing_place", "CASCADE", "NO ACTION", listOf("id_producing_place"), listOf("id")))
        _foreignKeysBsd.add(TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", listOf("id_round_realised"), listOf("id")))
        _foreignKeysBsd.add(TableInfo.ForeignKey("stream", "CASCADE", "NO ACTION", listOf("id_stream"), listOf("id")))
        val _indicesBsd: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesBsd.add(TableInfo.Index("index_bsd_id_stream", false, listOf("id_stream"), listOf("ASC")))
        _indicesBsd.add(TableInfo.Index("index_bsd_id_producing_place", false, listOf("id_producing_place"), listOf("ASC")))
        _indicesBsd.add(TableInfo.Index("index_bsd_id_round_realised", false, listOf("id_round_realised"), listOf("ASC")))
        val _infoBsd: TableInfo = TableInfo("bsd", _columnsBsd, _foreignKeysBsd, _indicesBsd)
        val _existingBsd: TableInfo = read(connection, "bsd")
        if (!_infoBsd.equals(_existingBsd)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |bsd(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.Bsd).
              | Expected:
              |""".trimMargin() + _infoBsd + """
              |
              | Found:
              |""".trimMargin() + _existingBsd)
        }
        // new_event expects five foreign keys and seven indexes. The id_producer and id_vehicle
        // indexes exist without matching keys, and only the signature key uses SET NULL.
        val _columnsNewEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNewEvent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("is_sent", TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("id_signature", TableInfo.Column("id_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("id_event", TableInfo.Column("id_event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("id_container", TableInfo.Column("id_container", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("id_producing_place", TableInfo.Column("id_producing_place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("id_producer", TableInfo.Column("id_producer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("id_vehicle", TableInfo.Column("id_vehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewEvent.put("id_round_realised", TableInfo.Column("id_round_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewEvent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysNewEvent.add(TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", listOf("id_round_realised"), listOf("id")))
        _foreignKeysNewEvent.add(TableInfo.ForeignKey("event", "CASCADE", "NO ACTION", listOf("id_event"), listOf("id")))
        _foreignKeysNewEvent.add(TableInfo.ForeignKey("container", "CASCADE", "NO ACTION", listOf("id_container"), listOf("id")))
        _foreignKeysNewEvent.add(TableInfo.ForeignKey("producing_place", "CASCADE", "NO ACTION", listOf("id_producing_place"), listOf("id")))
        _foreignKeysNewEvent.add(TableInfo.ForeignKey("image_file", "SET NULL", "NO ACTION", listOf("id_signature"), listOf("id")))
        val _indicesNewEvent: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesNewEvent.add(TableInfo.Index("index_new_event_id_signature", false, listOf("id_signature"), listOf("ASC")))
        _indicesNewEvent.add(TableInfo.Index("index_new_event_id_event", false, listOf("id_event"), listOf("ASC")))
        _indicesNewEvent.add(TableInfo.Index("index_new_event_id_container", false, listOf("id_container"), listOf("ASC")))
        _indicesNewEvent.add(TableInfo.Index("index_new_event_id_producing_place", false, listOf("id_producing_place"), listOf("ASC")))
        _indicesNewEvent.add(TableInfo.Index("index_new_event_id_producer", false, listOf("id_producer"), listOf("ASC")))
        _indicesNewEvent.add(TableInfo.Index("index_new_event_id_vehicle", false, listOf("id_vehicle"), listOf("ASC")))
        _indicesNewEvent.add(TableInfo.Index("index_new_event_id_round_realised", false, listOf("id_round_realised"), listOf("ASC")))
        val _infoNewEvent: TableInfo = TableInfo("new_event", _columnsNewEvent, _foreignKeysNewEvent, _indicesNewEvent)
        val _existingNewEvent: TableInfo = read(connection, "new_event")
        if (!_infoNewEvent.equals(_existingNewEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |new_event(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEvent).
              | Expected:
              |""".trimMargin() + _infoNewEvent + """
              |
              | Found:
              |""".trimMargin() + _existingNewEvent)
        }
        // new_container expects two cascading keys and an index on each key column, with no unique
        // index beyond the primary key.
        val _columnsNewContainer: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNewContainer.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewContainer.put("is_sent", TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewContainer.put("id_container", TableInfo.Column("id_container", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewContainer.put("id_round_realised", TableInfo.Column("id_round_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewContainer: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysNewContainer.add(TableInfo.ForeignKey("container", "CASCADE", "NO ACTION", listOf("id_container"), listOf("id")))
        _foreignKeysNewContainer.add(TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", listOf("id_round_realised"), listOf("id")))
        val _indicesNewContainer: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesNewContainer.add(TableInfo.Index("index_new_container_id_container", false, listOf("id_container"), listOf("ASC")))
        _indicesNewContainer.add(TableInfo.Index("index_new_container_id_round_realised", false, listOf("id_round_realised"), listOf("ASC")))
        val _infoNewContainer: TableInfo = TableInfo("new_container", _columnsNewContainer, _foreignKeysNewContainer, _indicesNewContainer)
        val _existingNewContainer: TableInfo = read(connection, "new_container")
        if (!_infoNewContainer.equals(_existingNewContainer)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |new_container(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainer).
              | Expected:
              |""".trimMargin() + _infoNewContainer + """
              |
              | Found:
              |""".trimMargin() + _existingNewContainer)
        }
        // calculator_values, should_collect, sent_date and update_date are expected NOT NULL;
        // volume, weight, entity_number, comment and id_signature may be NULL.
        val _columnsContainerRealised: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsContainerRealised.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("done", TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("volume", TableInfo.Column("volume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("weight", TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("entity_number", TableInfo.Column("entity_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("sent_date", TableInfo.Column("sent_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("update_date", TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("calculator_values", TableInfo.Column("calculator_values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("should_collect", TableInfo.Column("should_collect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("id_signature", TableInfo.Column("id_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("id_container", TableInfo.Column("id_container", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealised.put("id_route_part_realised", TableInfo.Column("id_route_part_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContainerRealised: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysContainerRealised.add(TableInfo.ForeignKey("container", "CASCADE", "NO ACTION", listOf("id_container"), listOf("id")))
        _foreignKeysContainerRealised.add(TableInfo.ForeignKey("route_part_realised", "CASCADE", "NO ACTION", listOf("id_route_part_realised"),
            listOf("id")))
        _foreignKeysContainerRealised.add(TableInfo.ForeignKey("image_file", "SET NULL", "NO ACTION", listOf("id_signature"), listOf("id")))
        val _indicesContainerRealised: MutableSet<TableInfo.Index> = LinkedHashSet()
        // Unlike the other indexes of container_realised, this one is expected unique. The file
        // must enforce one result row per container across the whole table.
        _indicesContainerRealised.add(TableInfo.Index("index_container_realised_id_container", true, listOf("id_container"), listOf("ASC")))
        _indicesContainerRealised.add(TableInfo.Index("index_container_realised_sent_date", false, listOf("sent_date"), listOf("ASC")))
        _indicesContainerRealised.add(TableInfo.Index("index_container_realised_update_date", false, listOf("update_date"), listOf("ASC")))
        _indicesContainerRealised.add(TableInfo.Index("index_container_realised_id_signature", false, listOf("id_signature"), listOf("ASC")))
        _indicesContainerRealised.add(TableInfo.Index("index_container_realised_id_route_part_realised", false, listOf("id_route_part_realised"),
            listOf("ASC")))
        val _infoContainerRealised: TableInfo = TableInfo("container_realised", _columnsContainerRealised, _foreignKeysContainerRealised,
            _indicesContainerRealised)
        val _existingContainerRealised: TableInfo = read(connection, "container_realised")
        if (!_infoContainerRealised.equals(_existingContainerRealised)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |container_realised(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealised).
              | Expected:
              |""".trimMargin() + _infoContainerRealised + """
              |
              | Found:
              |""".trimMargin() + _existingContainerRealised)
        }
        // The link tables expect no id column. Their rows are identified only by the pair of
        // foreign key columns.
        val _columnsNewEventPictureCrossRef: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNewEventPictureCrossRef.put("id_new_event", TableInfo.Column("id_new_event", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Composite key: id_new_event is position 1 and id_picture position 2. Swapping the order
        // of the PRIMARY KEY columns in a migration changes these positions and fails validation,
        // even though the same two columns form the key.
        _columnsNewEventPictureCrossRef.put("id_picture", TableInfo.Column("id_picture", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewEventPictureCrossRef: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysNewEventPictureCrossRef.add(TableInfo.ForeignKey("new_event", "CASCADE", "NO ACTION", listOf("id_new_event"), listOf("id")))
        _foreignKeysNewEventPictureCrossRef.add(TableInfo.ForeignKey("image_file", "CASCADE", "NO ACTION", listOf("id_picture"), listOf("id")))
        val _indicesNewEventPictureCrossRef: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesNewEventPictureCrossRef.add(TableInfo.Index("index_new_event_picture_cross_ref_id_new_event", false, listOf("id_new_event"), listOf("ASC")))
        _indicesNewEventPictureCrossRef.add(TableInfo.Index("index_new_event_picture_cross_ref_id_picture", false, listOf("id_picture"), listOf("ASC")))
        val _infoNewEventPictureCrossRef: TableInfo = TableInfo("new_event_picture_cross_ref", _columnsNewEventPictureCrossRef,
            _foreignKeysNewEventPictureCrossRef, _indicesNewEventPictureCrossRef)
        val _existingNewEventPictureCrossRef: TableInfo = read(connection, "new_event_picture_cross_ref")
        if (!_infoNewEventPictureCrossRef.equals(_existingNewEventPictureCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |new_event_picture_cross_ref(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventPictureCrossRef).
              | Expected:
              |""".trimMargin() + _infoNewEventPictureCrossRef + """
              |
              | Found:
              |""".trimMargin() + _existingNewEventPictureCrossRef)
        }
        // check_in expects no foreign key on id_round_realisation. A migration that tied it to
        // round_realised would fail here until this expectation is changed.
        val _columnsCheckIn: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCheckIn.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckIn.put("id_round_realisation", TableInfo.Column("id_round_realisation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCheckIn: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCheckIn: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCheckIn: TableInfo = TableInfo("check_in", _columnsCheckIn, _foreignKeysCheckIn, _indicesCheckIn)
        val _existingCheckIn: TableInfo = read(connection, "check_in")
        if (!_infoCheckIn.equals(_existingCheckIn)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |check_in(com.velmenia.dev.appmobile.data.local.database.entities.checkIn.CheckInEntity).
              | Expected:
              |""".trimMargin() + _infoCheckIn + """
              |
              | Found:
              |""".trimMargin() + _existingCheckIn)
        }
        // check_in_category expects one CASCADE key to check_in. label and description are both
        // expected NOT NULL.
        val _columnsCheckInCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCheckInCategory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInCategory.put("id_check_in", TableInfo.Column("id_check_in", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInCategory.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInCategory.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCheckInCategory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysCheckInCategory.add(TableInfo.ForeignKey("check_in", "CASCADE", "NO ACTION", listOf("id_check_in"), listOf("id")))
        val _indicesCheckInCategory: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesCheckInCategory.add(TableInfo.Index("index_check_in_category_id_check_in", false, listOf("id_check_in"), listOf("ASC")))
        val _infoCheckInCategory: TableInfo = TableInfo("check_in_category", _columnsCheckInCategory, _foreignKeysCheckInCategory,
            _indicesCheckInCategory)
        val _existingCheckInCategory: TableInfo = read(connection, "check_in_category")
        if (!_infoCheckInCategory.equals(_existingCheckInCategory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |check_in_category(com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntity).
              | Expected:
              |""".trimMargin() + _infoCheckInCategory + """
              |
              | Found:
              |""".trimMargin() + _existingCheckInCategory)
        }
        // check_in_field expects its category key on id_category with CASCADE. options and
        // blocking_options are nullable TEXT.
        val _columnsCheckInField: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCheckInField.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInField.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInField.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInField.put("id_category", TableInfo.Column("id_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInField.put("is_required", TableInfo.Column("is_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInField.put("options", TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInField.put("blocking_options", TableInfo.Column("blocking_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCheckInField: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysCheckInField.add(TableInfo.ForeignKey("check_in_category", "CASCADE", "NO ACTION", listOf("id_category"), listOf("id")))
        val _indicesCheckInField: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesCheckInField.add(TableInfo.Index("index_check_in_field_id_category", false, listOf("id_category"), listOf("ASC")))
        val _infoCheckInField: TableInfo = TableInfo("check_in_field", _columnsCheckInField, _foreignKeysCheckInField, _indicesCheckInField)
        val _existingCheckInField: TableInfo = read(connection, "check_in_field")
        if (!_infoCheckInField.equals(_existingCheckInField)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |check_in_field(com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntity).
              | Expected:
              |""".trimMargin() + _infoCheckInField + """
              |
              | Found:
              |""".trimMargin() + _existingCheckInField)
        }
        // All four answer columns are expected nullable, with TEXT, TEXT, REAL and INTEGER
        // affinity in that order. Only id and id_check_in_field are NOT NULL.
        val _columnsCheckInAnswer: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCheckInAnswer.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInAnswer.put("string_answer", TableInfo.Column("string_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInAnswer.put("string_list_answer", TableInfo.Column("string_list_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInAnswer.put("numeric_answer", TableInfo.Column("numeric_answer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInAnswer.put("boolean_answer", TableInfo.Column("boolean_answer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckInAnswer.put("id_check_in_field", TableInfo.Column("id_check_in_field", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCheckInAnswer: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysCheckInAnswer.add(TableInfo.ForeignKey("check_in_field", "CASCADE", "NO ACTION", listOf("id_check_in_field"), listOf("id")))
        val _indicesCheckInAnswer: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesCheckInAnswer.add(TableInfo.Index("index_check_in_answer_id_check_in_field", false, listOf("id_check_in_field"), listOf("ASC")))
        val _infoCheckInAnswer: TableInfo = TableInfo("check_in_answer", _columnsCheckInAnswer, _foreignKeysCheckInAnswer, _indicesCheckInAnswer)
        val _existingCheckInAnswer: TableInfo = read(connection, "check_in_answer")
        if (!_infoCheckInAnswer.equals(_existingCheckInAnswer)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |check_in_answer(com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntity).
              | Expected:
              |""".trimMargin() + _infoCheckInAnswer + """
              |
              | Found:
              |""".trimMargin() + _existingCheckInAnswer)
        }
        // Both columns are part of the primary key, at positions 1 and 2, and both are NOT NULL,
        // the same pattern as the new event picture link table.
        val _columnsContainerRealisedPictureRef: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsContainerRealisedPictureRef.put("id_container_realised", TableInfo.Column("id_container_realised", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContainerRealisedPictureRef.put("id_picture", TableInfo.Column("id_picture", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContainerRealisedPictureRef: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysContainerRealisedPictureRef.add(TableInfo.ForeignKey("container_realised", "CASCADE", "NO ACTION", listOf("id_container_realised"),
            listOf("id")))
        _foreignKeysContainerRealisedPictureRef.add(TableInfo.ForeignKey("image_file", "CASCADE", "NO ACTION", listOf("id_picture"), listOf("id")))
        val _indicesContainerRealisedPictureRef: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesContainerRealisedPictureRef.add(TableInfo.Index("index_container_realised_picture_ref_id_container_realised", false,
            listOf("id_container_realised"), listOf("ASC")))
        _indicesContainerRealisedPictureRef.add(TableInfo.Index("index_container_realised_picture_ref_id_picture", false, listOf("id_picture"),
            listOf("ASC")))
        val _infoContainerRealisedPictureRef: TableInfo = TableInfo("container_realised_picture_ref", _columnsContainerRealisedPictureRef,
            _foreignKeysContainerRealisedPictureRef, _indicesContainerRealisedPictureRef)
        val _existingContainerRealisedPictureRef: TableInfo = read(connection, "container_realised_picture_ref")
        if (!_infoContainerRealisedPictureRef.equals(_existingContainerRealisedPictureRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |container_realised_picture_ref(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedPictureRef).
              | Expected:
              |""".trimMargin() + _infoContainerRealisedPictureRef + """
              |
              | Found:
              |""".trimMargin() + _existingContainerRealisedPictureRef)
        }
        // The route part picture link table expects the same composite key, two CASCADE keys and
        // two single-column indexes.
        val _columnsRoutePartRealisedPictureRef: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRoutePartRealisedPictureRef.put("id_route_part_realised", TableInfo.Column("id_route_part_realised", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutePartRealisedPictureRef.put("id_picture", TableInfo.Column("id_picture", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoutePartRealisedPictureRef: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysRoutePartRealisedPictureRef.add(TableInfo.ForeignKey("route_part_realised", "CASCADE", "NO ACTION",
            listOf("id_route_part_realised"), listOf("id")))
        _foreignKeysRoutePartRealisedPictureRef.add(TableInfo.ForeignKey("image_file", "CASCADE", "NO ACTION", listOf("id_picture"), listOf("id")))
        val _indicesRoutePartRealisedPictureRef: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRoutePartRealisedPictureRef.add(TableInfo.Index("index_route_part_realised_picture_ref_id_route_part_realised", false,
            listOf("id_route_part_realised"), listOf("ASC")))
        _indicesRoutePartRealisedPictureRef.add(TableInfo.Index("index_route_part_realised_picture_ref_id_picture", false, listOf("id_picture"),
            listOf("ASC")))
        val _infoRoutePartRealisedPictureRef: TableInfo = TableInfo("route_part_realised_picture_ref", _columnsRoutePartRealisedPictureRef,
            _foreignKeysRoutePartRealisedPictureRef, _indicesRoutePartRealisedPictureRef)
        val _existingRoutePartRealisedPictureRef: TableInfo = read(connection, "route_part_realised_picture_ref")
        if (!_infoRoutePartRealisedPictureRef.equals(_existingRoutePartRealisedPictureRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |route_part_realised_picture_ref(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedPictureRef).
              | Expected:
              |""".trimMargin() + _infoRoutePartRealisedPictureRef + """
              |
              | Found:
              |""".trimMargin() + _existingRoutePartRealisedPictureRef)
        }
        // break_realised expects ended_at nullable and every other column NOT NULL, with one
        // cascading key to round_realised.
        val _columnsBreakRealised: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsBreakRealised.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBreakRealised.put("started_at", TableInfo.Column("started_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBreakRealised.put("ended_at", TableInfo.Column("ended_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBreakRealised.put("id_round_realised", TableInfo.Column("id_round_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBreakRealised.put("sent_date", TableInfo.Column("sent_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBreakRealised.put("update_date", TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBreakRealised: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysBreakRealised.add(TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", listOf("id_round_realised"), listOf("id")))
        val _indicesBreakRealised: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesBreakRealised.add(TableInfo.Index("index_break_realised_id_round_realised", false, listOf("id_round_realised"), listOf("ASC")))
        val _infoBreakRealised: TableInfo = TableInfo("break_realised", _columnsBreakRealised, _foreignKeysBreakRealised, _indicesBreakRealised)
        val _existingBreakRealised: TableInfo = read(connection, "break_realised")
        if (!_infoBreakRealised.equals(_existingBreakRealised)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |break_realised(com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealised).
              | Expected:
              |""".trimMargin() + _infoBreakRealised + """
              |
              | Found:
              |""".trimMargin() + _existingBreakRealised)
        }
        // intervention expects description and documents nullable and id_producing_place NOT NULL.
        val _columnsIntervention: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsIntervention.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntervention.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntervention.put("id_producing_place", TableInfo.Column("id_producing_place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntervention.put("documents", TableInfo.Column("documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIntervention: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // RESTRICT here must match ON DELETE RESTRICT in createAllTables. Reading the file reports
        // the action as RESTRICT, which differs from NO ACTION, so the two cannot be swapped.
        _foreignKeysIntervention.add(TableInfo.ForeignKey("producing_place", "RESTRICT", "NO ACTION", listOf("id_producing_place"), listOf("id")))
        val _indicesIntervention: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesIntervention.add(TableInfo.Index("index_intervention_id_producing_place", false, listOf("id_producing_place"), listOf("ASC")))
        val _infoIntervention: TableInfo = TableInfo("intervention", _columnsIntervention, _foreignKeysIntervention, _indicesIntervention)
        val _existingIntervention: TableInfo = read(connection, "intervention")
        if (!_infoIntervention.equals(_existingIntervention)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |intervention(com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.Intervention).
              | Expected:
              |""".trimMargin() + _infoIntervention + """
              |
              | Found:
              |""".trimMargin() + _existingIntervention)
        }
        // map_comment expects the camelCase column geoPoint. The name is compared exactly, so
        // renaming it to geo_point fails the check.
        val _columnsMapComment: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMapComment.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapComment.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapComment.put("geoPoint", TableInfo.Column("geoPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMapComment: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesMapComment: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoMapComment: TableInfo = TableInfo("map_comment", _columnsMapComment, _foreignKeysMapComment, _indicesMapComment)
        val _existingMapComment: TableInfo = read(connection, "map_comment")
        if (!_infoMapComment.equals(_existingMapComment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |map_comment(com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapComment).
              | Expected:
              |""".trimMargin() + _infoMapComment + """
              |
              | Found:
              |""".trimMargin() + _existingMapComment)
        }
        // deferred_request expects no keys or indexes. has_been_deferred and created_date are
        // INTEGER NOT NULL, and output is the only nullable column.
        val _columnsDeferredRequest: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDeferredRequest.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeferredRequest.put("input", TableInfo.Column("input", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeferredRequest.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeferredRequest.put("output", TableInfo.Column("output", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeferredRequest.put("has_been_deferred", TableInfo.Column("has_been_deferred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeferredRequest.put("created_date", TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeferredRequest: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDeferredRequest: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDeferredRequest: TableInfo = TableInfo("deferred_request", _columnsDeferredRequest, _foreignKeysDeferredRequest, _indicesDeferredRequest)
        val _existingDeferredRequest: TableInfo = read(connection, "deferred_request")
        if (!_infoDeferredRequest.equals(_existingDeferredRequest)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |deferred_request(com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequest).
              | Expected:
              |""".trimMargin() + _infoDeferredRequest + """
              |
              | Found:
              |""".trimMargin() + _existingDeferredRequest)
        }
        // task expects three CASCADE keys and an index for each. description and reference are
        // nullable TEXT.
        val _columnsTask: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTask.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("id_intervention", TableInfo.Column("id_intervention", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("id_stream", TableInfo.Column("id_stream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("id_task_definition", TableInfo.Column("id_task_definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("reference", TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTask: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysTask.add(TableInfo.ForeignKey("intervention", "CASCADE", "NO ACTION", listOf("id_intervention"), listOf("id")))
        _foreignKeysTask.add(TableInfo.ForeignKey("stream", "CASCADE", "NO ACTION", listOf("id_stream"), listOf("id")))
        _foreignKeysTask.add(TableInfo.ForeignKey("task_definition", "CASCADE", "NO ACTION", listOf("id_task_definition"), listOf("id")))
        val _indicesTask: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesTask.add(TableInfo.Index("index_task_id_intervention", false, listOf("id_intervention"), listOf("ASC")))
        _indicesTask.add(TableInfo.Index("index_task_id_stream", false, listOf("id_stream"), listOf("ASC")))
        _indicesTask.add(TableInfo.Index("index_task_id_task_definition", false, listOf("id_task_definition"), listOf("ASC")))
        val _infoTask: TableInfo = TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask)
        val _existingTask: TableInfo = read(connection, "task")
        if (!_infoTask.equals(_existingTask)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |task(com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.Task).
              | Expected:
              |""".trimMargin() + _infoTask + """
              |
              | Found:
              |""".trimMargin() + _existingTask)
        }
        // The task-to-definition link expects entity_number NOT NULL. It stays required even
        // though task_realised and task_container_definition_realised store nullable counts.
        val _columnsTaskContainerDefinitionRef: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTaskContainerDefinitionRef.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRef.put("id_task", TableInfo.Column("id_task", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRef.put("id_container_definition", TableInfo.Column("id_container_definition", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRef.put("entity_number", TableInfo.Column("entity_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTaskContainerDefinitionRef: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysTaskContainerDefinitionRef.add(TableInfo.ForeignKey("task", "CASCADE", "NO ACTION", listOf("id_task"), listOf("id")))
        _foreignKeysTaskContainerDefinitionRef.add(TableInfo.ForeignKey("container_definition", "CASCADE", "NO ACTION", listOf("id_container_definition"),
            listOf("id")))
        val _indicesTaskContainerDefinitionRef: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesTaskContainerDefinitionRef.add(TableInfo.Index("index_task_container_definition_ref_id_task", false, listOf("id_task"), listOf("ASC")))
        _indicesTaskContainerDefinitionRef.add(TableInfo.Index("index_task_container_definition_ref_id_container_definition", false,
            listOf("id_container_definition"), listOf("ASC")))
        val _infoTaskContainerDefinitionRef: TableInfo = TableInfo("task_container_definition_ref", _columnsTaskContainerDefinitionRef,
            _foreignKeysTaskContainerDefinitionRef, _indicesTaskContainerDefinitionRef)
        val _existingTaskContainerDefinitionRef: TableInfo = read(connection, "task_container_definition_ref")
        if (!_infoTaskContainerDefinitionRef.equals(_existingTaskContainerDefinitionRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |task_container_definition_ref(com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRef).
              | Expected:
              |""".trimMargin() + _infoTaskContainerDefinitionRef + """
              |
              | Found:
              |""".trimMargin() + _existingTaskContainerDefinitionRef)
        }
        // task_definition expects only id and label, with no keys or indexes.
        val _columnsTaskDefinition: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTaskDefinition.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskDefinition.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTaskDefinition: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTaskDefinition: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoTaskDefinition: TableInfo = TableInfo("task_definition", _columnsTaskDefinition, _foreignKeysTaskDefinition, _indicesTaskDefinition)
        val _existingTaskDefinition: TableInfo = read(connection, "task_definition")
        if (!_infoTaskDefinition.equals(_existingTaskDefinition)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |task_definition(com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDefinition).
              | Expected:
              |""".trimMargin() + _infoTaskDefinition + """
              |
              | Found:
              |""".trimMargin() + _existingTaskDefinition)
        }
        // task_realised expects updated_at and sent_at NOT NULL and validated_at nullable, plus
        // two cascading keys.
        val _columnsTaskRealised: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTaskRealised.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskRealised.put("id_task", TableInfo.Column("id_task", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskRealised.put("entity_number", TableInfo.Column("entity_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskRealised.put("weight", TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskRealised.put("validated_at", TableInfo.Column("validated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskRealised.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskRealised.put("sent_at", TableInfo.Column("sent_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskRealised.put("id_route_part_realised", TableInfo.Column("id_route_part_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTaskRealised: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysTaskRealised.add(TableInfo.ForeignKey("task", "CASCADE", "NO ACTION", listOf("id_task"), listOf("id")))
        _foreignKeysTaskRealised.add(TableInfo.ForeignKey("route_part_realised", "CASCADE", "NO ACTION", listOf("id_route_part_realised"), listOf("id")))
        val _indicesTaskRealised: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesTaskRealised.add(TableInfo.Index("index_task_realised_id_task", false, listOf("id_task"), listOf("ASC")))
        _indicesTaskRealised.add(TableInfo.Index("index_task_realised_id_route_part_realised", false, listOf("id_route_part_realised"), listOf("ASC")))
        val _infoTaskRealised: TableInfo = TableInfo("task_realised", _columnsTaskRealised, _foreignKeysTaskRealised, _indicesTaskRealised)
        val _existingTaskRealised: TableInfo = read(connection, "task_realised")
        if (!_infoTaskRealised.equals(_existingTaskRealised)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |task_realised(com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealised).
              | Expected:
              |""".trimMargin() + _infoTaskRealised + """
              |
              | Found:
              |""".trimMargin() + _existingTaskRealised)
        }
        // report_unit expects label nullable and one CASCADE key to task.
        val _columnsReportUnit: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsReportUnit.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportUnit.put("id_task", TableInfo.Column("id_task", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportUnit.put("label", TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReportUnit: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysReportUnit.add(TableInfo.ForeignKey("task", "CASCADE", "NO ACTION", listOf("id_task"), listOf("id")))
        val _indicesReportUnit: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesReportUnit.add(TableInfo.Index("index_report_unit_id_task", false, listOf("id_task"), listOf("ASC")))
        val _infoReportUnit: TableInfo = TableInfo("report_unit", _columnsReportUnit, _foreignKeysReportUnit, _indicesReportUnit)
        val _existingReportUnit: TableInfo = read(connection, "report_unit")
        if (!_infoReportUnit.equals(_existingReportUnit)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |report_unit(com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnit).
              | Expected:
              |""".trimMargin() + _infoReportUnit + """
              |
              | Found:
              |""".trimMargin() + _existingReportUnit)
        }
        // report_unit_realised expects value as a nullable REAL and two CASCADE keys, to
        // report_unit and task_realised.
        val _columnsReportUnitRealised: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsReportUnitRealised.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportUnitRealised.put("id_report_unit", TableInfo.Column("id_report_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportUnitRealised.put("id_task_realised", TableInfo.Column("id_task_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportUnitRealised.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportUnitRealised.put("sent_at", TableInfo.Column("sent_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportUnitRealised.put("value", TableInfo.Column("value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReportUnitRealised: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysReportUnitRealised.add(TableInfo.ForeignKey("report_unit", "CASCADE", "NO ACTION", listOf("id_report_unit"), listOf("id")))
        _foreignKeysReportUnitRealised.add(TableInfo.ForeignKey("task_realised", "CASCADE", "NO ACTION", listOf("id_task_realised"), listOf("id")))
        val _indicesReportUnitRealised: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesReportUnitRealised.add(TableInfo.Index("index_report_unit_realised_id_report_unit", false, listOf("id_report_unit"), listOf("ASC")))
        _indicesReportUnitRealised.add(TableInfo.Index("index_report_unit_realised_id_task_realised", false, listOf("id_task_realised"), listOf("ASC")))
        val _infoReportUnitRealised: TableInfo = TableInfo("report_unit_realised", _columnsReportUnitRealised, _foreignKeysReportUnitRealised,
            _indicesReportUnitRealised)
        val _existingReportUnitRealised: TableInfo = read(connection, "report_unit_realised")
        if (!_infoReportUnitRealised.equals(_existingReportUnitRealised)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |report_unit_realised(com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealised).
              | Expected:
              |""".trimMargin() + _infoReportUnitRealised + """
              |
              | Found:
              |""".trimMargin() + _existingReportUnitRealised)
        }
        // task_container_definition_realised expects three NOT NULL link columns and three CASCADE
        // keys, while entity_number and weight are nullable.
        val _columnsTaskContainerDefinitionRealised: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTaskContainerDefinitionRealised.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRealised.put("entity_number", TableInfo.Column("entity_number", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRealised.put("weight", TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRealised.put("id_task", TableInfo.Column("id_task", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRealised.put("id_task_realised", TableInfo.Column("id_task_realised", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRealised.put("id_task_container_definition_ref", TableInfo.Column("id_task_container_definition_ref", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRealised.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaskContainerDefinitionRealised.put("sent_at", TableInfo.Column("sent_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTaskContainerDefinitionRealised: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        _foreignKeysTaskContainerDefinitionRealised.add(TableInfo.ForeignKey("task_realised", "CASCADE", "NO ACTION", listOf("id_task_realised"), listOf("id")))
        _foreignKeysTaskContainerDefinitionRealised.add(TableInfo.ForeignKey("task_container_definition_ref", "CASCADE", "NO ACTION",
            listOf("id_task_container_definition_ref"), listOf("id")))
        _foreignKeysTaskContainerDefinitionRealised.add(TableInfo.ForeignKey("task", "CASCADE", "NO ACTION", listOf("id_task"), listOf("id")))
        val _indicesTaskContainerDefinitionRealised: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesTaskContainerDefinitionRealised.add(TableInfo.Index("index_task_container_definition_realised_id_task", false, listOf("id_task"),
            listOf("ASC")))
        _indicesTaskContainerDefinitionRealised.add(TableInfo.Index("index_task_container_definition_realised_id_task_realised", false,
            listOf("id_task_realised"), listOf("ASC")))
        _indicesTaskContainerDefinitionRealised.add(TableInfo.Index("index_task_container_definition_realised_id_task_container_definition_ref", false,
            listOf("id_task_container_definition_ref"), listOf("ASC")))
        val _infoTaskContainerDefinitionRealised: TableInfo = TableInfo("task_container_definition_realised", _columnsTaskContainerDefinitionRealised,
            _foreignKeysTaskContainerDefinitionRealised, _indicesTaskContainerDefinitionRealised)
        val _existingTaskContainerDefinitionRealised: TableInfo = read(connection, "task_container_definition_realised")
        if (!_infoTaskContainerDefinitionRealised.equals(_existingTaskContainerDefinitionRealised)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |task_container_definition_realised(com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealised).
              | Expected:
              |""".trimMargin() + _infoTaskContainerDefinitionRealised + """
              |
              | Found:
              |""".trimMargin() + _existingTaskContainerDefinitionRealised)
        }
        // home_action_button expects no label column. A migration that added one, as in the other
        // button tables, would fail here.
        val _columnsHomeActionButton: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHomeActionButton.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeActionButton.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeActionButton.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeActionButton: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesHomeActionButton: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesHomeActionButton.add(TableInfo.Index("index_home_action_button_type", true, listOf("type"), listOf("ASC")))
        _indicesHomeActionButton.add(TableInfo.Index("index_home_action_button_order", false, listOf("order"), listOf("ASC")))
        val _infoHomeActionButton: TableInfo = TableInfo("home_action_button", _columnsHomeActionButton, _foreignKeysHomeActionButton,
            _indicesHomeActionButton)
        val _existingHomeActionButton: TableInfo = read(connection, "home_action_button")
        if (!_infoHomeActionButton.equals(_existingHomeActionButton)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |home_action_button(com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButton).
              | Expected:
              |""".trimMargin() + _infoHomeActionButton + """
              |
              | Found:
              |""".trimMargin() + _existingHomeActionButton)
        }
        // Reached only when every table matched. Room then accepts the file and records the
        // identity hash if needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The same delegate object serves every later callback for this database instance.
    return _openDelegate
  }

  /**
   * Builds the tracker that tells observers of queries when any of the named tables changes. The
   * shadow table and view maps stay empty because the schema has no FTS tables and no views.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    // Names every table from createAllTables, including the four link tables that have no DAO of
    // their own here. A table left out of this list would still accept writes, but observers of
    // queries on it would not be told.
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "round", "vehicle_position",
        "round_realised", "rotation_history", "driver", "operator", "vehicle", "client", "outlet",
        "depot", "stream", "poi", "shutter_action_button", "producing_place_action_button",
        "container_action_button", "poi_definition", "event_category", "event_definition",
        "route_part", "route_part_realised", "itinerary", "container", "event", "producing_place",
        "segment", "container_definition", "image_file", "bsd", "new_event", "new_container",
        "container_realised", "new_event_picture_cross_ref", "check_in", "check_in_category",
        "check_in_field", "check_in_answer", "container_realised_picture_ref",
        "route_part_realised_picture_ref", "break_realised", "intervention", "map_comment",
        "deferred_request", "task", "task_container_definition_ref", "task_definition",
        "task_realised", "report_unit", "report_unit_realised",
        "task_container_definition_realised", "home_action_button")
  }

  public override fun clearAllTables() {
    // Passing true tells Room that the schema has foreign keys, so it relaxes key checks while
    // deleting rows, and the list can run in any order. Rows are deleted but the tables stay.
    // sqlite_sequence is not cleared, so a button inserted afterwards gets an id higher than any
    // used before.
    super.performClear(true, "round", "vehicle_position", "round_realised", "rotation_history",
        "driver", "operator", "vehicle", "client", "outlet", "depot", "stream", "poi",
        "shutter_action_button", "producing_place_action_button", "container_action_button",
        "poi_definition", "event_category", "event_definition", "route_part", "route_part_realised",
        "itinerary", "container", "event", "producing_place", "segment", "container_definition",
        "image_file", "bsd", "new_event", "new_container", "container_realised",
        "new_event_picture_cross_ref", "check_in", "check_in_category", "check_in_field",
        "check_in_answer", "container_realised_picture_ref", "route_part_realised_picture_ref",
        "break_realised", "intervention", "map_comment", "deferred_request", "task",
        "task_container_definition_ref", "task_definition", "task_realised", "report_unit",
        "report_unit_realised", "task_container_definition_realised", "home_action_button")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation says it needs. Room checks
   * these against the converters supplied to its builder, and a listed converter that was not
   * supplied makes database initialisation fail.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(RoundDAO::class, RoundDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehiclePositionDAO::class, VehiclePositionDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoundRealisedDAO::class, RoundRealisedDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(RotationHistoryDAO::class, RotationHistoryDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehicleDAO::class, VehicleDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(DriverDAO::class, DriverDAO_Impl.getRequiredConverters())
    // OperatorDAO_Impl's list is read as the property requiredConverters instead of through a
    // getRequiredConverters() call, and MapCommentDAO_Impl below is read the same way. The map
    // stores both forms alike.
    _typeConvertersMap.put(OperatorDAO::class, OperatorDAO_Impl.requiredConverters)
    _typeConvertersMap.put(ClientDAO::class, ClientDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(OutletDAO::class, OutletDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(DepotDAO::class, DepotDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(StreamDAO::class, StreamDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(PoiDAO::class, PoiDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(PoiDefinitionDAO::class, PoiDefinitionDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShutterActionButtonDAO::class,
        ShutterActionButtonDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProducingPlaceActionButtonDAO::class,
        ProducingPlaceActionButtonDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContainerActionButtonDAO::class,
        ContainerActionButtonDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventCategoryDAO::class, EventCategoryDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventDefinitionDAO::class, EventDefinitionDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutePartDAO::class, RoutePartDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutePartRealisedDAO::class, RoutePartRealisedDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ItineraryDAO::class, ItineraryDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContainerDAO::class, ContainerDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventDAO::class, EventDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProducingPlaceDAO::class, ProducingPlaceDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(SegmentDAO::class, SegmentDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContainerDefinitionDAO::class,
        ContainerDefinitionDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ImageFileDAO::class, ImageFileDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(BsdDAO::class, BsdDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewEventDAO::class, NewEventDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewContainerDAO::class, NewContainerDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContainerRealisedDAO::class,
        ContainerRealisedDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(CheckInEntityDao::class, CheckInEntityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CheckInCategoryEntityDAO::class,
        CheckInCategoryEntityDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(CheckInFieldEntityDAO::class,
        CheckInFieldEntityDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(CheckInAnswerEntityDAO::class,
        CheckInAnswerEntityDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(BreakRealisedDao::class, BreakRealisedDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InterventionDAO::class, InterventionDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(MapCommentDAO::class, MapCommentDAO_Impl.requiredConverters)
    _typeConvertersMap.put(DeferredRequestDAO::class, DeferredRequestDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(TaskDAO::class, TaskDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(TaskDefinitionDAO::class, TaskDefinitionDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(TaskRealisedDAO::class, TaskRealisedDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReportUnitDAO::class, ReportUnitDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReportUnitRealisedDAO::class,
        ReportUnitRealisedDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(TaskContainerDefinitionRealisedDAO::class,
        TaskContainerDefinitionRealisedDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(HomeActionButtonDAO::class,
        HomeActionButtonDAO_Impl.getRequiredConverters())
    // Each of the 46 DAO interfaces has an entry, matching the 46 lazy fields above. A new DAO
    // needs an entry here as well as a field.
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so the builder needs no AutoMigrationSpec instances for this database.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so Room gets no automatic migrations from here. Moving an older file to
   * the current version needs Migration objects or a fallback set on the builder; otherwise Room
   * reports a missing migration when it opens such a file.
   */
  override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazy field's value, building the DAO on the first call and returning
   * the same instance after that.
   */
  public override fun roundDao(): RoundDAO = _roundDAO.value

  public override fun vehiclePositionDao(): VehiclePositionDAO = _vehiclePositionDAO.value

  public override fun roundRealisedDao(): RoundRealisedDAO = _roundRealisedDAO.value

  public override fun rotationHistoryDao(): RotationHistoryDAO = _rotationHistoryDAO.value

  public override fun vehicleDao(): VehicleDAO = _vehicleDAO.value

  public override fun driverDao(): DriverDAO = _driverDAO.value

  public override fun operatorDao(): OperatorDAO = _operatorDAO.value

  public override fun clientDao(): ClientDAO = _clientDAO.value

  public override fun outletDao(): OutletDAO = _outletDAO.value

  public override fun depotDao(): DepotDAO = _depotDAO.value

  public override fun streamDao(): StreamDAO = _streamDAO.value

  public override fun poiDao(): PoiDAO = _poiDAO.value

  public override fun poiDefinitionDao(): PoiDefinitionDAO = _poiDefinitionDAO.value

  public override fun shutterActionButtonDao(): ShutterActionButtonDAO =
      _shutterActionButtonDAO.value

  public override fun producingPlaceActionButtonDao(): ProducingPlaceActionButtonDAO =
      _producingPlaceActionButtonDAO.value

  public override fun containerActionButtonDao(): ContainerActionButtonDAO =
      _containerActionButtonDAO.value

  public override fun eventCategoryDao(): EventCategoryDAO = _eventCategoryDAO.value

  public override fun eventDefinitionDao(): EventDefinitionDAO = _eventDefinitionDAO.value

  public override fun routePartDao(): RoutePartDAO = _routePartDAO.value

  public override fun routePartRealisedDao(): RoutePartRealisedDAO = _routePartRealisedDAO.value

  public override fun itineraryDao(): ItineraryDAO = _itineraryDAO.value

  public override fun containerDao(): ContainerDAO = _containerDAO.value

  public override fun eventDao(): EventDAO = _eventDAO.value

  public override fun producingPlaceDao(): ProducingPlaceDAO = _producingPlaceDAO.value

  public override fun segmentDao(): SegmentDAO = _segmentDAO.value

  public override fun containerDefinitionDao(): ContainerDefinitionDAO =
      _containerDefinitionDAO.value

  /**
   * This accessor is spelled imageFileDAO, unlike the ...Dao accessors around it, and callers must
   * use that exact name.
   */
  public override fun imageFileDAO(): ImageFileDAO = _imageFileDAO.value

  public override fun bsdDao(): BsdDAO = _bsdDAO.value

  public override fun newEventDao(): NewEventDAO = _newEventDAO.value

  public override fun newContainerDao(): NewContainerDAO = _newContainerDAO.value

  public override fun containerRealisedDao(): ContainerRealisedDAO = _containerRealisedDAO.value

  /**
   * checkInDao returns CheckInEntityDao. The next three accessors return types named ...EntityDAO
   * under names without Entity.
   */
  public override fun checkInDao(): CheckInEntityDao = _checkInEntityDao.value

  public override fun checkInCategoryDao(): CheckInCategoryEntityDAO = _checkInCategoryEntityDAO.value

  public override fun checkInFieldDao(): CheckInFieldEntityDAO = _checkInFieldEntityDAO.value

  public override fun checkInAnswerDao(): CheckInAnswerEntityDAO = _checkInAnswerEntityDAO.value

  public override fun breakRealisedDao(): BreakRealisedDao = _breakRealisedDao.value

  public override fun interventionDao(): InterventionDAO = _interventionDAO.value

  public override fun mapCommentDao(): MapCommentDAO = _mapCommentDAO.value

  public override fun deferredRequestDao(): DeferredRequestDAO = _deferredRequestDAO.value

  public override fun taskDao(): TaskDAO = _taskDAO.value

  public override fun taskDefinitionDao(): TaskDefinitionDAO = _taskDefinitionDAO.value

  public override fun taskRealisedDao(): TaskRealisedDAO = _taskRealisedDAO.value

  public override fun reportUnitDao(): ReportUnitDAO = _reportUnitDAO.value

  public override fun reportUnitRealisedDao(): ReportUnitRealisedDAO = _reportUnitRealisedDAO.value

  public override fun taskContainerDefinitionRealisedDao(): TaskContainerDefinitionRealisedDAO =
      _taskContainerDefinitionRealisedDAO.value

  /**
   * Last accessor. Adding a DAO means adding a lazy field, an accessor and an entry in
   * getRequiredTypeConverterClasses, alongside the table changes in the delegate and in the two
   * table lists.
   */
  public override fun homeActionButtonDao(): HomeActionButtonDAO = _homeActionButtonDAO.value
}

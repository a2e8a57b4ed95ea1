/*
 * Creates, checks and opens the SQLite schema behind the app's database, and hands out one DAO
 * implementation for each of 23 DAO types. Room calls createOpenHelper, which wraps a
 * RoomOpenHelper delegate. createAllTables builds 23 tables and their indices on a new file, and
 * onOpen enables foreign keys and starts invalidation tracking on every open. onValidateSchema
 * compares each table with its expected column, key and index description and rejects the first
 * mismatch. The same 23 table names feed the invalidation tracker and clearAllTables, which
 * empties them in one transaction. Each DAO getter builds its implementation lazily under this
 * object's monitor and then reuses it.
 */
package com.velmenia.dev.appmobile.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velmenia.dev.appmobile.data.database.dao.AttachmentDAO;
import com.velmenia.dev.appmobile.data.database.dao.AttachmentDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.BsdTrackDechetDAO;
import com.velmenia.dev.appmobile.data.database.dao.BsdTrackDechetDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.ClientDAO;
import com.velmenia.dev.appmobile.data.database.dao.ClientDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.ContactDAO;
import com.velmenia.dev.appmobile.data.database.dao.ContactDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.ContainerCreatedDAO;
import com.velmenia.dev.appmobile.data.database.dao.ContainerCreatedDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.ContainerEstimateDAO;
import com.velmenia.dev.appmobile.data.database.dao.ContainerEstimateDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.ContainerRealisedDAO;
import com.velmenia.dev.appmobile.data.database.dao.ContainerRealisedDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.DriverDAO;
import com.velmenia.dev.appmobile.data.database.dao.DriverDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.EventAttachmentAssoDAO;
import com.velmenia.dev.appmobile.data.database.dao.EventAttachmentAssoDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.EventCreatedDAO;
import com.velmenia.dev.appmobile.data.database.dao.EventCreatedDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.EventRealisedDAO;
import com.velmenia.dev.appmobile.data.database.dao.EventRealisedDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.LapOutletDAO;
import com.velmenia.dev.appmobile.data.database.dao.LapOutletDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.OutletDAO;
import com.velmenia.dev.appmobile.data.database.dao.OutletDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.ProducerProducingPlaceAssoDAO;
import com.velmenia.dev.appmobile.data.database.dao.ProducerProducingPlaceAssoDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.ProducingPlaceRealisedDAO;
import com.velmenia.dev.appmobile.data.database.dao.ProducingPlaceRealisedDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.RotationHistoryDAO;
import com.velmenia.dev.appmobile.data.database.dao.RotationHistoryDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.RoundGeneratedDAO;
import com.velmenia.dev.appmobile.data.database.dao.RoundGeneratedDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.RoundRealisedDAO;
import com.velmenia.dev.appmobile.data.database.dao.RoundRealisedDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.SegmentRealisedDAO;
import com.velmenia.dev.appmobile.data.database.dao.SegmentRealisedDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.SelectedDriverDAO;
import com.velmenia.dev.appmobile.data.database.dao.SelectedDriverDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.SelectedVehicleDAO;
import com.velmenia.dev.appmobile.data.database.dao.SelectedVehicleDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.VehicleDAO;
import com.velmenia.dev.appmobile.data.database.dao.VehicleDAO_Impl;
import com.velmenia.dev.appmobile.data.database.dao.VehiclePositionDAO;
import com.velmenia.dev.appmobile.data.database.dao.VehiclePositionDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the abstract UnicoDatabase. Any change to an entity or DAO must be
 * mirrored in five places here: the CREATE statements, the drop list, the validation block, the
 * tracker's table list and the clearAllTables list. Otherwise a fresh install, validation and
 * invalidation no longer agree. The suppressed warnings cover the raw generic maps and deprecated
 * base-class members the methods below use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnicoDatabase_Impl extends UnicoDatabase {
  // Cache for the DAO returned by roundGeneratedDao. It is volatile so that a thread which sees a
  // non-null value outside the lock also sees the fully built object. The same rule holds for
  // every DAO field below, and each one is only written inside synchronized(this).
  private volatile RoundGeneratedDAO _roundGeneratedDAO;

  private volatile VehiclePositionDAO _vehiclePositionDAO;

  private volatile RoundRealisedDAO _roundRealisedDAO;

  private volatile SegmentRealisedDAO _segmentRealisedDAO;

  private volatile SelectedDriverDAO _selectedDriverDAO;

  private volatile SelectedVehicleDAO _selectedVehicleDAO;

  private volatile ProducingPlaceRealisedDAO _producingPlaceRealisedDAO;

  private volatile LapOutletDAO _lapOutletDAO;

  private volatile ContainerCreatedDAO _containerCreatedDAO;

  private volatile ContainerEstimateDAO _containerEstimateDAO;

  private volatile ContainerRealisedDAO _containerRealisedDAO;

  private volatile RotationHistoryDAO _rotationHistoryDAO;

  private volatile EventCreatedDAO _eventCreatedDAO;

  private volatile EventRealisedDAO _eventRealisedDAO;

  private volatile VehicleDAO _vehicleDAO;

  private volatile DriverDAO _driverDAO;

  private volatile BsdTrackDechetDAO _bsdTrackDechetDAO;

  private volatile ContactDAO _contactDAO;

  private volatile ClientDAO _clientDAO;

  private volatile ProducerProducingPlaceAssoDAO _producerProducingPlaceAssoDAO;

  private volatile AttachmentDAO _attachmentDAO;

  private volatile EventAttachmentAssoDAO _eventAttachmentAssoDAO;

  // Last of the 23 lazily filled DAO caches. A field stays null until its getter is first called,
  // and after that it never changes for the life of this database object.
  private volatile OutletDAO _outletDAO;

  // Builds the SQLite open helper Room uses for every connection. Nothing is opened here. The
  // callback runs later, when the helper first hands out a readable or writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Passes 30 as the schema version the delegate reports. When the file's stored version
    // differs, RoomOpenHelper runs migrations or the destructive path before validating. The two
    // hash strings after the delegate are the identity hash, which must equal the one written into
    // room_master_table by createAllTables, and the legacy hash the library also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(30) {
      // Runs once, when the open helper creates a brand new database file, and builds every table
      // in the schema. Parent tables need not come first: SQLite checks foreign-key targets only
      // when rows are written, not when a table is declared.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows here are parents of round_realised.id_round_generated. Deleting one cascades into
        // round_realised, and from there into every table whose id_round_realisation references
        // round_realised. The column vehicleIdPlanified keeps its camelCase spelling, so any query
        // must use exactly that name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `round_generated` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `vehicleIdPlanified` TEXT, PRIMARY KEY(`id`))");
        // Every position must belong to an existing round_realised row, because
        // id_round_realisation is NOT NULL. Deleting that round or the referenced selected_vehicle
        // row removes the position through ON DELETE CASCADE. A NULL id_selected_vehicle skips
        // that second check entirely.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_position` (`id` TEXT NOT NULL, `speed` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `precisionv` REAL NOT NULL, `bearing` REAL NOT NULL, `time` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, `id_round_realisation` TEXT NOT NULL, `id_selected_vehicle` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realisation`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_selected_vehicle`) REFERENCES `selected_vehicle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes each foreign-key column of vehicle_position. Without them, a cascade from
        // round_realised or selected_vehicle would scan the whole position table for every deleted
        // parent.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_position_id_round_realisation` ON `vehicle_position` (`id_round_realisation`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_position_id_selected_vehicle` ON `vehicle_position` (`id_selected_vehicle`)");
        // Central table of the schema: most per-round tables point at it through
        // id_round_realisation. Its three references to selected_driver, selected_vehicle and
        // round_generated are nullable. Removing any of those parents deletes the round, and with
        // it all its dependants. id_outlet and id_depot carry no constraint at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `round_realised` (`id` TEXT NOT NULL, `remaining_fuel` INTEGER, `fuel_added` REAL, `ad_blue` REAL, `odometer` REAL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `comment` TEXT, `is_validated` INTEGER NOT NULL, `id_outlet` TEXT, `id_depot` TEXT, `id_round_generated` TEXT, `id_selected_driver` TEXT, `id_selected_vehicle` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_selected_driver`) REFERENCES `selected_driver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_selected_vehicle`) REFERENCES `selected_vehicle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_round_generated`) REFERENCES `round_generated`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // These three indices back the three foreign keys of round_realised. The validation block
        // below expects exactly these names as non-unique ascending single-column indices.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_round_generated` ON `round_realised` (`id_round_generated`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_selected_driver` ON `round_realised` (`id_selected_driver`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_round_realised_id_selected_vehicle` ON `round_realised` (`id_selected_vehicle`)");
        // Same column set as vehicle plus NOT NULL is_sent. Deleting a row here cascades into
        // round_realised and vehicle_position through their id_selected_vehicle references.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_vehicle` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `license_plate` TEXT, `state` INTEGER, `max_speed` INTEGER, `height` INTEGER, `width` INTEGER, `length` INTEGER, `weight` INTEGER, `axle_weight` INTEGER, `is_sent` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))");
        // Deleting a row cascades both into round_realised.id_selected_driver and into
        // event_created.id_driver.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_driver` (`id` TEXT NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, `is_sent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each container_realised row must point at an existing producing_place_realised row, and
        // it is deleted with that row. The is_sent, is_picture_sent and is_signature_sent flags
        // are separate NOT NULL integers, so an insert has to supply all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `container_realised` (`id` TEXT NOT NULL, `volume` REAL, `weight` REAL, `is_collected` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, `id_container` TEXT NOT NULL, `comment` TEXT, `date` INTEGER, `picture_path` TEXT, `signature_path` TEXT, `entity_number` INTEGER, `id_producing_place_realised` TEXT NOT NULL, `is_picture_sent` INTEGER NOT NULL, `is_signature_sent` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_producing_place_realised`) REFERENCES `producing_place_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_container_realised_id_producing_place_realised` ON `container_realised` (`id_producing_place_realised`)");
        // Rows depend on a round_realised row, and deleting that round removes them. is_deleted is
        // a flag column; rows are not removed when it is set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rotation_history` (`id` TEXT NOT NULL, `id_container` TEXT NOT NULL, `type` TEXT NOT NULL, `id_producing_place` TEXT NOT NULL, `id_depot` TEXT NOT NULL, `id_round_realisation` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, `date` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realisation`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A given pair of id_container and id_producing_place may appear at most once in the whole
        // table, across all rounds. A second insert of the same pair fails, or replaces the row if
        // the DAO uses a replace conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rotation_history_id_container_id_producing_place` ON `rotation_history` (`id_container`, `id_producing_place`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_rotation_history_id_round_realisation` ON `rotation_history` (`id_round_realisation`)");
        // Has two cascading parents, so an estimate disappears when either its round or its
        // producing_place_realised row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `container_estimate` (`id` TEXT NOT NULL, `volume` REAL, `date` INTEGER NOT NULL, `id_container` TEXT NOT NULL, `is_sent` INTEGER NOT NULL, `id_round_realisation` TEXT NOT NULL, `id_producing_place_realised` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_producing_place_realised`) REFERENCES `producing_place_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_round_realisation`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on id_container alone: the table holds at most one estimate per container in
        // total, not one per round.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_container_estimate_id_container` ON `container_estimate` (`id_container`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_container_estimate_id_round_realisation` ON `container_estimate` (`id_round_realisation`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_container_estimate_id_producing_place_realised` ON `container_estimate` (`id_producing_place_realised`)");
        // Depends on round_realised through a NOT NULL column and, optionally, on selected_driver
        // through id_driver. A NULL id_driver skips the driver check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_created` (`id` TEXT NOT NULL, `id_event_definition` TEXT NOT NULL, `date` INTEGER NOT NULL, `longitude` REAL, `latitude` REAL, `id_driver` TEXT, `id_container` TEXT, `id_producing_place` TEXT, `id_producer` TEXT, `comment` TEXT, `signature_path` TEXT, `is_sent` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `id_round_realisation` TEXT NOT NULL, `is_picture_sent` INTEGER NOT NULL, `is_signature_sent` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realisation`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_driver`) REFERENCES `selected_driver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The three unique indices each pair a nullable id with id_event_definition. Two rows with
        // id_container 'C1' and definition 'D1' collide. Two rows with a NULL id_container and
        // definition 'D1' do not, because SQLite treats NULLs as distinct in a unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_created_id_container_id_event_definition` ON `event_created` (`id_container`, `id_event_definition`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_created_id_producing_place_id_event_definition` ON `event_created` (`id_producing_place`, `id_event_definition`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_created_id_producer_id_event_definition` ON `event_created` (`id_producer`, `id_event_definition`)");
        // Non-unique indices on the two foreign-key columns, needed so cascades from
        // selected_driver and round_realised can find child rows without a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_created_id_driver` ON `event_created` (`id_driver`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_created_id_round_realisation` ON `event_created` (`id_round_realisation`)");
        // id_event is unique but has no foreign key, so the table allows at most one realised row
        // per event id while not checking that the event exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_realised` (`id` TEXT NOT NULL, `is_validated` INTEGER NOT NULL, `visited_date` INTEGER, `is_sent` INTEGER NOT NULL, `comment` TEXT, `measured_volume` REAL, `picture_path` TEXT, `signature_path` TEXT, `id_event` TEXT NOT NULL, `id_round_realisation` TEXT NOT NULL, `is_picture_sent` INTEGER NOT NULL, `is_signature_sent` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realisation`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_realised_id_event` ON `event_realised` (`id_event`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_realised_id_round_realisation` ON `event_realised` (`id_round_realisation`)");
        // Only id_round_realisation is enforced. id_outlet is NOT NULL but references nothing, so
        // an id missing from the outlet table is still accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lap_outlet` (`id` TEXT NOT NULL, `ticket_num` TEXT, `date` INTEGER, `signature_path` TEXT, `picture_path` TEXT, `weight` REAL, `comment` TEXT, `is_sent` INTEGER NOT NULL, `id_outlet` TEXT NOT NULL, `id_round_realisation` TEXT NOT NULL, `is_picture_sent` INTEGER NOT NULL, `is_signature_sent` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realisation`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lap_outlet_id_round_realisation` ON `lap_outlet` (`id_round_realisation`)");
        // id_round_realisation is nullable here, unlike in the other per-round tables. A row with
        // NULL in it survives any round deletion. It is also the parent of container_realised,
        // container_estimate, container_created, bsd_trackdechet and
        // producer_producing_place_asso.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `producing_place_realised` (`id` TEXT NOT NULL, `is_collected` INTEGER NOT NULL, `comment` TEXT, `date` INTEGER, `signature_path` TEXT, `picture_path` TEXT, `is_sent` INTEGER NOT NULL, `id_producing_place` TEXT NOT NULL, `id_round_realisation` TEXT, `is_picture_sent` INTEGER NOT NULL, `is_signature_sent` INTEGER NOT NULL, `is_validated` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realisation`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on id_producing_place, which allows at most one row per producing place. SQLite
        // requires this uniqueness because bsd_trackdechet uses this column, not id, as its
        // foreign-key target.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_producing_place_realised_id_producing_place` ON `producing_place_realised` (`id_producing_place`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_producing_place_realised_id_round_realisation` ON `producing_place_realised` (`id_round_realisation`)");
        // id_segment_request is unique, so at most one realised segment exists per request. state
        // is stored as NOT NULL text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `segment_realised` (`id` TEXT NOT NULL, `is_sent` INTEGER NOT NULL, `id_segment_request` TEXT NOT NULL, `date_start` INTEGER, `date_end` INTEGER, `is_collected` INTEGER NOT NULL, `state` TEXT NOT NULL, `id_round_realisation` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_round_realisation`) REFERENCES `round_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_segment_realised_id_segment_request` ON `segment_realised` (`id_segment_request`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_segment_realised_id_round_realisation` ON `segment_realised` (`id_round_realisation`)");
        // Deleting the producing_place_realised row deletes the created container.
        // id_producing_place is a second, unconstrained copy of the place id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `container_created` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `serial_number` TEXT, `container_definition_label` TEXT NOT NULL, `stream_label` TEXT NOT NULL, `is_sent` INTEGER NOT NULL, `id_producing_place_realised` TEXT NOT NULL, `id_producing_place` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_producing_place_realised`) REFERENCES `producing_place_realised`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // serial_number is nullable but unique, so many rows may lack a serial number, while any
        // non-NULL value may occur only once.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_container_created_serial_number` ON `container_created` (`serial_number`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_container_created_id_producing_place_realised` ON `container_created` (`id_producing_place_realised`)");
        // References producing_place_realised by its id_producing_place column rather than its
        // primary key. This works only while index_producing_place_realised_id_producing_place
        // stays unique. Deleting that place row removes the matching bsd_trackdechet rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bsd_trackdechet` (`id` TEXT NOT NULL, `is_signed` INTEGER NOT NULL, `id_producing_place` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_producing_place`) REFERENCES `producing_place_realised`(`id_producing_place`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bsd_trackdechet_id_producing_place` ON `bsd_trackdechet` (`id_producing_place`)");
        // driver and vehicle have no foreign keys in either direction. Changing them never
        // cascades into rounds, which instead reference selected_driver and selected_vehicle.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver` (`id` TEXT NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `license_plate` TEXT, `state` INTEGER, `max_speed` INTEGER, `height` INTEGER, `width` INTEGER, `length` INTEGER, `weight` INTEGER, `axle_weight` INTEGER, `type` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, `phone` TEXT, PRIMARY KEY(`id`))");
        // client is the one table here whose primary key is an INTEGER rather than TEXT.
        // go_to_next_automatic is stored as a NOT NULL integer flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `client` (`id` INTEGER NOT NULL, `client_name` TEXT NOT NULL, `collect_measure_unit` TEXT NOT NULL, `tablet_name` TEXT NOT NULL, `go_to_next_automatic` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The id is an AUTOINCREMENT integer, so SQLite assigns increasing ids that are never
        // reused. Deleting a contact removes its links. The reference to producing_place_realised
        // is NO ACTION, so with foreign keys on, deleting a place row that still has links fails,
        // and so does a cascade that reaches that row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `producer_producing_place_asso` (`id_contact` TEXT NOT NULL, `id_producing_place` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`id_contact`) REFERENCES `contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_producing_place`) REFERENCES `producing_place_realised`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_producer_producing_place_asso_id_contact` ON `producer_producing_place_asso` (`id_contact`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_producer_producing_place_asso_id_producing_place` ON `producer_producing_place_asso` (`id_producing_place`)");
        // Has no foreign keys. Its rows are referenced from event_attachment.id_attachment.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`id` TEXT NOT NULL, `file_path` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Both references are NO ACTION. An event_created or attachment row cannot be deleted
        // while a link still points at it, and a cascade from round_realised into event_created
        // fails for any event that still has links here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_attachment` (`id` TEXT NOT NULL, `id_event` TEXT NOT NULL, `id_attachment` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_event`) REFERENCES `event_created`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`id_attachment`) REFERENCES `attachment`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // lat and lon are NOT NULL reals, so every outlet must carry coordinates. label and
        // address may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `outlet` (`id` TEXT NOT NULL, `label` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `address` TEXT, PRIMARY KEY(`id`))");
        // Bookkeeping table RoomOpenHelper reads on every open to compare the stored identity hash
        // with the one passed to its constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key keeps exactly one row, so recreating the schema
        // overwrites the hash instead of failing on a duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5417654499671bbd2c6eb8167ff6896e')");
      }

      // Called on the destructive path, when no migration covers the version change and fallback
      // to destructive migration is enabled. Room then calls createAllTables, which rebuilds the
      // tables and overwrites the room_master_table row it leaves in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every entity table, with IF EXISTS so a partly built file does not stop the
        // sequence.
        _db.execSQL("DROP TABLE IF EXISTS `round_generated`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicle_position`");
        _db.execSQL("DROP TABLE IF EXISTS `round_realised`");
        _db.execSQL("DROP TABLE IF EXISTS `selected_vehicle`");
        _db.execSQL("DROP TABLE IF EXISTS `selected_driver`");
        _db.execSQL("DROP TABLE IF EXISTS `container_realised`");
        _db.execSQL("DROP TABLE IF EXISTS `rotation_history`");
        _db.execSQL("DROP TABLE IF EXISTS `container_estimate`");
        _db.execSQL("DROP TABLE IF EXISTS `event_created`");
        _db.execSQL("DROP TABLE IF EXISTS `event_realised`");
        _db.execSQL("DROP TABLE IF EXISTS `lap_outlet`");
        _db.execSQL("DROP TABLE IF EXISTS `producing_place_realised`");
        _db.execSQL("DROP TABLE IF EXISTS `segment_realised`");
        _db.execSQL("DROP TABLE IF EXISTS `container_created`");
        _db.execSQL("DROP TABLE IF EXISTS `bsd_trackdechet`");
        _db.execSQL("DROP TABLE IF EXISTS `driver`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicle`");
        _db.execSQL("DROP TABLE IF EXISTS `contact`");
        _db.execSQL("DROP TABLE IF EXISTS `client`");
        _db.execSQL("DROP TABLE IF EXISTS `producer_producing_place_asso`");
        _db.execSQL("DROP TABLE IF EXISTS `attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `event_attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `outlet`");
        // Only after the drops do registered callbacks get onDestructiveMigration, so they see an
        // empty schema. A null list means no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards creation to registered callbacks after createAllTables has run, so a callback can
      // seed rows into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation, migration and validation have succeeded.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the inherited field so the base class can use it for
        // transactions and queries.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change-tracking triggers for the tables named in createInvalidationTracker
        // on this connection, so DAO observers are notified of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run last, when foreign keys and tracking are already active.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes the FTS sync triggers. The schema declares no FTS
      // tables, since the shadow-table map below is empty, so nothing depends on this step.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after a migration. The follow-up check is onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each of the 23 tables with its expected shape: columns, foreign keys and indices.
      // It returns at the first table that differs, so one open reports one mismatch. When
      // migrations have run, RoomOpenHelper turns a false result into an exception and the
      // database is not handed out. When tables are added or changed, both this method and
      // createAllTables must be updated.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRoundGenerated = new HashMap<String, TableInfo.Column>(3);
        _columnsRoundGenerated.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundGenerated.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundGenerated.put("vehicleIdPlanified", new TableInfo.Column("vehicleIdPlanified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets are part of the expectation: the live table must have no foreign keys and no
        // indices, or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoundGenerated = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoundGenerated = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoundGenerated = new TableInfo("round_generated", _columnsRoundGenerated, _foreignKeysRoundGenerated, _indicesRoundGenerated);
        final TableInfo _existingRoundGenerated = TableInfo.read(_db, "round_generated");
        // TableInfo.equals compares name, columns, foreign keys and indices, so an extra index or
        // a changed ON DELETE action fails just like a missing column.
        if (! _infoRoundGenerated.equals(_existingRoundGenerated)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions one after the other, which makes the first mismatching table easy to
          // spot.
          return new RoomOpenHelper.ValidationResult(false, "round_generated(com.velmenia.dev.appmobile.data.database.entities.RoundGenerated).\n"
                  + " Expected:\n" + _infoRoundGenerated + "\n"
                  + " Found:\n" + _existingRoundGenerated);
        }
        // vehicle_position expects ten columns. id_selected_vehicle is the only nullable one,
        // matching its NOT NULL absence in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsVehiclePosition = new HashMap<String, TableInfo.Column>(10);
        _columnsVehiclePosition.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("precisionv", new TableInfo.Column("precisionv", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("id_round_realisation", new TableInfo.Column("id_round_realisation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePosition.put("id_selected_vehicle", new TableInfo.Column("id_selected_vehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehiclePosition = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. "CASCADE" then "NO ACTION" therefore matches ON DELETE
        // CASCADE ON UPDATE NO ACTION in the CREATE text. Swapping the two strings breaks
        // validation.
        _foreignKeysVehiclePosition.add(new TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", Arrays.asList("id_round_realisation"), Arrays.asList("id")));
        _foreignKeysVehiclePosition.add(new TableInfo.ForeignKey("selected_vehicle", "CASCADE", "NO ACTION", Arrays.asList("id_selected_vehicle"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVehiclePosition = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag, columns and sort orders. The name must match the
        // CREATE INDEX name exactly, because index info is read by name.
        _indicesVehiclePosition.add(new TableInfo.Index("index_vehicle_position_id_round_realisation", false, Arrays.asList("id_round_realisation"), Arrays.asList("ASC")));
        _indicesVehiclePosition.add(new TableInfo.Index("index_vehicle_position_id_selected_vehicle", false, Arrays.asList("id_selected_vehicle"), Arrays.asList("ASC")));
        final TableInfo _infoVehiclePosition = new TableInfo("vehicle_position", _columnsVehiclePosition, _foreignKeysVehiclePosition, _indicesVehiclePosition);
        final TableInfo _existingVehiclePosition = TableInfo.read(_db, "vehicle_position");
        if (! _infoVehiclePosition.equals(_existingVehiclePosition)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle_position(com.velmenia.dev.appmobile.data.database.entities.VehiclePosition).\n"
                  + " Expected:\n" + _infoVehiclePosition + "\n"
                  + " Found:\n" + _existingVehiclePosition);
        }
        // round_realised expects 14 columns. Only id, start_date and is_validated are NOT NULL, so
        // fuel, dates, comment and all foreign ids may be stored as NULL.
        final HashMap<String, TableInfo.Column> _columnsRoundRealised = new HashMap<String, TableInfo.Column>(14);
        _columnsRoundRealised.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("remaining_fuel", new TableInfo.Column("remaining_fuel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("fuel_added", new TableInfo.Column("fuel_added", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("ad_blue", new TableInfo.Column("ad_blue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("odometer", new TableInfo.Column("odometer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("is_validated", new TableInfo.Column("is_validated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("id_outlet", new TableInfo.Column("id_outlet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("id_depot", new TableInfo.Column("id_depot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("id_round_generated", new TableInfo.Column("id_round_generated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("id_selected_driver", new TableInfo.Column("id_selected_driver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundRealised.put("id_selected_vehicle", new TableInfo.Column("id_selected_vehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // All three references must cascade on delete. Changing one to another action in the
        // CREATE statement without changing it here fails validation on the next migrated open.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoundRealised = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysRoundRealised.add(new TableInfo.ForeignKey("selected_driver", "CASCADE", "NO ACTION", Arrays.asList("id_selected_driver"), Arrays.asList("id")));
        _foreignKeysRoundRealised.add(new TableInfo.ForeignKey("selected_vehicle", "CASCADE", "NO ACTION", Arrays.asList("id_selected_vehicle"), Arrays.asList("id")));
        _foreignKeysRoundRealised.add(new TableInfo.ForeignKey("round_generated", "CASCADE", "NO ACTION", Arrays.asList("id_round_generated"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRoundRealised = new HashSet<TableInfo.Index>(3);
        _indicesRoundRealised.add(new TableInfo.Index("index_round_realised_id_round_generated", false, Arrays.asList("id_round_generated"), Arrays.asList("ASC")));
        _indicesRoundRealised.add(new TableInfo.Index("index_round_realised_id_selected_driver", false, Arrays.asList("id_selected_driver"), Arrays.asList("ASC")));
        _indicesRoundRealised.add(new TableInfo.Index("index_round_realised_id_selected_vehicle", false, Arrays.asList("id_selected_vehicle"), Arrays.asList("ASC")));
        final TableInfo _infoRoundRealised = new TableInfo("round_realised", _columnsRoundRealised, _foreignKeysRoundRealised, _indicesRoundRealised);
        final TableInfo _existingRoundRealised = TableInfo.read(_db, "round_realised");
        if (! _infoRoundRealised.equals(_existingRoundRealised)) {
          return new RoomOpenHelper.ValidationResult(false, "round_realised(com.velmenia.dev.appmobile.data.database.entities.RoundRealised).\n"
                  + " Expected:\n" + _infoRoundRealised + "\n"
                  + " Found:\n" + _existingRoundRealised);
        }
        // selected_vehicle expects 12 columns, with no foreign keys and no indices. id, label and
        // is_sent are the only required values.
        final HashMap<String, TableInfo.Column> _columnsSelectedVehicle = new HashMap<String, TableInfo.Column>(12);
        _columnsSelectedVehicle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("license_plate", new TableInfo.Column("license_plate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("max_speed", new TableInfo.Column("max_speed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("axle_weight", new TableInfo.Column("axle_weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVehicle.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedVehicle = new TableInfo("selected_vehicle", _columnsSelectedVehicle, _foreignKeysSelectedVehicle, _indicesSelectedVehicle);
        final TableInfo _existingSelectedVehicle = TableInfo.read(_db, "selected_vehicle");
        if (! _infoSelectedVehicle.equals(_existingSelectedVehicle)) {
          return new RoomOpenHelper.ValidationResult(false, "selected_vehicle(com.velmenia.dev.appmobile.data.database.entities.SelectedVehicle).\n"
                  + " Expected:\n" + _infoSelectedVehicle + "\n"
                  + " Found:\n" + _existingSelectedVehicle);
        }
        // selected_driver expects 4 columns, all NOT NULL: id, both name parts and is_sent.
        final HashMap<String, TableInfo.Column> _columnsSelectedDriver = new HashMap<String, TableInfo.Column>(4);
        _columnsSelectedDriver.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedDriver.put("firstname", new TableInfo.Column("firstname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedDriver.put("lastname", new TableInfo.Column("lastname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedDriver.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedDriver = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedDriver = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedDriver = new TableInfo("selected_driver", _columnsSelectedDriver, _foreignKeysSelectedDriver, _indicesSelectedDriver);
        final TableInfo _existingSelectedDriver = TableInfo.read(_db, "selected_driver");
        if (! _infoSelectedDriver.equals(_existingSelectedDriver)) {
          return new RoomOpenHelper.ValidationResult(false, "selected_driver(com.velmenia.dev.appmobile.data.database.entities.SelectedDriver).\n"
                  + " Expected:\n" + _infoSelectedDriver + "\n"
                  + " Found:\n" + _existingSelectedDriver);
        }
        // container_realised expects 14 columns. Besides id, the NOT NULL ones are is_collected,
        // is_sent, id_container, id_producing_place_realised and the two media-sent flags.
        final HashMap<String, TableInfo.Column> _columnsContainerRealised = new HashMap<String, TableInfo.Column>(14);
        _columnsContainerRealised.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("volume", new TableInfo.Column("volume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("is_collected", new TableInfo.Column("is_collected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("id_container", new TableInfo.Column("id_container", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("picture_path", new TableInfo.Column("picture_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("signature_path", new TableInfo.Column("signature_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("entity_number", new TableInfo.Column("entity_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("id_producing_place_realised", new TableInfo.Column("id_producing_place_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("is_picture_sent", new TableInfo.Column("is_picture_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerRealised.put("is_signature_sent", new TableInfo.Column("is_signature_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContainerRealised = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysContainerRealised.add(new TableInfo.ForeignKey("producing_place_realised", "CASCADE", "NO ACTION", Arrays.asList("id_producing_place_realised"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContainerRealised = new HashSet<TableInfo.Index>(1);
        _indicesContainerRealised.add(new TableInfo.Index("index_container_realised_id_producing_place_realised", false, Arrays.asList("id_producing_place_realised"), Arrays.asList("ASC")));
        final TableInfo _infoContainerRealised = new TableInfo("container_realised", _columnsContainerRealised, _foreignKeysContainerRealised, _indicesContainerRealised);
        final TableInfo _existingContainerRealised = TableInfo.read(_db, "container_realised");
        if (! _infoContainerRealised.equals(_existingContainerRealised)) {
          return new RoomOpenHelper.ValidationResult(false, "container_realised(com.velmenia.dev.appmobile.data.database.entities.ContainerRealised).\n"
                  + " Expected:\n" + _infoContainerRealised + "\n"
                  + " Found:\n" + _existingContainerRealised);
        }
        // rotation_history expects 9 columns. Only date may be NULL.
        final HashMap<String, TableInfo.Column> _columnsRotationHistory = new HashMap<String, TableInfo.Column>(9);
        _columnsRotationHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotationHistory.put("id_container", new TableInfo.Column("id_container", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotationHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotationHistory.put("id_producing_place", new TableInfo.Column("id_producing_place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotationHistory.put("id_depot", new TableInfo.Column("id_depot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotationHistory.put("id_round_realisation", new TableInfo.Column("id_round_realisation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotationHistory.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotationHistory.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotationHistory.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRotationHistory = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRotationHistory.add(new TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", Arrays.asList("id_round_realisation"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRotationHistory = new HashSet<TableInfo.Index>(2);
        // A unique index lists its columns in order. Swapping id_container and id_producing_place
        // here would not match the CREATE statement, even though the pair of values it limits
        // would be the same.
        _indicesRotationHistory.add(new TableInfo.Index("index_rotation_history_id_container_id_producing_place", true, Arrays.asList("id_container", "id_producing_place"), Arrays.asList("ASC", "ASC")));
        _indicesRotationHistory.add(new TableInfo.Index("index_rotation_history_id_round_realisation", false, Arrays.asList("id_round_realisation"), Arrays.asList("ASC")));
        final TableInfo _infoRotationHistory = new TableInfo("rotation_history", _columnsRotationHistory, _foreignKeysRotationHistory, _indicesRotationHistory);
        final TableInfo _existingRotationHistory = TableInfo.read(_db, "rotation_history");
        if (! _infoRotationHistory.equals(_existingRotationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "rotation_history(com.velmenia.dev.appmobile.data.database.entities.RotationHistory).\n"
                  + " Expected:\n" + _infoRotationHistory + "\n"
                  + " Found:\n" + _existingRotationHistory);
        }
        // container_estimate expects 7 columns. Only volume is nullable.
        final HashMap<String, TableInfo.Column> _columnsContainerEstimate = new HashMap<String, TableInfo.Column>(7);
        _columnsContainerEstimate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerEstimate.put("volume", new TableInfo.Column("volume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerEstimate.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerEstimate.put("id_container", new TableInfo.Column("id_container", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerEstimate.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerEstimate.put("id_round_realisation", new TableInfo.Column("id_round_realisation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerEstimate.put("id_producing_place_realised", new TableInfo.Column("id_producing_place_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContainerEstimate = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysContainerEstimate.add(new TableInfo.ForeignKey("producing_place_realised", "CASCADE", "NO ACTION", Arrays.asList("id_producing_place_realised"), Arrays.asList("id")));
        _foreignKeysContainerEstimate.add(new TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", Arrays.asList("id_round_realisation"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContainerEstimate = new HashSet<TableInfo.Index>(3);
        // The unique flag is true here, so an index recreated without UNIQUE during a migration
        // would be reported as a mismatch.
        _indicesContainerEstimate.add(new TableInfo.Index("index_container_estimate_id_container", true, Arrays.asList("id_container"), Arrays.asList("ASC")));
        _indicesContainerEstimate.add(new TableInfo.Index("index_container_estimate_id_round_realisation", false, Arrays.asList("id_round_realisation"), Arrays.asList("ASC")));
        _indicesContainerEstimate.add(new TableInfo.Index("index_container_estimate_id_producing_place_realised", false, Arrays.asList("id_producing_place_realised"), Arrays.asList("ASC")));
        final TableInfo _infoContainerEstimate = new TableInfo("container_estimate", _columnsContainerEstimate, _foreignKeysContainerEstimate, _indicesContainerEstimate);
        final TableInfo _existingContainerEstimate = TableInfo.read(_db, "container_estimate");
        if (! _infoContainerEstimate.equals(_existingContainerEstimate)) {
          return new RoomOpenHelper.ValidationResult(false, "container_estimate(com.velmenia.dev.appmobile.data.database.entities.ContainerEstimate).\n"
                  + " Expected:\n" + _infoContainerEstimate + "\n"
                  + " Found:\n" + _existingContainerEstimate);
        }
        // event_created expects 16 columns and five indices: three unique composite ones and two
        // plain ones on the foreign-key columns.
        final HashMap<String, TableInfo.Column> _columnsEventCreated = new HashMap<String, TableInfo.Column>(16);
        _columnsEventCreated.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("id_event_definition", new TableInfo.Column("id_event_definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("id_driver", new TableInfo.Column("id_driver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("id_container", new TableInfo.Column("id_container", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("id_producing_place", new TableInfo.Column("id_producing_place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("id_producer", new TableInfo.Column("id_producer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("signature_path", new TableInfo.Column("signature_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("id_round_realisation", new TableInfo.Column("id_round_realisation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("is_picture_sent", new TableInfo.Column("is_picture_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCreated.put("is_signature_sent", new TableInfo.Column("is_signature_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventCreated = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysEventCreated.add(new TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", Arrays.asList("id_round_realisation"), Arrays.asList("id")));
        // The driver reference maps id_driver to selected_driver.id and cascades. id_driver's
        // nullable flag stays false at the column level.
        _foreignKeysEventCreated.add(new TableInfo.ForeignKey("selected_driver", "CASCADE", "NO ACTION", Arrays.asList("id_driver"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEventCreated = new HashSet<TableInfo.Index>(5);
        _indicesEventCreated.add(new TableInfo.Index("index_event_created_id_container_id_event_definition", true, Arrays.asList("id_container", "id_event_definition"), Arrays.asList("ASC", "ASC")));
        _indicesEventCreated.add(new TableInfo.Index("index_event_created_id_producing_place_id_event_definition", true, Arrays.asList("id_producing_place", "id_event_definition"), Arrays.asList("ASC", "ASC")));
        _indicesEventCreated.add(new TableInfo.Index("index_event_created_id_producer_id_event_definition", true, Arrays.asList("id_producer", "id_event_definition"), Arrays.asList("ASC", "ASC")));
        _indicesEventCreated.add(new TableInfo.Index("index_event_created_id_driver", false, Arrays.asList("id_driver"), Arrays.asList("ASC")));
        _indicesEventCreated.add(new TableInfo.Index("index_event_created_id_round_realisation", false, Arrays.asList("id_round_realisation"), Arrays.asList("ASC")));
        final TableInfo _infoEventCreated = new TableInfo("event_created", _columnsEventCreated, _foreignKeysEventCreated, _indicesEventCreated);
        final TableInfo _existingEventCreated = TableInfo.read(_db, "event_created");
        if (! _infoEventCreated.equals(_existingEventCreated)) {
          return new RoomOpenHelper.ValidationResult(false, "event_created(com.velmenia.dev.appmobile.data.database.entities.EventCreated).\n"
                  + " Expected:\n" + _infoEventCreated + "\n"
                  + " Found:\n" + _existingEventCreated);
        }
        // event_realised expects 12 columns, with a unique index on id_event and a plain one on
        // id_round_realisation.
        final HashMap<String, TableInfo.Column> _columnsEventRealised = new HashMap<String, TableInfo.Column>(12);
        _columnsEventRealised.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("is_validated", new TableInfo.Column("is_validated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("visited_date", new TableInfo.Column("visited_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("measured_volume", new TableInfo.Column("measured_volume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("picture_path", new TableInfo.Column("picture_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("signature_path", new TableInfo.Column("signature_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("id_event", new TableInfo.Column("id_event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("id_round_realisation", new TableInfo.Column("id_round_realisation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("is_picture_sent", new TableInfo.Column("is_picture_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventRealised.put("is_signature_sent", new TableInfo.Column("is_signature_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventRealised = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEventRealised.add(new TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", Arrays.asList("id_round_realisation"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEventRealised = new HashSet<TableInfo.Index>(2);
        _indicesEventRealised.add(new TableInfo.Index("index_event_realised_id_event", true, Arrays.asList("id_event"), Arrays.asList("ASC")));
        _indicesEventRealised.add(new TableInfo.Index("index_event_realised_id_round_realisation", false, Arrays.asList("id_round_realisation"), Arrays.asList("ASC")));
        final TableInfo _infoEventRealised = new TableInfo("event_realised", _columnsEventRealised, _foreignKeysEventRealised, _indicesEventRealised);
        final TableInfo _existingEventRealised = TableInfo.read(_db, "event_realised");
        if (! _infoEventRealised.equals(_existingEventRealised)) {
          return new RoomOpenHelper.ValidationResult(false, "event_realised(com.velmenia.dev.appmobile.data.database.entities.EventRealised).\n"
                  + " Expected:\n" + _infoEventRealised + "\n"
                  + " Found:\n" + _existingEventRealised);
        }
        // lap_outlet expects 12 columns. id_outlet is required but has no matching foreign key in
        // the set below.
        final HashMap<String, TableInfo.Column> _columnsLapOutlet = new HashMap<String, TableInfo.Column>(12);
        _columnsLapOutlet.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("ticket_num", new TableInfo.Column("ticket_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("signature_path", new TableInfo.Column("signature_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("picture_path", new TableInfo.Column("picture_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("id_outlet", new TableInfo.Column("id_outlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("id_round_realisation", new TableInfo.Column("id_round_realisation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("is_picture_sent", new TableInfo.Column("is_picture_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapOutlet.put("is_signature_sent", new TableInfo.Column("is_signature_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLapOutlet = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLapOutlet.add(new TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", Arrays.asList("id_round_realisation"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLapOutlet = new HashSet<TableInfo.Index>(1);
        _indicesLapOutlet.add(new TableInfo.Index("index_lap_outlet_id_round_realisation", false, Arrays.asList("id_round_realisation"), Arrays.asList("ASC")));
        final TableInfo _infoLapOutlet = new TableInfo("lap_outlet", _columnsLapOutlet, _foreignKeysLapOutlet, _indicesLapOutlet);
        final TableInfo _existingLapOutlet = TableInfo.read(_db, "lap_outlet");
        if (! _infoLapOutlet.equals(_existingLapOutlet)) {
          return new RoomOpenHelper.ValidationResult(false, "lap_outlet(com.velmenia.dev.appmobile.data.database.entities.LapOutlet).\n"
                  + " Expected:\n" + _infoLapOutlet + "\n"
                  + " Found:\n" + _existingLapOutlet);
        }
        // producing_place_realised expects 12 columns. id_round_realisation is declared nullable
        // here, unlike in the other per-round tables.
        final HashMap<String, TableInfo.Column> _columnsProducingPlaceRealised = new HashMap<String, TableInfo.Column>(12);
        _columnsProducingPlaceRealised.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("is_collected", new TableInfo.Column("is_collected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("signature_path", new TableInfo.Column("signature_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("picture_path", new TableInfo.Column("picture_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("id_producing_place", new TableInfo.Column("id_producing_place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("id_round_realisation", new TableInfo.Column("id_round_realisation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("is_picture_sent", new TableInfo.Column("is_picture_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("is_signature_sent", new TableInfo.Column("is_signature_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducingPlaceRealised.put("is_validated", new TableInfo.Column("is_validated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducingPlaceRealised = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProducingPlaceRealised.add(new TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", Arrays.asList("id_round_realisation"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProducingPlaceRealised = new HashSet<TableInfo.Index>(2);
        // This index must stay unique for the table to keep passing validation. Its uniqueness is
        // also what lets bsd_trackdechet reference the column.
        _indicesProducingPlaceRealised.add(new TableInfo.Index("index_producing_place_realised_id_producing_place", true, Arrays.asList("id_producing_place"), Arrays.asList("ASC")));
        _indicesProducingPlaceRealised.add(new TableInfo.Index("index_producing_place_realised_id_round_realisation", false, Arrays.asList("id_round_realisation"), Arrays.asList("ASC")));
        final TableInfo _infoProducingPlaceRealised = new TableInfo("producing_place_realised", _columnsProducingPlaceRealised, _foreignKeysProducingPlaceRealised, _indicesProducingPlaceRealised);
        final TableInfo _existingProducingPlaceRealised = TableInfo.read(_db, "producing_place_realised");
        if (! _infoProducingPlaceRealised.equals(_existingProducingPlaceRealised)) {
          return new RoomOpenHelper.ValidationResult(false, "producing_place_realised(com.velmenia.dev.appmobile.data.database.entities.ProducingPlaceRealised).\n"
                  + " Expected:\n" + _infoProducingPlaceRealised + "\n"
                  + " Found:\n" + _existingProducingPlaceRealised);
        }
        // segment_realised expects 8 columns. date_start and date_end are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsSegmentRealised = new HashMap<String, TableInfo.Column>(8);
        _columnsSegmentRealised.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegmentRealised.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegmentRealised.put("id_segment_request", new TableInfo.Column("id_segment_request", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegmentRealised.put("date_start", new TableInfo.Column("date_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegmentRealised.put("date_end", new TableInfo.Column("date_end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegmentRealised.put("is_collected", new TableInfo.Column("is_collected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegmentRealised.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegmentRealised.put("id_round_realisation", new TableInfo.Column("id_round_realisation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSegmentRealised = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSegmentRealised.add(new TableInfo.ForeignKey("round_realised", "CASCADE", "NO ACTION", Arrays.asList("id_round_realisation"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSegmentRealised = new HashSet<TableInfo.Index>(2);
        _indicesSegmentRealised.add(new TableInfo.Index("index_segment_realised_id_segment_request", true, Arrays.asList("id_segment_request"), Arrays.asList("ASC")));
        _indicesSegmentRealised.add(new TableInfo.Index("index_segment_realised_id_round_realisation", false, Arrays.asList("id_round_realisation"), Arrays.asList("ASC")));
        final TableInfo _infoSegmentRealised = new TableInfo("segment_realised", _columnsSegmentRealised, _foreignKeysSegmentRealised, _indicesSegmentRealised);
        final TableInfo _existingSegmentRealised = TableInfo.read(_db, "segment_realised");
        if (! _infoSegmentRealised.equals(_existingSegmentRealised)) {
          return new RoomOpenHelper.ValidationResult(false, "segment_realised(com.velmenia.dev.appmobile.data.database.entities.SegmentRealised).\n"
                  + " Expected:\n" + _infoSegmentRealised + "\n"
                  + " Found:\n" + _existingSegmentRealised);
        }
        // container_created expects 8 columns. serial_number is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsContainerCreated = new HashMap<String, TableInfo.Column>(8);
        _columnsContainerCreated.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerCreated.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerCreated.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerCreated.put("container_definition_label", new TableInfo.Column("container_definition_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerCreated.put("stream_label", new TableInfo.Column("stream_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerCreated.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerCreated.put("id_producing_place_realised", new TableInfo.Column("id_producing_place_realised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerCreated.put("id_producing_place", new TableInfo.Column("id_producing_place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContainerCreated = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysContainerCreated.add(new TableInfo.ForeignKey("producing_place_realised", "CASCADE", "NO ACTION", Arrays.asList("id_producing_place_realised"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContainerCreated = new HashSet<TableInfo.Index>(2);
        _indicesContainerCreated.add(new TableInfo.Index("index_container_created_serial_number", true, Arrays.asList("serial_number"), Arrays.asList("ASC")));
        _indicesContainerCreated.add(new TableInfo.Index("index_container_created_id_producing_place_realised", false, Arrays.asList("id_producing_place_realised"), Arrays.asList("ASC")));
        final TableInfo _infoContainerCreated = new TableInfo("container_created", _columnsContainerCreated, _foreignKeysContainerCreated, _indicesContainerCreated);
        final TableInfo _existingContainerCreated = TableInfo.read(_db, "container_created");
        if (! _infoContainerCreated.equals(_existingContainerCreated)) {
          return new RoomOpenHelper.ValidationResult(false, "container_created(com.velmenia.dev.appmobile.data.database.entities.ContainerCreated).\n"
                  + " Expected:\n" + _infoContainerCreated + "\n"
                  + " Found:\n" + _existingContainerCreated);
        }
        // bsd_trackdechet expects 3 columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBsdTrackdechet = new HashMap<String, TableInfo.Column>(3);
        _columnsBsdTrackdechet.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBsdTrackdechet.put("is_signed", new TableInfo.Column("is_signed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBsdTrackdechet.put("id_producing_place", new TableInfo.Column("id_producing_place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBsdTrackdechet = new HashSet<TableInfo.ForeignKey>(1);
        // Unlike every other key here, the referenced column is id_producing_place rather than id,
        // matching the CREATE statement.
        _foreignKeysBsdTrackdechet.add(new TableInfo.ForeignKey("producing_place_realised", "CASCADE", "NO ACTION", Arrays.asList("id_producing_place"), Arrays.asList("id_producing_place")));
        final HashSet<TableInfo.Index> _indicesBsdTrackdechet = new HashSet<TableInfo.Index>(1);
        _indicesBsdTrackdechet.add(new TableInfo.Index("index_bsd_trackdechet_id_producing_place", false, Arrays.asList("id_producing_place"), Arrays.asList("ASC")));
        final TableInfo _infoBsdTrackdechet = new TableInfo("bsd_trackdechet", _columnsBsdTrackdechet, _foreignKeysBsdTrackdechet, _indicesBsdTrackdechet);
        final TableInfo _existingBsdTrackdechet = TableInfo.read(_db, "bsd_trackdechet");
        if (! _infoBsdTrackdechet.equals(_existingBsdTrackdechet)) {
          return new RoomOpenHelper.ValidationResult(false, "bsd_trackdechet(com.velmenia.dev.appmobile.data.database.entities.BsdTrackDechet).\n"
                  + " Expected:\n" + _infoBsdTrackdechet + "\n"
                  + " Found:\n" + _existingBsdTrackdechet);
        }
        // driver expects only id, firstname and lastname, all required, and no keys or indices.
        final HashMap<String, TableInfo.Column> _columnsDriver = new HashMap<String, TableInfo.Column>(3);
        _columnsDriver.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("firstname", new TableInfo.Column("firstname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("lastname", new TableInfo.Column("lastname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriver = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriver = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriver = new TableInfo("driver", _columnsDriver, _foreignKeysDriver, _indicesDriver);
        final TableInfo _existingDriver = TableInfo.read(_db, "driver");
        if (! _infoDriver.equals(_existingDriver)) {
          return new RoomOpenHelper.ValidationResult(false, "driver(com.velmenia.dev.appmobile.data.database.entities.Driver).\n"
                  + " Expected:\n" + _infoDriver + "\n"
                  + " Found:\n" + _existingDriver);
        }
        // vehicle expects 11 columns. It is selected_vehicle without is_sent.
        final HashMap<String, TableInfo.Column> _columnsVehicle = new HashMap<String, TableInfo.Column>(11);
        _columnsVehicle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("license_plate", new TableInfo.Column("license_plate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("max_speed", new TableInfo.Column("max_speed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("axle_weight", new TableInfo.Column("axle_weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicle = new TableInfo("vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
        final TableInfo _existingVehicle = TableInfo.read(_db, "vehicle");
        if (! _infoVehicle.equals(_existingVehicle)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle(com.velmenia.dev.appmobile.data.database.entities.Vehicle).\n"
                  + " Expected:\n" + _infoVehicle + "\n"
                  + " Found:\n" + _existingVehicle);
        }
        // contact expects 4 columns. Every column except id may be NULL.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(4);
        _columnsContact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "contact");
        if (! _infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "contact(com.velmenia.dev.appmobile.data.database.entities.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // client expects an INTEGER primary key. A TEXT id in the live table would fail validation
        // here.
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(5);
        _columnsClient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("client_name", new TableInfo.Column("client_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("collect_measure_unit", new TableInfo.Column("collect_measure_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("tablet_name", new TableInfo.Column("tablet_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("go_to_next_automatic", new TableInfo.Column("go_to_next_automatic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "client");
        if (! _infoClient.equals(_existingClient)) {
          return new RoomOpenHelper.ValidationResult(false, "client(com.velmenia.dev.appmobile.data.database.entities.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        // producer_producing_place_asso lists id last, with primary-key position 1. The map is
        // keyed by name, so the insertion order does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsProducerProducingPlaceAsso = new HashMap<String, TableInfo.Column>(3);
        _columnsProducerProducingPlaceAsso.put("id_contact", new TableInfo.Column("id_contact", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducerProducingPlaceAsso.put("id_producing_place", new TableInfo.Column("id_producing_place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducerProducingPlaceAsso.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducerProducingPlaceAsso = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysProducerProducingPlaceAsso.add(new TableInfo.ForeignKey("contact", "CASCADE", "NO ACTION", Arrays.asList("id_contact"), Arrays.asList("id")));
        // The reference to producing_place_realised is "NO ACTION" for both delete and update.
        // This is the only reference from this table that does not cascade.
        _foreignKeysProducerProducingPlaceAsso.add(new TableInfo.ForeignKey("producing_place_realised", "NO ACTION", "NO ACTION", Arrays.asList("id_producing_place"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProducerProducingPlaceAsso = new HashSet<TableInfo.Index>(2);
        _indicesProducerProducingPlaceAsso.add(new TableInfo.Index("index_producer_producing_place_asso_id_contact", false, Arrays.asList("id_contact"), Arrays.asList("ASC")));
        _indicesProducerProducingPlaceAsso.add(new TableInfo.Index("index_producer_producing_place_asso_id_producing_place", false, Arrays.asList("id_producing_place"), Arrays.asList("ASC")));
        final TableInfo _infoProducerProducingPlaceAsso = new TableInfo("producer_producing_place_asso", _columnsProducerProducingPlaceAsso, _foreignKeysProducerProducingPlaceAsso, _indicesProducerProducingPlaceAsso);
        final TableInfo _existingProducerProducingPlaceAsso = TableInfo.read(_db, "producer_producing_place_asso");
        if (! _infoProducerProducingPlaceAsso.equals(_existingProducerProducingPlaceAsso)) {
          return new RoomOpenHelper.ValidationResult(false, "producer_producing_place_asso(com.velmenia.dev.appmobile.data.database.entities.ProducerProducingPlaceAsso).\n"
                  + " Expected:\n" + _infoProducerProducingPlaceAsso + "\n"
                  + " Found:\n" + _existingProducerProducingPlaceAsso);
        }
        final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(4);
        _columnsAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachment = new TableInfo("attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final TableInfo _existingAttachment = TableInfo.read(_db, "attachment");
        if (! _infoAttachment.equals(_existingAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "attachment(com.velmenia.dev.appmobile.data.database.entities.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsEventAttachment = new HashMap<String, TableInfo.Column>(5);
        _columnsEventAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAttachment.put("id_event", new TableInfo.Column("id_event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAttachment.put("id_attachment", new TableInfo.Column("id_attachment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAttachment.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAttachment.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventAttachment = new HashSet<TableInfo.ForeignKey>(2);
        // event_attachment expects both references with NO ACTION on delete and update.
        _foreignKeysEventAttachment.add(new TableInfo.ForeignKey("event_created", "NO ACTION", "NO ACTION", Arrays.asList("id_event"), Arrays.asList("id")));
        _foreignKeysEventAttachment.add(new TableInfo.ForeignKey("attachment", "NO ACTION", "NO ACTION", Arrays.asList("id_attachment"), Arrays.asList("id")));
        // Zero indices are expected: the live table must have no index on id_event or
        // id_attachment, or validation fails.
        final HashSet<TableInfo.Index> _indicesEventAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventAttachment = new TableInfo("event_attachment", _columnsEventAttachment, _foreignKeysEventAttachment, _indicesEventAttachment);
        final TableInfo _existingEventAttachment = TableInfo.read(_db, "event_attachment");
        if (! _infoEventAttachment.equals(_existingEventAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "event_attachment(com.velmenia.dev.appmobile.data.database.entities.EventAttachmentAsso).\n"
                  + " Expected:\n" + _infoEventAttachment + "\n"
                  + " Found:\n" + _existingEventAttachment);
        }
        // outlet expects 5 columns. lat and lon are required reals.
        final HashMap<String, TableInfo.Column> _columnsOutlet = new HashMap<String, TableInfo.Column>(5);
        _columnsOutlet.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlet.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlet.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlet.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlet.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutlet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutlet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutlet = new TableInfo("outlet", _columnsOutlet, _foreignKeysOutlet, _indicesOutlet);
        final TableInfo _existingOutlet = TableInfo.read(_db, "outlet");
        if (! _infoOutlet.equals(_existingOutlet)) {
          return new RoomOpenHelper.ValidationResult(false, "outlet(com.velmenia.dev.appmobile.data.database.entities.Outlet).\n"
                  + " Expected:\n" + _infoOutlet + "\n"
                  + " Found:\n" + _existingOutlet);
        }
        // Reached only when all 23 tables match. The null message is ignored for a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5417654499671bbd2c6eb8167ff6896e", "efa973d136be0f50139f2e1c5aeaf3ac");
    // Uses the file name from the configuration. A null name, which Room uses for in-memory
    // databases, is passed through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the SQLite implementation can be swapped
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes DAO observers can be notified about. A table left out of this
  // list is still usable, but queries observing it would never be refreshed.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views are declared, so each name in the
    // list below is watched as a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 23 names repeat the CREATE statements in the same order. They must stay in sync with
    // createAllTables for observers of a new table to work.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "round_generated","vehicle_position","round_realised","selected_vehicle","selected_driver","container_realised","rotation_history","container_estimate","event_created","event_realised","lap_outlet","producing_place_realised","segment_realised","container_created","bsd_trackdechet","driver","vehicle","contact","client","producer_producing_place_asso","attachment","event_attachment","outlet");
  }

  // Deletes all rows from every entity table but keeps the schema, then checkpoints and compacts
  // the file. The whole DELETE sequence commits or rolls back as one unit.
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the builder allowed main-thread queries, because
    // the deletes and the VACUUM touch the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the base class's transaction methods instead of the raw connection, so invalidation
      // tracking sees the changes as one batch.
      super.beginTransaction();
      // Defers foreign-key checks to commit, so a row may be deleted before its children. By
      // commit every table is empty, so no violation remains. Without it, the NO ACTION references
      // from event_attachment and producer_producing_place_asso could fail mid-sequence.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deletes tables in the tracker's order. Cascades still fire during the sequence, and the
      // later DELETEs on child tables then find fewer or no rows.
      _db.execSQL("DELETE FROM `round_generated`");
      _db.execSQL("DELETE FROM `vehicle_position`");
      _db.execSQL("DELETE FROM `round_realised`");
      _db.execSQL("DELETE FROM `selected_vehicle`");
      _db.execSQL("DELETE FROM `selected_driver`");
      _db.execSQL("DELETE FROM `container_realised`");
      _db.execSQL("DELETE FROM `rotation_history`");
      _db.execSQL("DELETE FROM `container_estimate`");
      _db.execSQL("DELETE FROM `event_created`");
      _db.execSQL("DELETE FROM `event_realised`");
      _db.execSQL("DELETE FROM `lap_outlet`");
      _db.execSQL("DELETE FROM `producing_place_realised`");
      _db.execSQL("DELETE FROM `segment_realised`");
      _db.execSQL("DELETE FROM `container_created`");
      _db.execSQL("DELETE FROM `bsd_trackdechet`");
      _db.execSQL("DELETE FROM `driver`");
      _db.execSQL("DELETE FROM `vehicle`");
      _db.execSQL("DELETE FROM `contact`");
      _db.execSQL("DELETE FROM `client`");
      _db.execSQL("DELETE FROM `producer_producing_place_asso`");
      // event_attachment is emptied before attachment, the reverse of their order in
      // createAllTables, so the link rows are gone before the attachments they reference.
      _db.execSQL("DELETE FROM `event_attachment`");
      _db.execSQL("DELETE FROM `attachment`");
      _db.execSQL("DELETE FROM `outlet`");
      // Only reached when every DELETE succeeded. If one throws, endTransaction below rolls back
      // and all rows stay in place.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is never left open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this call sits inside an outer transaction,
      // the file is not compacted and the rows are only deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room checks this
  // against the converters supplied to the builder when the database is set up.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry asks the matching DAO implementation for its own list, so a DAO that adds a
    // converter needs no change here.
    _typeConvertersMap.put(RoundGeneratedDAO.class, RoundGeneratedDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehiclePositionDAO.class, VehiclePositionDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoundRealisedDAO.class, RoundRealisedDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SegmentRealisedDAO.class, SegmentRealisedDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SelectedDriverDAO.class, SelectedDriverDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SelectedVehicleDAO.class, SelectedVehicleDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProducingPlaceRealisedDAO.class, ProducingPlaceRealisedDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LapOutletDAO.class, LapOutletDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContainerCreatedDAO.class, ContainerCreatedDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContainerEstimateDAO.class, ContainerEstimateDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContainerRealisedDAO.class, ContainerRealisedDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RotationHistoryDAO.class, RotationHistoryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventCreatedDAO.class, EventCreatedDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventRealisedDAO.class, EventRealisedDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDAO.class, VehicleDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DriverDAO.class, DriverDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BsdTrackDechetDAO.class, BsdTrackDechetDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDAO.class, ContactDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClientDAO.class, ClientDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProducerProducingPlaceAssoDAO.class, ProducerProducingPlaceAssoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDAO.class, AttachmentDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventAttachmentAssoDAO.class, EventAttachmentAssoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OutletDAO.class, OutletDAO_Impl.getRequiredConverters());
    // The map holds one entry per DAO, 23 in all, matching the 23 getters below.
    return _typeConvertersMap;
  }

  // No auto-migration specs are used, so the builder needs none supplied for this database.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so version changes rely only on migrations added through the builder,
  // or on the destructive path via dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Lazily builds the round_generated DAO. The unlocked null check makes later calls cost only one
  // volatile read. The locked re-check stops two threads that both saw null from building two
  // instances.
  @Override
  public RoundGeneratedDAO roundGeneratedDao() {
    if (_roundGeneratedDAO != null) {
      return _roundGeneratedDAO;
    } else {
      // Every getter locks the same monitor, this database object. First calls for different DAOs
      // made at the same time therefore run one after another.
      synchronized(this) {
        if(_roundGeneratedDAO == null) {
          // The implementation is given this database, and every DAO built here shares the one
          // open helper and invalidation tracker.
          _roundGeneratedDAO = new RoundGeneratedDAO_Impl(this);
        }
        // Returns from inside the lock, so the caller gets the instance written or confirmed while
        // the lock was held.
        return _roundGeneratedDAO;
      }
    }
  }

  // Same lazy pattern. The first call creates the VehiclePositionDAO implementation, and every
  // later call returns that same instance.
  @Override
  public VehiclePositionDAO vehiclePositionDao() {
    if (_vehiclePositionDAO != null) {
      return _vehiclePositionDAO;
    } else {
      synchronized(this) {
        if(_vehiclePositionDAO == null) {
          _vehiclePositionDAO = new VehiclePositionDAO_Impl(this);
        }
        return _vehiclePositionDAO;
      }
    }
  }

  // First call builds the RoundRealisedDAO implementation under the shared lock. Later calls skip
  // the lock once the field is non-null.
  @Override
  public RoundRealisedDAO roundRealisedDao() {
    if (_roundRealisedDAO != null) {
      return _roundRealisedDAO;
    } else {
      synchronized(this) {
        if(_roundRealisedDAO == null) {
          _roundRealisedDAO = new RoundRealisedDAO_Impl(this);
        }
        return _roundRealisedDAO;
      }
    }
  }

  // Returns the single SegmentRealisedDAO instance for this database, creating it on first use.
  @Override
  public SegmentRealisedDAO segmentRealisedDao() {
    if (_segmentRealisedDAO != null) {
      return _segmentRealisedDAO;
    } else {
      synchronized(this) {
        if(_segmentRealisedDAO == null) {
          _segmentRealisedDAO = new SegmentRealisedDAO_Impl(this);
        }
        return _segmentRealisedDAO;
      }
    }
  }

  // Lazy accessor for SelectedDriverDAO. A second thread blocked on the lock finds the field
  // already set and returns it.
  @Override
  public SelectedDriverDAO selectedDriverDao() {
    if (_selectedDriverDAO != null) {
      return _selectedDriverDAO;
    } else {
      synchronized(this) {
        if(_selectedDriverDAO == null) {
          _selectedDriverDAO = new SelectedDriverDAO_Impl(this);
        }
        return _selectedDriverDAO;
      }
    }
  }

  // Creates the SelectedVehicleDAO implementation once, then keeps returning the cached field.
  @Override
  public SelectedVehicleDAO selectedVehicleDao() {
    if (_selectedVehicleDAO != null) {
      return _selectedVehicleDAO;
    } else {
      synchronized(this) {
        if(_selectedVehicleDAO == null) {
          _selectedVehicleDAO = new SelectedVehicleDAO_Impl(this);
        }
        return _selectedVehicleDAO;
      }
    }
  }

  // Returns the cached ProducingPlaceRealisedDAO. The null check inside the lock decides whether
  // this call constructs it.
  @Override
  public ProducingPlaceRealisedDAO producingPlaceRealisedDao() {
    if (_producingPlaceRealisedDAO != null) {
      return _producingPlaceRealisedDAO;
    } else {
      synchronized(this) {
        if(_producingPlaceRealisedDAO == null) {
          _producingPlaceRealisedDAO = new ProducingPlaceRealisedDAO_Impl(this);
        }
        return _producingPlaceRealisedDAO;
      }
    }
  }

  // LapOutletDAO is built on first request and shared by all later callers of this database
  // object.
  @Override
  public LapOutletDAO lapOutletDao() {
    if (_lapOutletDAO != null) {
      return _lapOutletDAO;
    } else {
      synchronized(this) {
        if(_lapOutletDAO == null) {
          _lapOutletDAO = new LapOutletDAO_Impl(this);
        }
        return _lapOutletDAO;
      }
    }
  }

  // Same double-checked construction for ContainerCreatedDAO. The volatile field makes the
  // published instance visible to other threads.
  @Override
  public ContainerCreatedDAO containerCreatedDao() {
    if (_containerCreatedDAO != null) {
      return _containerCreatedDAO;
    } else {
      synchronized(this) {
        if(_containerCreatedDAO == null) {
          _containerCreatedDAO = new ContainerCreatedDAO_Impl(this);
        }
        return _containerCreatedDAO;
      }
    }
  }

  // Returns the one ContainerEstimateDAO tied to this database, building it only if the field is
  // still null.
  @Override
  public ContainerEstimateDAO containerEstimateDao() {
    if (_containerEstimateDAO != null) {
      return _containerEstimateDAO;
    } else {
      synchronized(this) {
        if(_containerEstimateDAO == null) {
          _containerEstimateDAO = new ContainerEstimateDAO_Impl(this);
        }
        return _containerEstimateDAO;
      }
    }
  }

  // First use builds the ContainerRealisedDAO implementation. Concurrent first uses wait on the
  // shared monitor.
  @Override
  public ContainerRealisedDAO containerRealisedDao() {
    if (_containerRealisedDAO != null) {
      return _containerRealisedDAO;
    } else {
      synchronized(this) {
        if(_containerRealisedDAO == null) {
          _containerRealisedDAO = new ContainerRealisedDAO_Impl(this);
        }
        return _containerRealisedDAO;
      }
    }
  }

  // Caches RotationHistoryDAO in its volatile field after the first locked construction.
  @Override
  public RotationHistoryDAO rotationHistoryDao() {
    if (_rotationHistoryDAO != null) {
      return _rotationHistoryDAO;
    } else {
      synchronized(this) {
        if(_rotationHistoryDAO == null) {
          _rotationHistoryDAO = new RotationHistoryDAO_Impl(this);
        }
        return _rotationHistoryDAO;
      }
    }
  }

  // Builds EventCreatedDAO lazily. No call builds more than one instance, because construction
  // happens only after the re-check under the lock.
  @Override
  public EventCreatedDAO eventCreatedDao() {
    if (_eventCreatedDAO != null) {
      return _eventCreatedDAO;
    } else {
      synchronized(this) {
        if(_eventCreatedDAO == null) {
          _eventCreatedDAO = new EventCreatedDAO_Impl(this);
        }
        return _eventCreatedDAO;
      }
    }
  }

  // Returns the single EventRealisedDAO, creating it under the database-wide lock on first
  // request.
  @Override
  public EventRealisedDAO eventRealisedDao() {
    if (_eventRealisedDAO != null) {
      return _eventRealisedDAO;
    } else {
      synchronized(this) {
        if(_eventRealisedDAO == null) {
          _eventRealisedDAO = new EventRealisedDAO_Impl(this);
        }
        return _eventRealisedDAO;
      }
    }
  }

  // VehicleDAO follows the same pattern: an unlocked fast path, then a locked re-check and
  // construction.
  @Override
  public VehicleDAO vehicleDao() {
    if (_vehicleDAO != null) {
      return _vehicleDAO;
    } else {
      synchronized(this) {
        if(_vehicleDAO == null) {
          _vehicleDAO = new VehicleDAO_Impl(this);
        }
        return _vehicleDAO;
      }
    }
  }

  // Lazily creates the DriverDAO implementation and returns the same instance on every later call.
  @Override
  public DriverDAO driverDao() {
    if (_driverDAO != null) {
      return _driverDAO;
    } else {
      synchronized(this) {
        if(_driverDAO == null) {
          _driverDAO = new DriverDAO_Impl(this);
        }
        return _driverDAO;
      }
    }
  }

  // BsdTrackDechetDAO is constructed on first call and cached for the lifetime of this object.
  @Override
  public BsdTrackDechetDAO bsdTrackDechetDao() {
    if (_bsdTrackDechetDAO != null) {
      return _bsdTrackDechetDAO;
    } else {
      synchronized(this) {
        if(_bsdTrackDechetDAO == null) {
          _bsdTrackDechetDAO = new BsdTrackDechetDAO_Impl(this);
        }
        return _bsdTrackDechetDAO;
      }
    }
  }

  // Returns the cached ContactDAO, or builds it while holding the lock if no thread has yet.
  @Override
  public ContactDAO contactDao() {
    if (_contactDAO != null) {
      return _contactDAO;
    } else {
      synchronized(this) {
        if(_contactDAO == null) {
          _contactDAO = new ContactDAO_Impl(this);
        }
        return _contactDAO;
      }
    }
  }

  // ClientDAO is created once under the shared monitor. Later calls return the volatile field
  // without locking.
  @Override
  public ClientDAO clientDao() {
    if (_clientDAO != null) {
      return _clientDAO;
    } else {
      synchronized(this) {
        if(_clientDAO == null) {
          _clientDAO = new ClientDAO_Impl(this);
        }
        return _clientDAO;
      }
    }
  }

  // Lazy accessor for ProducerProducingPlaceAssoDAO with the same locked re-check as the other
  // getters.
  @Override
  public ProducerProducingPlaceAssoDAO producerProducingPlaceAssoDao() {
    if (_producerProducingPlaceAssoDAO != null) {
      return _producerProducingPlaceAssoDAO;
    } else {
      synchronized(this) {
        if(_producerProducingPlaceAssoDAO == null) {
          _producerProducingPlaceAssoDAO = new ProducerProducingPlaceAssoDAO_Impl(this);
        }
        return _producerProducingPlaceAssoDAO;
      }
    }
  }

  // Builds AttachmentDAO on first call. Afterwards the field is never reassigned, so all callers
  // share one instance.
  @Override
  public AttachmentDAO attachmentDao() {
    if (_attachmentDAO != null) {
      return _attachmentDAO;
    } else {
      synchronized(this) {
        if(_attachmentDAO == null) {
          _attachmentDAO = new AttachmentDAO_Impl(this);
        }
        return _attachmentDAO;
      }
    }
  }

  // Returns the single EventAttachmentAssoDAO, constructed under the shared lock when the field is
  // still null.
  @Override
  public EventAttachmentAssoDAO eventAttachmentAssoDao() {
    if (_eventAttachmentAssoDAO != null) {
      return _eventAttachmentAssoDAO;
    } else {
      synchronized(this) {
        if(_eventAttachmentAssoDAO == null) {
          _eventAttachmentAssoDAO = new EventAttachmentAssoDAO_Impl(this);
        }
        return _eventAttachmentAssoDAO;
      }
    }
  }

  // Last of the 23 getters. OutletDAO is built on first use and reused afterwards.
  @Override
  public OutletDAO outletDao() {
    if (_outletDAO != null) {
      return _outletDAO;
    } else {
      synchronized(this) {
        if(_outletDAO == null) {
          _outletDAO = new OutletDAO_Impl(this);
        }
        return _outletDAO;
      }
    }
  }
}

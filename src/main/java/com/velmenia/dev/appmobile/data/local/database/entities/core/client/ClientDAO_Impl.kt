package com.velmenia.dev.appmobile.data.local.database.entities.core.client

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.`data`.local.database.converters.BboxConverter
import com.velmenia.dev.appmobile.`data`.local.database.converters.EbicsCoreApiConfigConverter
import com.velmenia.dev.appmobile.`data`.local.database.converters.RS232ConfigConverter
import com.velmenia.dev.appmobile.`data`.local.models.Bbox
import com.velmenia.dev.appmobile.`data`.local.models.EbicsCoreApiConfig
import com.velmenia.dev.appmobile.`data`.local.models.RS232Config

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class ClientDAO_Impl(
  __db: RoomDatabase,
) : ClientDAO {
  private val __db: RoomDatabase

  private val __ebicsCoreApiConfigConverter: EbicsCoreApiConfigConverter = EbicsCoreApiConfigConverter()

  private val __bboxConverter: BboxConverter = BboxConverter()

  private val __rS232ConfigConverter: RS232ConfigConverter = RS232ConfigConverter()

  private val __upsertAdapterOfClient: EntityUpsertAdapter<Client>

  init {
    this.__db = __db
    this.__upsertAdapterOfClient = EntityUpsertAdapter<Client>(object : EntityInsertAdapter<Client>() {
      protected override fun createQuery(): String =
          "INSERT INTO `client` (`id`,`client_name`,`tablet_name`,`go_to_next_automatic`,`is_live_message_enabled`,`should_skip_vehicle_selection_when_associated`,`default_entity_number`,`default_filling_rate`,`default_weight_kg`,`auto_collect`,`auto_visit_when_not_in_order`,`id_vehicle`,`new_producing_place_dialog_enabled`,`ebics_core_api_config`,`start_with_maps_enabled`,`inactivity_duration_min`,`session_replay_enabled`,`required_picture_for_producing_place_validation_enabled`,`operator_selection_enabled`,`route_part_menu_nav_bar_enabled`,`maneuvers_enabled`,`new_validation_screen_enabled`,`reroute_on_deviating_towards_segment_enabled`,`distance_to_load_municipal_meters`,`min_distance_until_end_to_complete_loaded_route`,`brilabex_directional_arrows_show_distance_meters`,`location_provider_interval_milliseconds`,`segment_start_deviation_right_distance_meters`,`segment_start_deviation_forward_distance_meters`,`bbox`,`rs232_config`,`id_cancellation_event_definition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Client) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.clientName)
        statement.bindText(3, entity.tabletName)
        val _tmp: Int = if (entity.goToNextAutomatic) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isLiveMessageEnabled) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.shouldSkipVehicleSelectionWhenAssociated) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmpDefaultEntityNumber: Int? = entity.defaultEntityNumber
        if (_tmpDefaultEntityNumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDefaultEntityNumber.toLong())
        }
        val _tmpDefaultFillingRate: Double? = entity.defaultFillingRate
        if (_tmpDefaultFillingRate == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpDefaultFillingRate)
        }
        val _tmpDefaultWeightKg: Double? = entity.defaultWeightKg
        if (_tmpDefaultWeightKg == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpDefaultWeightKg)
        }
        val _tmp_3: Int = if (entity.autoCollect) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.autoVisitWhenNotInOrder) 1 else 0
        statement.bindLong(11, _tmp_4.toLong())
        val _tmpIdVehicle: String? = entity.idVehicle
        if (_tmpIdVehicle == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdVehicle)
        }
        val _tmp_5: Int = if (entity.newProducingPlaceDialogEnabled) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
        val _tmp_6: EbicsCoreApiConfig? = entity.ebicsCoreApiConfig
        val _tmp_7: String? = if (_tmp_6 == null) null else __ebicsCoreApiConfigConverter.fromModel(_tmp_6)
        if (_tmp_7 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_7)
        }
        val _tmp_8: Int = if (entity.startWithMapsEnabled) 1 else 0
        statement.bindLong(15, _tmp_8.toLong())
        val _tmpInactivityDurationMin: Int? = entity.inactivityDurationMin
        if (_tmpInactivityDurationMin == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpInactivityDurationMin.toLong())
        }
        val _tmp_9: Int = if (entity.sessionReplayEnabled) 1 else 0
        statement.bindLong(17, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.requiredPictureForProducingPlaceValidationEnabled) 1 else
            0
        statement.bindLong(18, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.operatorSelectionEnabled) 1 else 0
        statement.bindLong(19, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.routePartMenuNavBarEnabled) 1 else 0
        statement.bindLong(20, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.maneuversEnabled) 1 else 0
        statement.bindLong(21, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.newValidationScreenEnabled) 1 else 0
        statement.bindLong(22, _tmp_14.toLong())
        val _tmp_15: Int = if (entity.rerouteOnDeviatingTowardsSegmentEnabled) 1 else 0
        statement.bindLong(23, _tmp_15.toLong())
        statement.bindLong(24, entity.distanceToLoadMunicipalMeters.toLong())
        statement.bindLong(25, entity.minDistanceUntilEndToCompleteLoadedRoute.toLong())
        val _tmpBrilabexDirectionalArrowsShowDistanceMeters: Int? =
            entity.brilabexDirectionalArrowsShowDistanceMeters
        if (_tmpBrilabexDirectionalArrowsShowDistanceMeters == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpBrilabexDirectionalArrowsShowDistanceMeters.toLong())
        }
        statement.bindLong(27, entity.locationProviderIntervalMilliseconds.toLong())
        statement.bindLong(28, entity.segmentStartDeviationRightDistanceMeters.toLong())
        statement.bindLong(29, entity.segmentStartDeviationForwardDistanceMeters.toLong())
        statement.bindText(30, __bboxConverter.fromModel(entity.bbox))
        val _tmp_16: RS232Config? = entity.rs232Config
        val _tmp_17: String? = if (_tmp_16 == null) null else __rS232ConfigConverter.fromModel(_tmp_16)
        if (_tmp_17 == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmp_17)
        }
        val _tmpIdCancellationEventDefinition: String? = entity.idCancellationEventDefinition
        if (_tmpIdCancellationEventDefinition == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpIdCancellationEventDefinition)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Client>() {
      protected override fun createQuery(): String =
          "UPDATE `client` SET `id` = ?,`client_name` = ?,`tablet_name` = ?,`go_to_next_automatic` = ?,`is_live_message_enabled` = ?,`should_skip_vehicle_selection_when_associated` = ?,`default_entity_number` = ?,`default_filling_rate` = ?,`default_weight_kg` = ?,`auto_collect` = ?,`auto_visit_when_not_in_order` = ?,`id_vehicle` = ?,`new_producing_place_dialog_enabled` = ?,`ebics_core_api_config` = ?,`start_with_maps_enabled` = ?,`inactivity_duration_min` = ?,`session_replay_enabled` = ?,`required_picture_for_producing_place_validation_enabled` = ?,`operator_selection_enabled` = ?,`route_part_menu_nav_bar_enabled` = ?,`maneuvers_enabled` = ?,`new_validation_screen_enabled` = ?,`reroute_on_deviating_towards_segment_enabled` = ?,`distance_to_load_municipal_meters` = ?,`min_distance_until_end_to_complete_loaded_route` = ?,`brilabex_directional_arrows_show_distance_meters` = ?,`location_provider_interval_milliseconds` = ?,`segment_start_deviation_right_distance_meters` = ?,`segment_start_deviation_forward_distance_meters` = ?,`bbox` = ?,`rs232_config` = ?,`id_cancellation_event_definition` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Client) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.clientName)
        statement.bindText(3, entity.tabletName)
        val _tmp: Int = if (entity.goToNextAutomatic) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isLiveMessageEnabled) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.shouldSkipVehicleSelectionWhenAssociated) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmpDefaultEntityNumber: Int? = entity.defaultEntityNumber
        if (_tmpDefaultEntityNumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDefaultEntityNumber.toLong())
        }
        val _tmpDefaultFillingRate: Double? = entity.defaultFillingRate
        if (_tmpDefaultFillingRate == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpDefaultFillingRate)
        }
        val _tmpDefaultWeightKg: Double? = entity.defaultWeightKg
        if (_tmpDefaultWeightKg == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpDefaultWeightKg)
        }
        val _tmp_3: Int = if (entity.autoCollect) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.autoVisitWhenNotInOrder) 1 else 0
        statement.bindLong(11, _tmp_4.toLong())
        val _tmpIdVehicle: String? = entity.idVehicle
        if (_tmpIdVehicle == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdVehicle)
        }
        val _tmp_5: Int = if (entity.newProducingPlaceDialogEnabled) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
        val _tmp_6: EbicsCoreApiConfig? = entity.ebicsCoreApiConfig
        val _tmp_7: String? = if (_tmp_6 == null) null else __ebicsCoreApiConfigConverter.fromModel(_tmp_6)
        if (_tmp_7 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_7)
        }
        val _tmp_8: Int = if (entity.startWithMapsEnabled) 1 else 0
        statement.bindLong(15, _tmp_8.toLong())
        val _tmpInactivityDurationMin: Int? = entity.inactivityDurationMin
        if (_tmpInactivityDurationMin == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpInactivityDurationMin.toLong())
        }
        val _tmp_9: Int = if (entity.sessionReplayEnabled) 1 else 0
        statement.bindLong(17, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.requiredPictureForProducingPlaceValidationEnabled) 1 else
            0
        statement.bindLong(18, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.operatorSelectionEnabled) 1 else 0
        statement.bindLong(19, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.routePartMenuNavBarEnabled) 1 else 0
        statement.bindLong(20, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.maneuversEnabled) 1 else 0
        statement.bindLong(21, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.newValidationScreenEnabled) 1 else 0
        statement.bindLong(22, _tmp_14.toLong())
        val _tmp_15: Int = if (entity.rerouteOnDeviatingTowardsSegmentEnabled) 1 else 0
        statement.bindLong(23, _tmp_15.toLong())
        statement.bindLong(24, entity.distanceToLoadMunicipalMeters.toLong())
        statement.bindLong(25, entity.minDistanceUntilEndToCompleteLoadedRoute.toLong())
        val _tmpBrilabexDirectionalArrowsShowDistanceMeters: Int? =
            entity.brilabexDirectionalArrowsShowDistanceMeters
        if (_tmpBrilabexDirectionalArrowsShowDistanceMeters == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpBrilabexDirectionalArrowsShowDistanceMeters.toLong())
        }
        statement.bindLong(27, entity.locationProviderIntervalMilliseconds.toLong())
        statement.bindLong(28, entity.segmentStartDeviationRightDistanceMeters.toLong())
        statement.bindLong(29, entity.segmentStartDeviationForwardDistanceMeters.toLong())
        statement.bindText(30, __bboxConverter.fromModel(entity.bbox))
        val _tmp_16: RS232Config? = entity.rs232Config
        val _tmp_17: String? = if (_tmp_16 == null) null else __rS232ConfigConverter.fromModel(_tmp_16)
        if (_tmp_17 == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmp_17)
        }
        val _tmpIdCancellationEventDefinition: String? = entity.idCancellationEventDefinition
        if (_tmpIdCancellationEventDefinition == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpIdCancellationEventDefinition)
        }
        statement.bindLong(33, entity.id.toLong())
      }
    })
  }

  override suspend fun upsert(client: Client): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfClient.upsert(_connection, client)
  }

  public override fun getClient(): Flow<Client?> {
    val _sql: String = "SELECT * FROM client LIMIT 1"
    return createFlow(__db, false, arrayOf("client")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClientName: Int = getColumnIndexOrThrow(_stmt, "client_name")
        val _columnIndexOfTabletName: Int = getColumnIndexOrThrow(_stmt, "tablet_name")
        val _columnIndexOfGoToNextAutomatic: Int = getColumnIndexOrThrow(_stmt, "go_to_next_automatic")
        val _columnIndexOfIsLiveMessageEnabled: Int = getColumnIndexOrThrow(_stmt, "is_live_message_enabled")
        val _columnIndexOfShouldSkipVehicleSelectionWhenAssociated: Int = getColumnIndexOrThrow(_stmt, "should_skip_vehicle_selection_when_associated")
        val _columnIndexOfDefaultEntityNumber: Int = getColumnIndexOrThrow(_stmt, "default_entity_number")
        val _columnIndexOfDefaultFillingRate: Int = getColumnIndexOrThrow(_stmt, "default_filling_rate")
        val _columnIndexOfDefaultWeightKg: Int = getColumnIndexOrThrow(_stmt, "default_weight_kg")
        val _columnIndexOfAutoCollect: Int = getColumnIndexOrThrow(_stmt, "auto_collect")
        val _columnIndexOfAutoVisitWhenNotInOrder: Int = getColumnIndexOrThrow(_stmt, "auto_visit_when_not_in_order")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfNewProducingPlaceDialogEnabled: Int = getColumnIndexOrThrow(_stmt, "new_producing_place_dialog_enabled")
        val _columnIndexOfEbicsCoreApiConfig: Int = getColumnIndexOrThrow(_stmt, "ebics_core_api_config")
        val _columnIndexOfStartWithMapsEnabled: Int = getColumnIndexOrThrow(_stmt, "start_with_maps_enabled")
        val _columnIndexOfInactivityDurationMin: Int = getColumnIndexOrThrow(_stmt, "inactivity_duration_min")
        val _columnIndexOfSessionReplayEnabled: Int = getColumnIndexOrThrow(_stmt, "session_replay_enabled")
        val _columnIndexOfRequiredPictureForProducingPlaceValidationEnabled: Int = getColumnIndexOrThrow(_stmt, "required_picture_for_producing_place_validation_enabled")
        val _columnIndexOfOperatorSelectionEnabled: Int = getColumnIndexOrThrow(_stmt, "operator_selection_enabled")
        val _columnIndexOfRoutePartMenuNavBarEnabled: Int = getColumnIndexOrThrow(_stmt, "route_part_menu_nav_bar_enabled")
        val _columnIndexOfManeuversEnabled: Int = getColumnIndexOrThrow(_stmt, "maneuvers_enabled")
        val _columnIndexOfNewValidationScreenEnabled: Int = getColumnIndexOrThrow(_stmt, "new_validation_screen_enabled")
        val _columnIndexOfRerouteOnDeviatingTowardsSegmentEnabled: Int = getColumnIndexOrThrow(_stmt, "reroute_on_deviating_towards_segment_enabled")
        val _columnIndexOfDistanceToLoadMunicipalMeters: Int = getColumnIndexOrThrow(_stmt, "distance_to_load_municipal_meters")
        val _columnIndexOfMinDistanceUntilEndToCompleteLoadedRoute: Int = getColumnIndexOrThrow(_stmt, "min_distance_until_end_to_complete_loaded_route")
        val _columnIndexOfBrilabexDirectionalArrowsShowDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "brilabex_directional_arrows_show_distance_meters")
        val _columnIndexOfLocationProviderIntervalMilliseconds: Int = getColumnIndexOrThrow(_stmt, "location_provider_interval_milliseconds")
        val _columnIndexOfSegmentStartDeviationRightDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "segment_start_deviation_right_distance_meters")
        val _columnIndexOfSegmentStartDeviationForwardDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "segment_start_deviation_forward_distance_meters")
        val _columnIndexOfBbox: Int = getColumnIndexOrThrow(_stmt, "bbox")
        val _columnIndexOfRs232Config: Int = getColumnIndexOrThrow(_stmt, "rs232_config")
        val _columnIndexOfIdCancellationEventDefinition: Int = getColumnIndexOrThrow(_stmt, "id_cancellation_event_definition")
        val _result: Client?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpClientName: String
          _tmpClientName = _stmt.getText(_columnIndexOfClientName)
          val _tmpTabletName: String
          _tmpTabletName = _stmt.getText(_columnIndexOfTabletName)
          val _tmpGoToNextAutomatic: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfGoToNextAutomatic).toInt()
          _tmpGoToNextAutomatic = _tmp != 0
          val _tmpIsLiveMessageEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsLiveMessageEnabled).toInt()
          _tmpIsLiveMessageEnabled = _tmp_1 != 0
          val _tmpShouldSkipVehicleSelectionWhenAssociated: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShouldSkipVehicleSelectionWhenAssociated).toInt()
          _tmpShouldSkipVehicleSelectionWhenAssociated = _tmp_2 != 0
          val _tmpDefaultEntityNumber: Int?
          if (_stmt.isNull(_columnIndexOfDefaultEntityNumber)) {
            _tmpDefaultEntityNumber = null
          } else {
            _tmpDefaultEntityNumber = _stmt.getLong(_columnIndexOfDefaultEntityNumber).toInt()
          }
          val _tmpDefaultFillingRate: Double?
          if (_stmt.isNull(_columnIndexOfDefaultFillingRate)) {
            _tmpDefaultFillingRate = null
          } else {
            _tmpDefaultFillingRate = _stmt.getDouble(_columnIndexOfDefaultFillingRate)
          }
          val _tmpDefaultWeightKg: Double?
          if (_stmt.isNull(_columnIndexOfDefaultWeightKg)) {
            _tmpDefaultWeightKg = null
          } else {
            _tmpDefaultWeightKg = _stmt.getDouble(_columnIndexOfDefaultWeightKg)
          }
          val _tmpAutoCollect: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfAutoCollect).toInt()
          _tmpAutoCollect = _tmp_3 != 0
          val _tmpAutoVisitWhenNotInOrder: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAutoVisitWhenNotInOrder).toInt()
          _tmpAutoVisitWhenNotInOrder = _tmp_4 != 0
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpNewProducingPlaceDialogEnabled: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfNewProducingPlaceDialogEnabled).toInt()
          _tmpNewProducingPlaceDialogEnabled = _tmp_5 != 0
          val _tmpEbicsCoreApiConfig: EbicsCoreApiConfig?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfEbicsCoreApiConfig)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfEbicsCoreApiConfig)
          }
          _tmpEbicsCoreApiConfig = if (_tmp_6 == null) null else __ebicsCoreApiConfigConverter.toModel(_tmp_6)
          val _tmpStartWithMapsEnabled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfStartWithMapsEnabled).toInt()
          _tmpStartWithMapsEnabled = _tmp_7 != 0
          val _tmpInactivityDurationMin: Int?
          if (_stmt.isNull(_columnIndexOfInactivityDurationMin)) {
            _tmpInactivityDurationMin = null
          } else {
            _tmpInactivityDurationMin = _stmt.getLong(_columnIndexOfInactivityDurationMin).toInt()
          }
          val _tmpSessionReplayEnabled: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfSessionReplayEnabled).toInt()
          _tmpSessionReplayEnabled = _tmp_8 != 0
          val _tmpRequiredPictureForProducingPlaceValidationEnabled: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRequiredPictureForProducingPlaceValidationEnabled).toInt()
          _tmpRequiredPictureForProducingPlaceValidationEnabled = _tmp_9 != 0
          val _tmpOperatorSelectionEnabled: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfOperatorSelectionEnabled).toInt()
          _tmpOperatorSelectionEnabled = _tmp_10 != 0
          val _tmpRoutePartMenuNavBarEnabled: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfRoutePartMenuNavBarEnabled).toInt()
          _tmpRoutePartMenuNavBarEnabled = _tmp_11 != 0
          val _tmpManeuversEnabled: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfManeuversEnabled).toInt()
          _tmpManeuversEnabled = _tmp_12 != 0
          val _tmpNewValidationScreenEnabled: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfNewValidationScreenEnabled).toInt()
          _tmpNewValidationScreenEnabled = _tmp_13 != 0
          val _tmpRerouteOnDeviatingTowardsSegmentEnabled: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfRerouteOnDeviatingTowardsSegmentEnabled).toInt()
          _tmpRerouteOnDeviatingTowardsSegmentEnabled = _tmp_14 != 0
          val _tmpDistanceToLoadMunicipalMeters: Int
          _tmpDistanceToLoadMunicipalMeters = _stmt.getLong(_columnIndexOfDistanceToLoadMunicipalMeters).toInt()
          val _tmpMinDistanceUntilEndToCompleteLoadedRoute: Int
          _tmpMinDistanceUntilEndToCompleteLoadedRoute = _stmt.getLong(_columnIndexOfMinDistanceUntilEndToCompleteLoadedRoute).toInt()
          val _tmpBrilabexDirectionalArrowsShowDistanceMeters: Int?
          if (_stmt.isNull(_columnIndexOfBrilabexDirectionalArrowsShowDistanceMeters)) {
            _tmpBrilabexDirectionalArrowsShowDistanceMeters = null
          } else {
            _tmpBrilabexDirectionalArrowsShowDistanceMeters = _stmt.getLong(_columnIndexOfBrilabexDirectionalArrowsShowDistanceMeters).toInt()
          }
          val _tmpLocationProviderIntervalMilliseconds: Int
          _tmpLocationProviderIntervalMilliseconds = _stmt.getLong(_columnIndexOfLocationProviderIntervalMilliseconds).toInt()
          val _tmpSegmentStartDeviationRightDistanceMeters: Int
          _tmpSegmentStartDeviationRightDistanceMeters = _stmt.getLong(_columnIndexOfSegmentStartDeviationRightDistanceMeters).toInt()
          val _tmpSegmentStartDeviationForwardDistanceMeters: Int
          _tmpSegmentStartDeviationForwardDistanceMeters = _stmt.getLong(_columnIndexOfSegmentStartDeviationForwardDistanceMeters).toInt()
          val _tmpBbox: Bbox
          val _tmp_15: String
          _tmp_15 = _stmt.getText(_columnIndexOfBbox)
          _tmpBbox = __bboxConverter.toModel(_tmp_15)
          val _tmpRs232Config: RS232Config?
          val _tmp_16: String?
          if (_stmt.isNull(_columnIndexOfRs232Config)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getText(_columnIndexOfRs232Config)
          }
          _tmpRs232Config = if (_tmp_16 == null) null else __rS232ConfigConverter.toModel(_tmp_16)
          val _tmpIdCancellationEventDefinition: String?
          if (_stmt.isNull(_columnIndexOfIdCancellationEventDefinition)) {
            _tmpIdCancellationEventDefinition = null
          } else {
            _tmpIdCancellationEventDefinition = _stmt.getText(_columnIndexOfIdCancellationEventDefinition)
          }
          _result = Client(_tmpId,_tmpClientName,_tmpTabletName,_tmpGoToNextAutomatic,_tmpIsLiveMessageEnabled,_tmpShouldSkipVehicleSelectionWhenAssociated,_tmpDefaultEntityNumber,_tmpDefaultFillingRate,_tmpDefaultWeightKg,_tmpAutoCollect,_tmpAutoVisitWhenNotInOrder,_tmpIdVehicle,_tmpNewProducingPlaceDialogEnabled,_tmpEbicsCoreApiConfig,_tmpStartWithMapsEnabled,_tmpInactivityDurationMin,_tmpSessionReplayEnabled,_tmpRequiredPictureForProducingPlaceValidationEnabled,_tmpOperatorSelectionEnabled,_tmpRoutePartMenuNavBarEnabled,_tmpManeuversEnabled,_tmpNewValidationScreenEnabled,_tmpRerouteOnDeviatingTowardsSegmentEnabled,_tmpDistanceToLoadMunicipalMeters,_tmpMinDistanceUntilEndToCompleteLoadedRoute,_tmpBrilabexDirectionalArrowsShowDistanceMeters,_tmpLocationProviderIntervalMilliseconds,_tmpSegmentStartDeviationRightDistanceMeters,_tmpSegmentStartDeviationForwardDistanceMeters,_tmpBbox,_tmpRs232Config,_tmpIdCancellationEventDefinition)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM client"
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

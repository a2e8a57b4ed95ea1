package com.velmenia.dev.appmobile.data.local.database

import androidx.room.InvalidationTracker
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
import kotlin.reflect.KClass

/**
 * Wires the DAO implementations, change tracking and table clearing to UnicoDatabase. Every table
 * and DAO list in this class must be kept in step with the entities and DAOs the database
 * declares.
 */
class UnicoDatabase_Impl : UnicoDatabase() {
  /**
   * Builds the tracker that turns writes on these tables into change notices for observable
   * queries. Only the names passed here can be observed.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Left empty because no table here has shadow tables to map back to a main table. A table that
    // did would need its name mapped here, or its writes would not reach observers of the main
    // table.
    val shadowTablesMap = mutableMapOf<String, String>()
    // Left empty because no database views are declared. Each view would need the set of tables it
    // reads, so that a write to any of them reaches observers of the view.
    val _viewTables = mutableMapOf<String, Set<String>>()
    // These strings are the only names the tracker knows. They must match each entity's table name
    // exactly, or writes to that table never reach its observers. Room rejects an observer that
    // names a table missing from this list, so a new entity must be added here and in
    // clearAllTables.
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

  /**
   * Drops the rows of every table but keeps the schema. Room does not allow this on the main
   * thread, and it must list the same 50 tables as createInvalidationTracker, or a cleared table
   * could keep stale rows or skip notifying its observers.
   */
  public override fun clearAllTables() {
    // Passing true means the tables have foreign keys, so enforcement is relaxed while rows are
    // deleted and checked again afterwards. The table order below therefore need not run parent
    // before child, and a half-cleared state with broken references never has to be valid.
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
   * Maps each DAO interface to the converter classes its implementation reports as required. Room
   * checks this map against the converters given to the database builder: a required converter
   * that was never supplied makes the build throw, and so does a supplied one that no DAO
   * requires.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    // There are 46 DAO entries for 50 tables. The four link tables (new_event_picture_cross_ref,
    // container_realised_picture_ref, route_part_realised_picture_ref and
    // task_container_definition_ref) have no DAO of their own here, so their rows are reached
    // through the DAOs of the tables they join.
    _typeConvertersMap.put(RoundDAO::class, RoundDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehiclePositionDAO::class, VehiclePositionDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoundRealisedDAO::class, RoundRealisedDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(RotationHistoryDAO::class, RotationHistoryDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehicleDAO::class, VehicleDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(DriverDAO::class, DriverDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(OperatorDAO::class, OperatorDAO_Impl.getRequiredConverters())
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
    _typeConvertersMap.put(MapCommentDAO::class, MapCommentDAO_Impl.getRequiredConverters())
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
    // A DAO whose implementation needs no converters still maps to an empty list, so an empty list
    // means nothing to check, not a missing entry.
    return _typeConvertersMap
  }
}

package com.velmenia.dev.appmobile.data.local.database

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

// Holds the lazily created data access objects of the database, each bound to this database.
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class UnicoDatabase_Impl : UnicoDatabase() {

  /**
   * Default `lazy` is synchronized. When several threads reach a DAO for the first time at once,
   * one runs the initializer and the rest get that same instance, so each DAO exists at most once
   * per database object.
   */
  private val _roundDAO: Lazy<RoundDAO> = lazy { RoundDAO_Impl(this) }

  /**
   * The lambda captures `this` but runs only on first access, not while these field initializers
   * execute. So no DAO is built from a database whose fields are still being set up.
   */
  private val _vehiclePositionDAO: Lazy<VehiclePositionDAO> = lazy { VehiclePositionDAO_Impl(this)
    }

  /**
   * If a DAO constructor throws, the exception reaches the caller and the Lazy stays
   * uninitialized. The next access runs the constructor again rather than caching the failure.
   */
  private val _roundRealisedDAO: Lazy<RoundRealisedDAO> = lazy { RoundRealisedDAO_Impl(this) }

  private val _rotationHistoryDAO: Lazy<RotationHistoryDAO> = lazy { RotationHistoryDAO_Impl(this)
    }

  /**
   * Once created, a DAO is held by its Lazy for as long as this database object lives. A second
   * database object builds its own set and never shares these instances.
   */
  private val _vehicleDAO: Lazy<VehicleDAO> = lazy { VehicleDAO_Impl(this) }

  private val _driverDAO: Lazy<DriverDAO> = lazy { DriverDAO_Impl(this) }

  private val _operatorDAO: Lazy<OperatorDAO> = lazy { OperatorDAO_Impl(this) }

  private val _clientDAO: Lazy<ClientDAO> = lazy { ClientDAO_Impl(this) }

  private val _outletDAO: Lazy<OutletDAO> = lazy { OutletDAO_Impl(this) }

  /**
   * Declaration order carries no meaning because nothing here runs at construction. Fields can be
   * reordered or added without changing when any DAO is created.
   */
  private val _depotDAO: Lazy<DepotDAO> = lazy { DepotDAO_Impl(this) }

  private val _streamDAO: Lazy<StreamDAO> = lazy { StreamDAO_Impl(this) }

  private val _poiDAO: Lazy<PoiDAO> = lazy { PoiDAO_Impl(this) }

  private val _poiDefinitionDAO: Lazy<PoiDefinitionDAO> = lazy { PoiDefinitionDAO_Impl(this) }

  /**
   * The field holds the Lazy wrapper, not the DAO. Taking `.value` is what constructs the DAO on
   * first read and returns the same one afterwards.
   */
  private val _shutterActionButtonDAO: Lazy<ShutterActionButtonDAO> = lazy {
      ShutterActionButtonDAO_Impl(this) }

  private val _producingPlaceActionButtonDAO: Lazy<ProducingPlaceActionButtonDAO> =
      lazy { ProducingPlaceActionButtonDAO_Impl(this) }

  private val _containerActionButtonDAO: Lazy<ContainerActionButtonDAO> = lazy {
      ContainerActionButtonDAO_Impl(this) }

  private val _eventCategoryDAO: Lazy<EventCategoryDAO> = lazy { EventCategoryDAO_Impl(this) }

  private val _eventDefinitionDAO: Lazy<EventDefinitionDAO> = lazy { EventDefinitionDAO_Impl(this)
    }

  /**
   * Planned and realised variants, such as route parts, rounds, tasks and report units, are
   * separate DAOs with separate Lazies. Creating one never creates the other.
   */
  private val _routePartDAO: Lazy<RoutePartDAO> = lazy { RoutePartDAO_Impl(this) }

  private val _routePartRealisedDAO: Lazy<RoutePartRealisedDAO> = lazy { RoutePartRealisedDAO_Impl(
      this) }

  private val _itineraryDAO: Lazy<ItineraryDAO> = lazy { ItineraryDAO_Impl(this) }

  private val _containerDAO: Lazy<ContainerDAO> = lazy { ContainerDAO_Impl(this) }

  private val _eventDAO: Lazy<EventDAO> = lazy { EventDAO_Impl(this) }

  private val _producingPlaceDAO: Lazy<ProducingPlaceDAO> = lazy { ProducingPlaceDAO_Impl(this) }

  private val _segmentDAO: Lazy<SegmentDAO> = lazy { SegmentDAO_Impl(this) }

  private val _containerDefinitionDAO: Lazy<ContainerDefinitionDAO> = lazy {
      ContainerDefinitionDAO_Impl(this) }

  private val _imageFileDAO: Lazy<ImageFileDAO> = lazy { ImageFileDAO_Impl(this) }

  private val _bsdDAO: Lazy<BsdDAO> = lazy { BsdDAO_Impl(this) }

  private val _newEventDAO: Lazy<NewEventDAO> = lazy { NewEventDAO_Impl(this) }

  private val _newContainerDAO: Lazy<NewContainerDAO> = lazy { NewContainerDAO_Impl(this) }

  private val _containerRealisedDAO: Lazy<ContainerRealisedDAO> = lazy { ContainerRealisedDAO_Impl(
      this) }

  /**
   * Only DAOs that are actually read pay their construction cost. Code that touches only check-in
   * data builds just the check-in DAOs and none of the round or core ones.
   */
  private val _checkInEntityDao: Lazy<CheckInEntityDao> = lazy { CheckInEntityDao_Impl(this) }

  private val _checkInCategoryEntityDAO: Lazy<CheckInCategoryEntityDAO> = lazy {
      CheckInCategoryEntityDAO_Impl(this) }

  private val _checkInFieldEntityDAO: Lazy<CheckInFieldEntityDAO> = lazy { CheckInFieldEntityDAO_Impl(
      this) }

  private val _checkInAnswerEntityDAO: Lazy<CheckInAnswerEntityDAO> = lazy {
      CheckInAnswerEntityDAO_Impl(this) }

  private val _breakRealisedDao: Lazy<BreakRealisedDao> = lazy { BreakRealisedDao_Impl(this) }

  private val _interventionDAO: Lazy<InterventionDAO> = lazy { InterventionDAO_Impl(this) }

  private val _mapCommentDAO: Lazy<MapCommentDAO> = lazy { MapCommentDAO_Impl(this) }

  /**
   * A new DAO follows the same pattern: a private Lazy whose initializer passes `this`, so the DAO
   * is tied to this database instance and is created once, on demand.
   */
  private val _deferredRequestDAO: Lazy<DeferredRequestDAO> = lazy { DeferredRequestDAO_Impl(this) }

  private val _taskDAO: Lazy<TaskDAO> = lazy { TaskDAO_Impl(this) }

  private val _taskDefinitionDAO: Lazy<TaskDefinitionDAO> = lazy { TaskDefinitionDAO_Impl(this) }

  private val _taskRealisedDAO: Lazy<TaskRealisedDAO> = lazy { TaskRealisedDAO_Impl(this) }

  private val _reportUnitDAO: Lazy<ReportUnitDAO> = lazy { ReportUnitDAO_Impl(this) }

  private val _reportUnitRealisedDAO: Lazy<ReportUnitRealisedDAO> = lazy {
      ReportUnitRealisedDAO_Impl(this) }

  private val _taskContainerDefinitionRealisedDAO: Lazy<TaskContainerDefinitionRealisedDAO> =
      lazy { TaskContainerDefinitionRealisedDAO_Impl(this) }

  private val _homeActionButtonDAO: Lazy<HomeActionButtonDAO> = lazy { HomeActionButtonDAO_Impl(
      this) }

}

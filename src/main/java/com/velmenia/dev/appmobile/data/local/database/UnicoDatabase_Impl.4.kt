package com.velmenia.dev.appmobile.data.local.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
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
import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Concrete database that hands out one instance of each DAO. Every DAO implementation is built on
 * first request and kept for the life of this database object. A second instance of this class
 * gets its own, separate set of DAOs, so DAOs should not be shared across database instances.
 */
public class UnicoDatabase_Impl : UnicoDatabase() {
  /**
   * Each DAO sits behind Kotlin's `lazy`, which defaults to synchronized mode. Concurrent first
   * calls from several threads run the initializer once and all receive the same object. The
   * lambda captures `this` but only runs on first access, after construction has finished. So the
   * DAO receives a fully built database rather than one still in its constructor. If the
   * constructor throws, no value is stored and the next access runs the initializer again. Opening
   * the database builds none of these objects; a DAO that is never asked for is never created.
   * Every field below follows this same pattern, so a new DAO is added by copying it and adding a
   * matching getter.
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

  private val _homeActionButtonDAO: Lazy<HomeActionButtonDAO> = lazy {
    HomeActionButtonDAO_Impl(this)
  }

  /**
   * Declares which AutoMigrationSpec classes must be supplied when the database is built. The set
   * is empty, so no spec instance is required. A fresh set is created on each call, so a caller
   * that mutates the result cannot affect later calls.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Left empty on purpose. Adding a spec class here also requires a matching entry in
    // createAutoMigrations.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Supplies the automatic migrations for this schema. The list is empty, so every schema version
   * change must be covered by Migration objects registered some other way. The autoMigrationSpecs
   * map is never read here. Because getRequiredAutoMigrationSpecClasses asks for nothing, the map
   * is expected to be empty anyway.
   */
  override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // A new list per call. Nothing is cached between calls, and returning an empty list is a valid
    // result meaning "no automatic steps".
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the cached value of its lazy field. Repeated calls on the same database
   * always return the same object, and the first call pays the construction cost. Getters take no
   * lock of their own; thread safety on first use comes entirely from the synchronized lazy.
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
   * The name here uses a capitalised DAO suffix, unlike its neighbours. Calls must use this exact
   * spelling because it overrides the declaration in UnicoDatabase.
   */
  public override fun imageFileDAO(): ImageFileDAO = _imageFileDAO.value

  public override fun bsdDao(): BsdDAO = _bsdDAO.value

  public override fun newEventDao(): NewEventDAO = _newEventDAO.value

  public override fun newContainerDao(): NewContainerDAO = _newContainerDAO.value

  public override fun containerRealisedDao(): ContainerRealisedDAO = _containerRealisedDAO.value

  /**
   * The getter is named checkInDao but returns CheckInEntityDao, whose suffix differs in case from
   * most DAO types in this class. Both names must match the abstract declarations exactly, or the
   * override will not compile.
   */
  public override fun checkInDao(): CheckInEntityDao = _checkInEntityDao.value

  public override fun checkInCategoryDao(): CheckInCategoryEntityDAO = _checkInCategoryEntityDAO.value

  public override fun checkInFieldDao(): CheckInFieldEntityDAO = _checkInFieldEntityDAO.value

  public override fun checkInAnswerDao(): CheckInAnswerEntityDAO = _checkInAnswerEntityDAO.value

  /**
   * BreakRealisedDao uses the lower-case suffix as well. The field and the getter keep the type's
   * own spelling.
   */
  public override fun breakRealisedDao(): BreakRealisedDao = _breakRealisedDao.value

  public override fun interventionDao(): InterventionDAO = _interventionDAO.value

  public override fun mapCommentDao(): MapCommentDAO = _mapCommentDAO.value

  public override fun deferredRequestDao(): DeferredRequestDAO = _deferredRequestDAO.value

  public override fun taskDao(): TaskDAO = _taskDAO.value

  public override fun taskDefinitionDao(): TaskDefinitionDAO = _taskDefinitionDAO.value

  public override fun taskRealisedDao(): TaskRealisedDAO = _taskRealisedDAO.value

  public override fun reportUnitDao(): ReportUnitDAO = _reportUnitDAO.value

  public override fun reportUnitRealisedDao(): ReportUnitRealisedDAO = _reportUnitRealisedDAO.value

  /**
   * The long return type is wrapped onto the next line only for width. Behaviour is the same as
   * every other getter.
   */
  public override fun taskContainerDefinitionRealisedDao(): TaskContainerDefinitionRealisedDAO =
      _taskContainerDefinitionRealisedDAO.value

  public override fun homeActionButtonDao(): HomeActionButtonDAO = _homeActionButtonDAO.value
}

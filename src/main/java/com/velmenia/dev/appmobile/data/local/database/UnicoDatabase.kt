/*
 * Declares the app's Room database as an abstract class with 46 abstract accessors, each returning
 * a distinct DAO type from the core, round planned, round realised, check-in or deferred-request
 * entity packages. Room supplies the concrete class, so no method body lives here.
 * DatabaseTransactionProvider and runInChunkedTransaction wrap calls on this type in
 * withTransaction, so writes made through several of these DAOs inside such a block commit or roll
 * back together.
 */
package com.velmenia.dev.appmobile.data.local.database

import androidx.room.RoomDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.CheckInEntityDao
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.ClientDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.DepotDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.DriverDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategoryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.InterventionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapCommentDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.operator.OperatorDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.OutletDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.PoiDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.SegmentDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.StreamDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.VehicleDAO
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequestDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.ItineraryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealisedDao
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.BsdDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainerDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistoryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFileDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePositionDAO

/**
 * Abstract so that Room provides the implementation, including the bodies of every accessor below;
 * each accessor takes no parameters and returns a DAO type.
 */
abstract class UnicoDatabase : RoomDatabase() {
    /**
     * EventCategoryDAO and EventDefinitionDAO come from the same core.event package and are
     * exposed further down.
     */
    abstract fun eventDao(): EventDAO
    /**
     * First of the round.planned DAOs; routePartDao follows and itineraryDao comes later, so the
     * planned-round accessors are not contiguous.
     */
    abstract fun roundDao(): RoundDAO
    abstract fun routePartDao(): RoutePartDAO
    /**
     * ContainerDAO, the other DAO under core.container, is exposed further down as containerDao.
     */
    abstract fun containerDefinitionDao(): ContainerDefinitionDAO
    abstract fun interventionDao(): InterventionDAO
    /**
     * SegmentDAO comes from core.segment, a package separate from the round.planned route parts
     * above.
     */
    abstract fun segmentDao(): SegmentDAO
    abstract fun driverDao(): DriverDAO
    abstract fun outletDao(): OutletDAO
    abstract fun operatorDao(): OperatorDAO
    abstract fun vehicleDao(): VehicleDAO
    abstract fun depotDao(): DepotDAO
    /**
     * Start of the round.realised group, which continues through bsd, container, new container,
     * rotation history, new event, break, vehicle position and image file accessors, interleaved
     * with core DAOs.
     */
    abstract fun roundRealisedDao(): RoundRealisedDAO
    abstract fun routePartRealisedDao(): RoutePartRealisedDAO
    abstract fun bsdDao(): BsdDAO
    abstract fun itineraryDao(): ItineraryDAO
    abstract fun containerRealisedDao(): ContainerRealisedDAO
    abstract fun containerDao(): ContainerDAO
    abstract fun newContainerDao(): NewContainerDAO
    abstract fun clientDao(): ClientDAO
    abstract fun rotationHistoryDao(): RotationHistoryDAO
    abstract fun newEventDao(): NewEventDAO
    abstract fun eventDefinitionDao(): EventDefinitionDAO
    /**
     * The return type is spelled BreakRealisedDao, not with the uppercase DAO suffix most
     * neighbours use; refer to it exactly as written.
     */
    abstract fun breakRealisedDao(): BreakRealisedDao
    abstract fun poiDefinitionDao(): PoiDefinitionDAO
    abstract fun poiDao(): PoiDAO
    /**
     * This and the next three accessors return action-button DAOs, each from its own core package:
     * home, shutter, producing place and container.
     */
    abstract fun homeActionButtonDao(): HomeActionButtonDAO
    abstract fun shutterActionButtonDao(): ShutterActionButtonDAO
    abstract fun producingPlaceActionButtonDao(): ProducingPlaceActionButtonDAO
    abstract fun containerActionButtonDao(): ContainerActionButtonDAO
    abstract fun streamDao(): StreamDAO
    abstract fun producingPlaceDao(): ProducingPlaceDAO
    /**
     * The four check-in DAOs live in nested packages, answers under fields under categories, with
     * CheckInEntityDao at the checkIn package root.
     */
    abstract fun checkInCategoryDao(): CheckInCategoryEntityDAO
    abstract fun checkInFieldDao(): CheckInFieldEntityDAO
    abstract fun checkInDao(): CheckInEntityDao
    abstract fun checkInAnswerDao(): CheckInAnswerEntityDAO
    abstract fun eventCategoryDao(): EventCategoryDAO
    /**
     * DeferredRequestDAO is the only accessor from the deferredRequest package, outside both core
     * and round.
     */
    abstract fun deferredRequestDao(): DeferredRequestDAO
    abstract fun vehiclePositionDao(): VehiclePositionDAO
    /**
     * Unlike every other accessor name, this one ends in uppercase DAO, so callers must write
     * imageFileDAO().
     */
    abstract fun imageFileDAO(): ImageFileDAO
    /**
     * This and the next five accessors all return DAOs from core.intervention.task, covering
     * tasks, their definitions and realised forms, and report units with their realised form.
     */
    abstract fun taskContainerDefinitionRealisedDao(): TaskContainerDefinitionRealisedDAO
    abstract fun taskRealisedDao(): TaskRealisedDAO
    abstract fun taskDao(): TaskDAO
    abstract fun reportUnitDao(): ReportUnitDAO
    abstract fun reportUnitRealisedDao(): ReportUnitRealisedDAO
    abstract fun taskDefinitionDao(): TaskDefinitionDAO
    /**
     * MapCommentDAO comes from core.mapComment and closes the list of accessors.
     */
    abstract fun mapCommentDao(): MapCommentDAO
}

/*
 * Builds the app's single Room database and gives each of its DAOs to Hilt as an application-wide
 * singleton. Every DAO provider takes UnicoDatabase as a parameter and only calls an accessor on
 * it. Hilt therefore creates the database the first time the database or any DAO is injected, then
 * reuses that one instance. All DAOs read and write the same database file and share its schema
 * version and migration policy. Consumers inject a DAO by its type, so each DAO type can be bound
 * only once.
 */
package com.velmenia.dev.appmobile.di

import android.content.Context
import androidx.room.Room
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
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
import com.velmenia.dev.appmobile.utils.queryLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Because the module is an object, Hilt calls its providers directly without creating a module
 * instance. Installing it in SingletonComponent makes its bindings last as long as the
 * application.
 */
@Module
@InstallIn(SingletonComponent::class)
object LocalDatabaseModule {

    /**
     * The builder receives appContext.applicationContext, so the database holds only the
     * application context. "unico_database" is the name of the file on disk; changing it makes
     * Room open a new, empty file. queryLogger(), from the app's utils, is applied to the builder
     * before build(), so it configures the one instance that every DAO shares. With
     * fallbackToDestructiveMigration(true), Room drops and recreates the tables when the stored
     * schema version has no migration path. An upgrade without migrations therefore erases every
     * local row. The true argument also drops tables that Room does not manage.
     */
    @Provides
    @Singleton
    fun provideUnicoDatabase(
        @ApplicationContext appContext: Context
    ): UnicoDatabase = Room.databaseBuilder(
        appContext.applicationContext,
        UnicoDatabase::class.java,
        "unico_database"
    )
        .queryLogger()
        .fallbackToDestructiveMigration(true)
        .build()

    @Provides
    @Singleton
    fun provideDriverDao(
        unicoDatabase: UnicoDatabase
    ): DriverDAO = unicoDatabase.driverDao()

    @Provides
    @Singleton
    fun provideOperatorDao(
        unicoDatabase: UnicoDatabase
    ): OperatorDAO = unicoDatabase.operatorDao()

    @Provides
    @Singleton
    fun provideClientDao(
        unicoDatabase: UnicoDatabase
    ): ClientDAO = unicoDatabase.clientDao()

    /**
     * Hilt binds by return type, not by function name. Renaming a provide function leaves
     * consumers unchanged. Changing its return type moves the binding and breaks every class that
     * injects the old type.
     */
    @Provides
    @Singleton
    fun provideRoundRealisedDAO(
        unicoDatabase: UnicoDatabase
    ): RoundRealisedDAO = unicoDatabase.roundRealisedDao()


    @Provides
    @Singleton
    fun provideRotationHistoryDAO(
        unicoDatabase: UnicoDatabase
    ): RotationHistoryDAO = unicoDatabase.rotationHistoryDao()

    @Provides
    @Singleton
    fun provideVehiclePositionDAO(
        unicoDatabase: UnicoDatabase
    ): VehiclePositionDAO = unicoDatabase.vehiclePositionDao()

    /**
     * The function name says RoundGenerated, but the binding is RoundDAO from the planned round
     * package, so classes reach it by injecting RoundDAO.
     */
    @Provides
    @Singleton
    fun provideRoundGeneratedDAO(
        unicoDatabase: UnicoDatabase
    ): RoundDAO = unicoDatabase.roundDao()

    @Provides
    @Singleton
    fun provideVehicleDAO(
        unicoDatabase: UnicoDatabase
    ): VehicleDAO = unicoDatabase.vehicleDao()

    @Provides
    @Singleton
    fun provideOutletDAO(
        unicoDatabase: UnicoDatabase
    ): OutletDAO = unicoDatabase.outletDao()

    @Provides
    @Singleton
    fun provideDepotDAO(
        unicoDatabase: UnicoDatabase
    ): DepotDAO = unicoDatabase.depotDao()

    @Provides
    @Singleton
    fun provideStreamDAO(
        unicoDatabase: UnicoDatabase
    ): StreamDAO = unicoDatabase.streamDao()

    @Provides
    @Singleton
    fun providePoiDAO(
        unicoDatabase: UnicoDatabase
    ): PoiDAO = unicoDatabase.poiDao()

    @Provides
    @Singleton
    fun providePoiDefinitionDAO(
        unicoDatabase: UnicoDatabase
    ): PoiDefinitionDAO = unicoDatabase.poiDefinitionDao()

    @Provides
    @Singleton
    fun provideEventCategoryDAO(
        unicoDatabase: UnicoDatabase
    ): EventCategoryDAO = unicoDatabase.eventCategoryDao()

    @Provides
    @Singleton
    fun provideEventDefinitionDAO(
        unicoDatabase: UnicoDatabase
    ): EventDefinitionDAO = unicoDatabase.eventDefinitionDao()

    /**
     * ShutterActionButtonDAO, ProducingPlaceActionButtonDAO, ContainerActionButtonDAO and
     * HomeActionButtonDAO are separate types. Each needs its own provider even though all four
     * read from the same database.
     */
    @Provides
    @Singleton
    fun provideShutterActionButtonDao(
        unicoDatabase: UnicoDatabase
    ): ShutterActionButtonDAO = unicoDatabase.shutterActionButtonDao()

    @Provides
    @Singleton
    fun provideProducingPlaceActionButtonDao(
        unicoDatabase: UnicoDatabase
    ): ProducingPlaceActionButtonDAO = unicoDatabase.producingPlaceActionButtonDao()

    @Provides
    @Singleton
    fun provideContainerActionButtonDao(
        unicoDatabase: UnicoDatabase
    ): ContainerActionButtonDAO = unicoDatabase.containerActionButtonDao()

    /**
     * RoutePartDAO from the planned package and RoutePartRealisedDAO from the realised package are
     * distinct types, so both bindings can exist side by side. Swapping the accessors between the
     * two functions would not compile, because each accessor returns its own type.
     */
    @Provides
    @Singleton
    fun provideRoutePartDao(
        unicoDatabase: UnicoDatabase
    ): RoutePartDAO = unicoDatabase.routePartDao()

    @Provides
    @Singleton
    fun provideRoutePartRealisedDao(
        unicoDatabase: UnicoDatabase
    ): RoutePartRealisedDAO = unicoDatabase.routePartRealisedDao()

    @Provides
    @Singleton
    fun provideItineraryDao(
        unicoDatabase: UnicoDatabase
    ): ItineraryDAO = unicoDatabase.itineraryDao()

    @Provides
    @Singleton
    fun provideContainerDao(
        unicoDatabase: UnicoDatabase
    ): ContainerDAO = unicoDatabase.containerDao()

    @Provides
    @Singleton
    fun provideEventDao(
        unicoDatabase: UnicoDatabase
    ): EventDAO = unicoDatabase.eventDao()

    @Provides
    @Singleton
    fun provideProducingPlaceDao(
        unicoDatabase: UnicoDatabase
    ): ProducingPlaceDAO = unicoDatabase.producingPlaceDao()

    @Provides
    @Singleton
    fun provideSegmentDao(
        unicoDatabase: UnicoDatabase
    ): SegmentDAO = unicoDatabase.segmentDao()

    @Provides
    @Singleton
    fun provideContainerDefinitionDao(
        unicoDatabase: UnicoDatabase
    ): ContainerDefinitionDAO = unicoDatabase.containerDefinitionDao()

    /**
     * The database accessor here is spelled imageFileDAO(), unlike the Dao suffix the other
     * accessors use. The call must match the name declared on UnicoDatabase.
     */
    @Provides
    @Singleton
    fun provideImageFileDao(
        unicoDatabase: UnicoDatabase
    ): ImageFileDAO = unicoDatabase.imageFileDAO()

    @Provides
    @Singleton
    fun provideBsdDao(
        unicoDatabase: UnicoDatabase
    ): BsdDAO = unicoDatabase.bsdDao()

    @Provides
    @Singleton
    fun provideNewEventDao(
        unicoDatabase: UnicoDatabase
    ): NewEventDAO = unicoDatabase.newEventDao()

    @Provides
    @Singleton
    fun provideNewContainerDao(
        unicoDatabase: UnicoDatabase
    ): NewContainerDAO = unicoDatabase.newContainerDao()

    @Provides
    @Singleton
    fun provideContainerRealisedDao(
        unicoDatabase: UnicoDatabase
    ): ContainerRealisedDAO = unicoDatabase.containerRealisedDao()

    /**
     * The four check-in providers follow the nesting of their packages: check-in, category, field,
     * answer. Each returns a distinct DAO type taken from the same database.
     */
    @Provides
    @Singleton
    fun provideCheckInDao(
        unicoDatabase: UnicoDatabase
    ): CheckInEntityDao = unicoDatabase.checkInDao()

    @Provides
    @Singleton
    fun provideCheckInCategoryDao(
        unicoDatabase: UnicoDatabase
    ): CheckInCategoryEntityDAO = unicoDatabase.checkInCategoryDao()

    @Provides
    @Singleton
    fun provideCheckInFieldDao(
        unicoDatabase: UnicoDatabase
    ): CheckInFieldEntityDAO = unicoDatabase.checkInFieldDao()

    @Provides
    @Singleton
    fun provideCheckInAnswerDao(
        unicoDatabase: UnicoDatabase
    ): CheckInAnswerEntityDAO = unicoDatabase.checkInAnswerDao()

    /**
     * The function is named provideBreakDao, but the bound type is BreakRealisedDao. Injection
     * sites must ask for BreakRealisedDao.
     */
    @Provides
    @Singleton
    fun provideBreakDao(
        unicoDatabase: UnicoDatabase
    ): BreakRealisedDao = unicoDatabase.breakRealisedDao()

    @Provides
    @Singleton
    fun provideInterventionDao(
        unicoDatabase: UnicoDatabase
    ): InterventionDAO = unicoDatabase.interventionDao()

    @Provides
    @Singleton
    fun provideMapCommentDao(
        unicoDatabase: UnicoDatabase
    ): MapCommentDAO = unicoDatabase.mapCommentDao()

    /**
     * DeferredRequestDAO reads from the same database file. A destructive migration fallback
     * clears its rows together with every other table.
     */
    @Provides
    @Singleton
    fun provideDeferredRequestDao(
        unicoDatabase: UnicoDatabase
    ): DeferredRequestDAO = unicoDatabase.deferredRequestDao()

    /**
     * The task providers bind six distinct types from the intervention task package. Only their
     * return types tell them apart to Hilt.
     */
    @Provides
    @Singleton
    fun provideTaskDao(
        unicoDatabase: UnicoDatabase
    ): TaskDAO = unicoDatabase.taskDao()

    @Provides
    @Singleton
    fun provideTaskDefinitionDao(
        unicoDatabase: UnicoDatabase
    ): TaskDefinitionDAO = unicoDatabase.taskDefinitionDao()

    @Provides
    @Singleton
    fun provideTaskRealisedDao(
        unicoDatabase: UnicoDatabase
    ): TaskRealisedDAO = unicoDatabase.taskRealisedDao()

    @Provides
    @Singleton
    fun provideReportUnitDao(
        unicoDatabase: UnicoDatabase
    ): ReportUnitDAO = unicoDatabase.reportUnitDao()

    @Provides
    @Singleton
    fun provideReportUnitRealisedDao(
        unicoDatabase: UnicoDatabase
    ): ReportUnitRealisedDAO = unicoDatabase.reportUnitRealisedDao()

    @Provides
    @Singleton
    fun provideTaskContainerDefinitionRealisedDao(
        unicoDatabase: UnicoDatabase
    ): TaskContainerDefinitionRealisedDAO = unicoDatabase.taskContainerDefinitionRealisedDao()

    /**
     * A new DAO needs an accessor on UnicoDatabase and a provider here that returns its type. A
     * second provider for a type that is already bound in SingletonComponent fails at compile time
     * as a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideHomeActionButtonDao(
        unicoDatabase: UnicoDatabase
    ): HomeActionButtonDAO = unicoDatabase.homeActionButtonDao()
}

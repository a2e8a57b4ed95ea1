/*
 * Declares the app's Room database. The @Database annotation lists every entity table, the
 * abstract getters hand out one access object per table, and the companion builds one shared
 * instance. Room generates the concrete subclass and the DAO implementations at build time from
 * these declarations. Callers get the database through getInstance and reach tables only through
 * the DAO getters, so every DAO below runs against the single file named "unico_database". Field
 * types that SQLite cannot store directly go through Converters.
 */
package com.velmenia.dev.appmobile.data.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import android.content.Context
import androidx.room.TypeConverters
import com.velmenia.dev.appmobile.data.database.dao.AttachmentDAO
import com.velmenia.dev.appmobile.data.database.dao.BsdTrackDechetDAO
import com.velmenia.dev.appmobile.data.database.dao.ClientDAO
import com.velmenia.dev.appmobile.data.database.dao.ContactDAO
import com.velmenia.dev.appmobile.data.database.dao.ContainerCreatedDAO
import com.velmenia.dev.appmobile.data.database.dao.ContainerEstimateDAO
import com.velmenia.dev.appmobile.data.database.dao.ContainerRealisedDAO
import com.velmenia.dev.appmobile.data.database.dao.DriverDAO
import com.velmenia.dev.appmobile.data.database.dao.EventAttachmentAssoDAO
import com.velmenia.dev.appmobile.data.database.dao.EventCreatedDAO
import com.velmenia.dev.appmobile.data.database.dao.EventRealisedDAO
import com.velmenia.dev.appmobile.data.database.dao.LapOutletDAO
import com.velmenia.dev.appmobile.data.database.dao.OutletDAO
import com.velmenia.dev.appmobile.data.database.dao.ProducerProducingPlaceAssoDAO
import com.velmenia.dev.appmobile.data.database.dao.ProducingPlaceRealisedDAO
import com.velmenia.dev.appmobile.data.database.dao.RotationHistoryDAO
import com.velmenia.dev.appmobile.data.database.dao.RoundGeneratedDAO
import com.velmenia.dev.appmobile.data.database.dao.RoundRealisedDAO
import com.velmenia.dev.appmobile.data.database.dao.SegmentRealisedDAO
import com.velmenia.dev.appmobile.data.database.dao.SelectedDriverDAO
import com.velmenia.dev.appmobile.data.database.dao.SelectedVehicleDAO
import com.velmenia.dev.appmobile.data.database.dao.VehicleDAO
import com.velmenia.dev.appmobile.data.database.dao.VehiclePositionDAO
import com.velmenia.dev.appmobile.data.database.entities.Attachment
import com.velmenia.dev.appmobile.data.database.entities.BsdTrackDechet
import com.velmenia.dev.appmobile.data.database.entities.Client
import com.velmenia.dev.appmobile.data.database.entities.Contact
import com.velmenia.dev.appmobile.data.database.entities.ContainerCreated
import com.velmenia.dev.appmobile.data.database.entities.ContainerEstimate
import com.velmenia.dev.appmobile.data.database.entities.ContainerRealised
import com.velmenia.dev.appmobile.data.database.entities.Driver
import com.velmenia.dev.appmobile.data.database.entities.EventAttachmentAsso
import com.velmenia.dev.appmobile.data.database.entities.EventCreated
import com.velmenia.dev.appmobile.data.database.entities.EventRealised
import com.velmenia.dev.appmobile.data.database.entities.LapOutlet
import com.velmenia.dev.appmobile.data.database.entities.Outlet
import com.velmenia.dev.appmobile.data.database.entities.ProducerProducingPlaceAsso
import com.velmenia.dev.appmobile.data.database.entities.ProducingPlaceRealised
import com.velmenia.dev.appmobile.data.database.entities.RotationHistory
import com.velmenia.dev.appmobile.data.database.entities.RoundGenerated
import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.database.entities.SegmentRealised
import com.velmenia.dev.appmobile.data.database.entities.SelectedDriver
import com.velmenia.dev.appmobile.data.database.entities.SelectedVehicle
import com.velmenia.dev.appmobile.data.database.entities.Vehicle
import com.velmenia.dev.appmobile.data.database.entities.VehiclePosition

/**
 * Each class listed here becomes one table, and a DAO query that names a table missing from this
 * list fails Room's compile-time check. Changing an entity's columns requires raising the version.
 * Because getInstance sets the destructive fallback, a raised version with no Migration drops and
 * recreates every table empty, which also loses rows still marked is_sent false.
 */
@Database(
    entities = [
        Client::class,
        EventCreated::class,
        EventRealised::class,
        EventAttachmentAsso::class,
        ContainerCreated::class,
        ContainerEstimate::class,
        ContainerRealised::class,
        ProducingPlaceRealised::class,
        RoundRealised::class,
        RoundGenerated::class,
        Attachment::class,
        SelectedDriver::class,
        SelectedVehicle::class,
        Vehicle::class,
        Driver::class,
        Contact::class,
        ProducerProducingPlaceAsso::class,
        SegmentRealised::class,
        VehiclePosition::class,
        RotationHistory::class,
        Outlet::class,
        LapOutlet::class,
        BsdTrackDechet::class
    ],
    version = 30,
)


/**
 * Converters applies to every entity and DAO of this database, wherever a field or query parameter
 * has a type SQLite cannot hold natively.
 */
@TypeConverters(Converters::class)
abstract class UnicoDatabase : RoomDatabase() {

    /**
     * Room implements each getter. The DAOs share this database's connection and invalidation
     * tracking, so a LiveData or Flow query from one DAO re-runs after a write made through
     * another.
     */
    abstract fun clientDao(): ClientDAO
    abstract fun vehicleDao(): VehicleDAO
    abstract fun eventRealisedDao(): EventRealisedDAO
    abstract fun eventCreatedDao(): EventCreatedDAO
    abstract fun eventAttachmentAssoDao(): EventAttachmentAssoDAO
    abstract fun containerEstimateDao(): ContainerEstimateDAO
    abstract fun containerRealisedDao(): ContainerRealisedDAO
    abstract fun containerCreatedDao(): ContainerCreatedDAO
    abstract fun producingPlaceRealisedDao(): ProducingPlaceRealisedDAO
    abstract fun roundRealisedDao(): RoundRealisedDAO
    abstract fun roundGeneratedDao(): RoundGeneratedDAO
    abstract fun attachmentDao(): AttachmentDAO
    abstract fun selectedDriverDao(): SelectedDriverDAO
    abstract fun selectedVehicleDao(): SelectedVehicleDAO
    abstract fun driverDao(): DriverDAO
    abstract fun contactDao(): ContactDAO
    abstract fun producerProducingPlaceAssoDao(): ProducerProducingPlaceAssoDAO
    abstract fun segmentRealisedDao(): SegmentRealisedDAO
    abstract fun vehiclePositionDao(): VehiclePositionDAO
    abstract fun rotationHistoryDao(): RotationHistoryDAO
    abstract fun outletDao(): OutletDAO
    abstract fun lapOutletDao(): LapOutletDAO
    abstract fun bsdTrackDechetDao(): BsdTrackDechetDAO

    companion object {
        @Volatile private var instance: UnicoDatabase? = null

        /** One database per process, on the same file as UnicoModule's. */
        fun getInstance(context: Context): UnicoDatabase = instance ?: synchronized(this) {
            // This second check inside the lock stops two threads that both saw null from building
            // two databases. The application context keeps the singleton from holding an Activity.
            // build() does not open the file; Room opens it on the first query.
            instance ?: Room.databaseBuilder(context.applicationContext, UnicoDatabase::class.java, "unico_database")
                .fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}

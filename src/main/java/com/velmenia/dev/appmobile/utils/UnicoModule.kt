/*
 * Declares the app-wide Hilt bindings for the network client and the local Room database. Hilt
 * builds one Retrofit from a base URL, turns it into the UnicoApi endpoint interface, and
 * separately builds one UnicoDatabase from the application context. Every DAO provider takes that
 * same database instance and returns one of its DAOs, so all injected DAOs read and write the same
 * database. Because each binding is @Singleton in SingletonComponent, each provider runs at most
 * once per application component, on the first injection that needs it.
 */
package com.velmenia.dev.appmobile.utils

import android.content.Context

import androidx.room.Room

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.UnicoDatabase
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
import com.velmenia.dev.appmobile.endpoints.UnicoApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
object UnicoModule {

    /**
     * Hilt supplies the Retrofit built by provideRetrofit, so the endpoints use that base URL,
     * HTTP client and Gson converter.
     */
    @Singleton
    @Provides
    fun provideUnicoApi(retrofit: Retrofit): UnicoApi {
        // Retrofit's create returns a proxy that turns each annotated UnicoApi method into an HTTP
        // call; with both bindings singleton, this happens once.
        return retrofit.create(UnicoApi::class.java)
    }

    /**
     * The base URL comes from the API_URL string resource through UninavApplication's context, so
     * that context must be set before the first injection. Retrofit's baseUrl throws
     * IllegalArgumentException unless the URL path ends with a slash.
     */
    @Singleton
    @Provides
    fun provideRetrofit(): Retrofit {
        // A non-null appmobile.apiUrl system property replaces the resource URL, and then the
        // API_URL resource and UninavApplication.context are not read at all. The override must
        // meet the same trailing-slash rule as the resource URL.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("appmobile.apiUrl") ?: UninavApplication.context.getString(R.string.API_URL))
            .client(RetrofitClient.buildHttpClient())
            .addConverterFactory(RetrofitClient.buildGsonConverter())
            .build()
    }

    /**
     * Each DAO provider from here down follows one pattern: it asks the singleton UnicoDatabase
     * for a DAO. Adding a DAO means declaring its accessor on UnicoDatabase and adding a provider
     * like this one.
     */
    @Singleton
    @Provides
    fun provideDriverDao(unicoDatabase: UnicoDatabase): DriverDAO {
        return unicoDatabase.driverDao()
    }

    /**
     * Returns the DAO from the same database instance as provideDriverDao, so both see the same
     * rows.
     */
    @Singleton
    @Provides
    fun provideSelectedDriverDao(unicoDatabase: UnicoDatabase): SelectedDriverDAO{
        return unicoDatabase.selectedDriverDao()
    }

    @Singleton
    @Provides
    fun provideClientDao(unicoDatabase: UnicoDatabase): ClientDAO {
        return unicoDatabase.clientDao()
    }

    @Singleton
    @Provides
    fun provideContactDao(unicoDatabase: UnicoDatabase): ContactDAO {
        return unicoDatabase.contactDao()
    }

    /**
     * The realised-round DAOs below (round, producing place, container, segment, event) share one
     * database instance. That shared instance lets Room transactions on it span several of them.
     */
    @Singleton
    @Provides
    fun provideRoundRealisedDAO(unicoDatabase: UnicoDatabase): RoundRealisedDAO {
        return unicoDatabase.roundRealisedDao()
    }


    @Singleton
    @Provides
    fun provideProducingPlaceRealisedDAO(unicoDatabase: UnicoDatabase): ProducingPlaceRealisedDAO {
        return unicoDatabase.producingPlaceRealisedDao()
    }

    @Singleton
    @Provides
    fun provideContainerRealisedDAO(unicoDatabase: UnicoDatabase): ContainerRealisedDAO {
        return unicoDatabase.containerRealisedDao()
    }


    @Singleton
    @Provides
    fun provideProducerProducingPlaceAssoDAO(unicoDatabase: UnicoDatabase): ProducerProducingPlaceAssoDAO {
        return unicoDatabase.producerProducingPlaceAssoDao()
    }

    @Singleton
    @Provides
    fun provideSegmentRealisedDAO(unicoDatabase: UnicoDatabase): SegmentRealisedDAO {
        return unicoDatabase.segmentRealisedDao()
    }

    @Singleton
    @Provides
    fun provideEventRealisedDAO(unicoDatabase: UnicoDatabase): EventRealisedDAO {
        return unicoDatabase.eventRealisedDao()
    }

    @Singleton
    @Provides
    fun provideLapOutletDAO(unicoDatabase: UnicoDatabase): LapOutletDAO {
        return unicoDatabase.lapOutletDao()
    }

    /**
     * Trailing whitespace on these lines is harmless; the binding is keyed only by the
     * ContainerEstimateDAO return type.
     */
    @Singleton
    @Provides        
    fun provideContainerEstimateDAO(unicoDatabase: UnicoDatabase): ContainerEstimateDAO {
        return unicoDatabase.containerEstimateDao()
    }       

    @Singleton
    @Provides
    fun provideContainerCreatedDAO(unicoDatabase: UnicoDatabase): ContainerCreatedDAO {
        return unicoDatabase.containerCreatedDao()
    }

    @Singleton
    @Provides
    fun provideRotationHistoryDAO(unicoDatabase: UnicoDatabase):RotationHistoryDAO{
        return unicoDatabase.rotationHistoryDao()
    }

    @Singleton
    @Provides
    fun provideEventCreatedDAO(unicoDatabase: UnicoDatabase):EventCreatedDAO{
        return unicoDatabase.eventCreatedDao()
    }

    @Singleton
    @Provides
    fun provideVehiclePositionDAO(unicoDatabase: UnicoDatabase):VehiclePositionDAO{
        return unicoDatabase.vehiclePositionDao()
    }

    @Singleton
    @Provides
    fun provideRoundGeneratedDAO(unicoDatabase: UnicoDatabase): RoundGeneratedDAO {
        return unicoDatabase.roundGeneratedDao()
    }

    /**
     * Hilt allows one binding per return type in a component, so each DAO type may be provided by
     * only one method here.
     */
    @Singleton
    @Provides
    fun provideSelectedVehicleDAO(unicoDatabase: UnicoDatabase): SelectedVehicleDAO {
        return unicoDatabase.selectedVehicleDao()
    }        

    @Singleton
    @Provides
    fun provideVehicleDAO(unicoDatabase: UnicoDatabase): VehicleDAO {
        return unicoDatabase.vehicleDao()
    }

    @Singleton
    @Provides
    fun provideBsdTrackdechetDAO(unicoDatabase: UnicoDatabase): BsdTrackDechetDAO {
        return unicoDatabase.bsdTrackDechetDao()
    }

    @Singleton
    @Provides
    fun provideAttachmentDAO(unicoDatabase: UnicoDatabase): AttachmentDAO {
        return unicoDatabase.attachmentDao()
    }

    @Singleton
    @Provides
    fun provideEventAttachmentAssoDAO(unicoDatabase: UnicoDatabase): EventAttachmentAssoDAO {
        return unicoDatabase.eventAttachmentAssoDao()
    }

    @Singleton
    @Provides
    fun provideOutletDAO(unicoDatabase: UnicoDatabase): OutletDAO {
        return unicoDatabase.outletDao()
    }

    @Provides
    @Singleton
    fun provideUnicoDatabase(@ApplicationContext appContext: Context): UnicoDatabase {
        // Passing applicationContext keeps the long-lived database from holding a shorter-lived
        // context. The name "unico_database" is the on-device file name, so changing it starts an
        // empty database.
        return Room.databaseBuilder(
            appContext.applicationContext,
            UnicoDatabase::class.java,
            "unico_database"
        )
            .fallbackToDestructiveMigration() // Recreates the database when no migration is available
            .build()
    }
}

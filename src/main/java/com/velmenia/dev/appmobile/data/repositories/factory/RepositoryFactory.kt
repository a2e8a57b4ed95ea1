/*
 * Builds the app's data repositories on demand, each wired to the DAOs it needs from
 * UnicoDatabase, which is reached through the Context passed in. All builders are members of the
 * companion object, so callers use RepositoryFactory.getXxx(context) without creating a factory.
 * Every call constructs a fresh repository and keeps no reference to it, so two calls return
 * distinct instances that share only what the database layer shares. Only the driver repository
 * also receives the network API client; every other repository is built from database objects
 * alone.
 */
package com.velmenia.dev.appmobile.data.repositories.factory

import android.content.Context
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.repositories.BsdTrackdechetRepository
import com.velmenia.dev.appmobile.data.repositories.ContactRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerCreatedRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerEstimateRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.EventCreatedRepository
import com.velmenia.dev.appmobile.data.repositories.EventRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.LapOutletRepository
import com.velmenia.dev.appmobile.data.repositories.ProducerProducingPlaceAssoRepository
import com.velmenia.dev.appmobile.data.repositories.ProducingPlaceRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.RotationHistoryRepository
import com.velmenia.dev.appmobile.data.repositories.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.SegmentRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.VehiclePositionRepository
import com.velmenia.dev.appmobile.data.repositories.VehicleRepository

class RepositoryFactory {
    companion object {

        /**
         * This is the one builder that combines local storage with the remote API. It passes both
         * the selected-driver DAO and the driver DAO, plus RetrofitClient.unicoApi.
         */
        fun getDriverRepository(context: Context): DriverRepository {
            return DriverRepository(
                UnicoDatabase.getInstance(context).selectedDriverDao(),
                UnicoDatabase.getInstance(context).driverDao(),
                RetrofitClient.unicoApi
            )
        }

        /**
         * Backed by roundGeneratedDao, so this repository covers generated rounds; realised rounds
         * come from getRoundRealisedRepository instead.
         */
        fun getRoundRepository(context: Context) : RoundRepository {
            return RoundRepository(
                UnicoDatabase.getInstance(context).roundGeneratedDao()
            )
        }

        /**
         * Takes two DAOs, one for the currently selected vehicle and one for vehicles in general,
         * like the driver pair but without an API client.
         */
        fun getVehicleRepository(context: Context) : VehicleRepository {
            return VehicleRepository(
                UnicoDatabase.getInstance(context).selectedVehicleDao(),
                UnicoDatabase.getInstance(context).vehicleDao()
            )
        }

        /**
         * Each builder from here on wraps a single DAO. getInstance is called again inside each
         * one and the factory keeps no Context, so the Context only has to be usable at the moment
         * of the call.
         */
        fun getRoundRealisedRepository(context: Context): RoundRealisedRepository {
            return RoundRealisedRepository(
                UnicoDatabase.getInstance(context).roundRealisedDao()
            )
        }

        fun getProducingPlaceRealisedRepository(context: Context): ProducingPlaceRealisedRepository {
            return ProducingPlaceRealisedRepository(
                UnicoDatabase.getInstance(context).producingPlaceRealisedDao()
            )
        }

        fun getContainerRealisedRepository(context: Context): ContainerRealisedRepository {
            return ContainerRealisedRepository(
                UnicoDatabase.getInstance(context).containerRealisedDao()
            )
        }

        fun getSegmentRealisedRepository(context: Context): SegmentRealisedRepository {
            return SegmentRealisedRepository(
                UnicoDatabase.getInstance(context).segmentRealisedDao()
            )
        }

        fun getEventRealisedRepository(context: Context): EventRealisedRepository {
            return EventRealisedRepository(
                UnicoDatabase.getInstance(context).eventRealisedDao()
            )
        }

        fun getLapOutletRepository(context: Context): LapOutletRepository {
            return LapOutletRepository(
                UnicoDatabase.getInstance(context).lapOutletDao()
            )
        }

        fun getContainerCreatedRepository(context: Context):ContainerCreatedRepository {
            return ContainerCreatedRepository(
                UnicoDatabase.getInstance(context).containerCreatedDao()
            )
        }

        fun getContainerEstimateRepository(context: Context):ContainerEstimateRepository {
            return ContainerEstimateRepository(
                UnicoDatabase.getInstance(context).containerEstimateDao()
            )
        }

        /**
         * The function name speaks of entering a rotation, but it returns the rotation history
         * repository, backed by rotationHistoryDao.
         */
        fun getEnterRotationRepository(context: Context):RotationHistoryRepository {
            return RotationHistoryRepository(
                UnicoDatabase.getInstance(context).rotationHistoryDao()
            )
        }

        fun getEventCreatedRepository(context: Context): EventCreatedRepository {
            return EventCreatedRepository(
                UnicoDatabase.getInstance(context).eventCreatedDao()
            )
        }

        /**
         * This is the only builder that passes the whole UnicoDatabase as well as DAOs, here
         * vehiclePositionDao and roundRealisedDao. roundRealisedDao is the same DAO that
         * getRoundRealisedRepository uses.
         */
        fun getVehiclePositionRepository(context: Context): VehiclePositionRepository {
            return VehiclePositionRepository(
                UnicoDatabase.getInstance(context),
                UnicoDatabase.getInstance(context).vehiclePositionDao(),
                UnicoDatabase.getInstance(context).roundRealisedDao()
            )
        }

        /**
         * Unlike its neighbours, the name lacks the Repository suffix; it still returns a new
         * BsdTrackdechetRepository.
         */
        fun getBsdTrackDechet(context: Context): BsdTrackdechetRepository {
            return BsdTrackdechetRepository(
                UnicoDatabase.getInstance(context).bsdTrackDechetDao()
            )
        }

        fun getContactRepository(context: Context): ContactRepository {
            return ContactRepository(
                UnicoDatabase.getInstance(context).contactDao()
            )
        }

        /**
         * This is the last builder; like most here, it takes a single DAO,
         * producerProducingPlaceAssoDao, and no network client.
         */
        fun getProducerPPAssoRepository(context: Context): ProducerProducingPlaceAssoRepository {
            return ProducerProducingPlaceAssoRepository(
                UnicoDatabase.getInstance(context).producerProducingPlaceAssoDao()
            )
        }
    }
}

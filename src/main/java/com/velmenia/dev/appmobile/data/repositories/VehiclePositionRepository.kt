/*
 * Records device locations as vehicle positions linked to the current realised round. It also
 * reads back the positions of a round and updates their sent flag in bulk.
 */
package com.velmenia.dev.appmobile.data.repositories

import android.location.Location

import androidx.room.withTransaction

import com.velmenia.dev.appmobile.data.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.database.dao.RoundRealisedDAO
import com.velmenia.dev.appmobile.data.database.dao.VehiclePositionDAO
import com.velmenia.dev.appmobile.data.database.entities.VehiclePosition

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VehiclePositionRepository
@Inject
constructor(
    private val database: UnicoDatabase,
    private val vehiclePositionDAO: VehiclePositionDAO,
    private val roundRealisedDAO: RoundRealisedDAO
) {
    suspend fun upsert(location: Location){
        // The current round is read and the position written in one transaction, so the round
        // cannot change between the read and the write.
        database.withTransaction{
            // With no current realised round, the location is dropped and nothing is written.
            val realised = roundRealisedDAO.getCurrent() ?: return@withTransaction
            val vp = VehiclePosition(location, realised)
            vehiclePositionDAO.upsert(vp)
        }
    }

    suspend fun updateIsSent(isSent: Boolean){
        vehiclePositionDAO.updateIsSent(isSent)
    }

    suspend fun getByIdRoundRealisation(idRoundRealisation: String): List<VehiclePosition>{
        return vehiclePositionDAO.getByIdRoundRealisation(idRoundRealisation)
    }
}

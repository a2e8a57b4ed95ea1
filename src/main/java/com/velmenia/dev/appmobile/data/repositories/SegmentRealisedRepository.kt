/*
 * Passes each call straight to the segment DAO with no caching or checks, so ordering and the
 * handling of unknown ids come from the DAO queries. Reads return one nullable segment by request
 * id, or lists filtered by realised round and a collected or sent flag.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.SegmentRealisedDAO
import com.velmenia.dev.appmobile.data.database.entities.SegmentRealised

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SegmentRealisedRepository
@Inject
constructor(
    private val segmentRealisedDao: SegmentRealisedDAO
) {
    suspend fun getByIdSegmentRequest(idSegmentRequest: String): SegmentRealised?{
        return segmentRealisedDao.getByIdSegmentRequest(idSegmentRequest)
    }

    suspend fun getByIdRoundRealisedAndIsCollected(idRoundRealised: String, isCollected: Boolean): List<SegmentRealised>{
        return segmentRealisedDao.getByIdRoundRealisedAndIsCollected(idRoundRealised, isCollected)
    }

    suspend fun getByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean): List<SegmentRealised>{
        return segmentRealisedDao.getByIdRoundRealisedAndIsSent(idRoundRealised, isSent)
    }

    suspend fun update(segment : SegmentRealised){
        segmentRealisedDao.update(segment)
    }

    suspend fun upsertMany(segments: List<SegmentRealised>){
        segmentRealisedDao.upsertMany(segments)
    }

    // Takes only a flag and no round or segment id, so the set of rows it changes is fixed by the
    // DAO query.
    suspend fun updateIsSent(isSent: Boolean){
        segmentRealisedDao.updateIsSent(isSent)
    }
}

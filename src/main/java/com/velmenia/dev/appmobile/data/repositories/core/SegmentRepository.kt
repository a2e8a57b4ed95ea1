/*
 * Singleton that hands a list of segments to SegmentDAO for a batch upsert. It adds no checks or
 * mapping of its own.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.Segment
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.SegmentDAO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SegmentRepository @Inject constructor(
    private val segmentDAO: SegmentDAO,
) {
    suspend fun upsertMany(segments: List<Segment>) = segmentDAO.upsertMany(segments)
}
